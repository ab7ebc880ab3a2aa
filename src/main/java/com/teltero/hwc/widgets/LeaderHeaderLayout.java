/*
 * Header view for a leader screen showing a circular profile picture, two text lines about level
 * points and a row of five badges that mark the current level. Each constructor inflates the
 * layout into this view and binds the child views through ButterKnife before anything else runs,
 * so every setter assumes init has completed. Avatar images arrive as a local file path, a URL or
 * a ready bitmap, and all of them are drawn into the same profile view, with Picasso loading the
 * path and URL forms. Clicks on the profile image are forwarded to an optional listener set by the
 * host.
 */
package com.teltero.hwc.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.game.BadgeItemLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class LeaderHeaderLayout extends RelativeLayout {

    /**
     * Receives clicks on the profile picture; the header itself only forwards them.
     */
    public interface OnCLickProfileListener {
        void onClickedProfile(View view);
    }

    @BindView(R.id.badget_one)
    BadgeItemLayout badget_one;
    @BindView(R.id.badget_two)
    BadgeItemLayout badget_two;
    @BindView(R.id.badget_three)
    BadgeItemLayout badget_three;
    @BindView(R.id.badget_four)
    BadgeItemLayout badget_four;
    @BindView(R.id.badget_five)
    BadgeItemLayout badget_five;

    @BindView(R.id.tv_level_point)
    TextViewCustom tv_level_point;
    @BindView(R.id.tv_level_remaining_desc)
    TextViewCustom tv_level_remaining_desc;
    @BindView(R.id.iv_profile)
    CircleImageView iv_profile;

    private OnCLickProfileListener onCLickProfileListener;
    /**
     * Last path given to setAvatarFromPath; it stays null until a non-empty path is set, which
     * makes getAvatarFile return null.
     */
    private String mAvatarFilePath;
    /**
     * Badges keyed 1 to 5 in display order; SparseArray keeps keys sorted, so index i in
     * setCurrentLevel is the badge for level i + 1.
     */
    private SparseArray<BadgeItemLayout> mMapBadgets;

    public LeaderHeaderLayout(Context context) {
        super(context);
        init(null);
    }

    public LeaderHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LeaderHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LeaderHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private OnCLickProfileListener getOnCLickProfileListener() {
        return onCLickProfileListener;
    }

    private void init(AttributeSet attrs) {
        View view = inflate(getContext(), R.layout.layout_leader_header, this);
        // Binding has to happen before the map is filled below; otherwise the badge fields would
        // still be null when stored.
        ButterKnife.bind(this, view);

        mMapBadgets = new SparseArray<>();
        mMapBadgets.put(1, badget_one);
        mMapBadgets.put(2, badget_two);
        mMapBadgets.put(3, badget_three);
        mMapBadgets.put(4, badget_four);
        mMapBadgets.put(5, badget_five);
    }

    @OnClick(R.id.iv_profile)
    void onClickedProfile(View view) {
        if (getOnCLickProfileListener() != null) {
            getOnCLickProfileListener().onClickedProfile(view);
        }
    }

    public boolean setAvatarFromPath(String avatarFilePath) {
        // A null or empty path returns false and leaves the previously stored path untouched.
        if (TextUtils.isEmpty(avatarFilePath)) return false;

        mAvatarFilePath = avatarFilePath;
        loadAvatarImage(new File(avatarFilePath));
        return true;
    }

    public void setAvatarTakenBitmap(Bitmap bitmap) {
        iv_profile.setImageBitmap(bitmap);
    }

    /**
     * Returns false for a null or empty URL without touching the image; otherwise the URL goes to
     * Picasso with the big profile placeholder, scaled to fit and centre-cropped.
     */
    public boolean setAvatar(String url) {
        if (TextUtils.isEmpty(url)) return false;

        Picasso
                .with(getContext())
                .load(url)
                .placeholder(R.drawable.ic_leader_profile_big)
                .fit()
                .centerCrop()
                .into(iv_profile);
        loadAvatarImage(url);
        return true;
    }

    /**
     * Accepts a File or a String; any other type leaves the view as it is and returns false. Both
     * accepted types use the same placeholder, fit and centre-crop, so file and URL avatars look
     * alike.
     */
    private boolean loadAvatarImage(Object object) {
        boolean isSucceed = true;

        File file = null;
        String id = null;
        if (object instanceof File) {
            file = (File) object;
        } else if (object instanceof String) {
            id = (String) object;
        } else {
            isSucceed = false;
        }

        RequestCreator creator = null;
        if (isSucceed) {
            Picasso picasso = Picasso.with(getContext());
            if (file != null)
                creator = picasso.load(file);
            else
                creator = picasso.load(id);

            creator
                    .placeholder(R.drawable.ic_leader_profile_big)
                    .fit()
                    .centerCrop()
                    .into(iv_profile);
        }

        return isSucceed;
    }

    /**
     * Builds a new File from the stored path on each call, or returns null when no path has been
     * set.
     */
    public File getAvatarFile() {
        if(mAvatarFilePath != null)
            return new File(mAvatarFilePath);

        return null;
    }

    /**
     * Badges before the current one become passive, the current one is flagged and stays active,
     * and later ones stay active. For level 3, currentIndex is 2: badges 1 and 2 are passive,
     * badge 3 is current, and badges 4 and 5 are active. Level 0 or less marks none as current and
     * leaves all active; level 6 or more makes all five passive with none current.
     */
    public void setCurrentLevel(int level) {
        int size = mMapBadgets.size();

        int currentIndex = level - 1;
        for (int i = 0; i < size; i++) {
            BadgeItemLayout badgeItem = mMapBadgets.get(mMapBadgets.keyAt(i));

            badgeItem.setIsCurrentLevel(i == currentIndex);
            if (i == currentIndex) {
                badgeItem.setPassive(false);
            } else if (i > currentIndex) {
                badgeItem.setPassive(false);
            } else {
                badgeItem.setPassive(true);
            }
        }
    }

    public void setOnCLickProfileListener(OnCLickProfileListener onCLickProfileListener) {
        this.onCLickProfileListener = onCLickProfileListener;
    }

    public void setRemainingPointText(String remainingPointText) {
        tv_level_remaining_desc.setText(remainingPointText);
    }

    public void setTextLevelPoint(String levelPoint) {
        tv_level_point.setText(levelPoint);
    }
}
