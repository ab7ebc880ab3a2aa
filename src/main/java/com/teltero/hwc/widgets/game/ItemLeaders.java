/*
 * Shows one leaderboard row: position, user name, score and a round avatar. Construction inflates
 * the row layout into this view and binds the child views. setScoreListItem then copies an item's
 * fields into them, and itsMe makes the position and name extra bold.
 */
package com.teltero.hwc.widgets.game;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;
import com.teltero.hwc.model.ScoreListItem;
import com.teltero.hwc.widgets.AutoSizeTextView;
import com.teltero.hwc.widgets.TextViewCustom;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemLeaders extends LinearLayout {

    @BindView(R.id.tv_name)
    TextViewCustom tv_name;
    @BindView(R.id.tv_index)
    AutoSizeTextView tv_index;
    @BindView(R.id.pl)
    PointsLayout pl;
    @BindView(R.id.iv_profile)
    CircleImageView iv_profile;

    public ItemLeaders(Context context) {
        super(context);
        init();
    }

    public ItemLeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemLeaders(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemLeaders(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.item_leaders, this);
        ButterKnife.bind(this, view);
    }

    public void itsMe() {
        tv_index.setExtraBold();
        tv_name.setExtraBold();
    }

    @SuppressLint("SetTextI18n")
    public void setScoreListItem(ScoreListItem scoreListItem) {

        final String avatarLink = scoreListItem.AvatarLink;

        // Concatenating with an empty string turns the index into text, so a numeric index shows
        // as its decimal digits.
        tv_index.setText(scoreListItem.Index + "");
        tv_name.setText(scoreListItem.UserFullName);
        // The score is handed to the points widget as text through setText, so no rounding or
        // count-up animation happens here.
        pl.setText(scoreListItem.Score);

        // A null or empty link skips loading, so the image view keeps its current content.
        if (!TextUtils.isEmpty(avatarLink)) {
            // The picture is fitted to the view size and center-cropped, and the placeholder is
            // shown until it loads.
            Picasso.with(getContext())
                    .load(avatarLink)
                    .fit()
                    .placeholder(R.drawable.ic_leader_profile_big)
                    .centerCrop()
                    .into(iv_profile);
        }
    }
}
