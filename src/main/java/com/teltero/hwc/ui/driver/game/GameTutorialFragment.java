/*
 * Draws one game tutorial page from values stored in its arguments. create stores the Tutorial as
 * Gson JSON together with image ids, gravities, background, position and the last-page flag, and
 * setUi reads them back through handleIntent before filling the bound views. A last page gets only
 * a transparent background; other pages get two icons, a background drawable, a title and a list
 * built from the tutorial. A resource id of -1 means none and is skipped.
 */
package com.teltero.hwc.ui.driver.game;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.teltero.hwc.R;
import com.teltero.hwc.adapters.GameTutorialAdapter;
import com.teltero.hwc.model.Tutorial;
import com.teltero.hwc.ui.WebnakFragment;
import com.teltero.hwc.widgets.TextViewCustom;
import com.google.gson.Gson;

/**
 * activity deki her bir sayfa burada olusturulur
 */

public class GameTutorialFragment extends WebnakFragment {

    /**
     * Argument keys shared by create and handleIntent; each value must be written and read with
     * the same constant.
     */
    private static final String EXT_TUTORIAL = "EXT_TUTORIAL";
    private static final String EXT_IMAGE = "EXT_IMAGE";
    private static final String EXT_IMAGE_GRAVITY = "EXT_IMAGE_GRAVITY";
    private static final String EXT_IMAGE_SECOND = "EXT_IMAGE_SECOND";
    private static final String EXT_IMAGE_SECOND_GRAVITY = "EXT_IMAGE_SECOND_GRAVITY";
    private static final String EXT_BACKGROUND = "EXT_BACKGROUND";
    private static final String EXT_POSITION = "EXT_POSITION";
    private static final String EXT_IS_LAST_PAGE = "EXT_IS_LAST_PAGE";

    @BindView(R.id.root)
    View root;

    @BindView(R.id.iv_icon1)
    ImageView iv_icon1;

    @BindView(R.id.iv_icon2)
    ImageView iv_icon2;

    @BindView(R.id.tv_title)
    TextViewCustom tv_title;

    @BindView(R.id.fl_wrapper)
    FrameLayout fl_wrapper;

    @BindView(R.id.recycler_view_item)
    RecyclerView mRecyclerView;

    /**
     * Filled by handleIntent; mImg, mImgSecond and mImgBack hold -1 when no drawable was given.
     */
    private Tutorial mTutorial;
    private int mImg;
    private int mImgBack;
    private boolean mIsLastPage;
    private int mImgSecond;

    /**
     * setBackground exists only from Jelly Bean on, so older systems use setBackgroundDrawable.
     */
    private void backgroundImage(int imgRes, View v) {
        if (imgRes != -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                v.setBackground(ContextCompat.getDrawable(getContext(), imgRes));
            else
                v.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), imgRes));
        }
    }

    /**
     * @param tutorial sayfada gosterilecek tutorial
     */
    public static GameTutorialFragment create(Tutorial tutorial) {

        // This form stores only the tutorial, so handleIntent finds no image keys, every image
        // field becomes -1, and the icons and background are left as the layout sets them.
        Gson gson = new Gson();

        Bundle args = new Bundle();
        String json = gson.toJson(tutorial);
        args.putString(EXT_TUTORIAL, json);

        GameTutorialFragment dfrg = new GameTutorialFragment();
        dfrg.setArguments(args);

        return dfrg;
    }

    /**
     * @param tutorial sayfa ayarlarini tasiyan builder
     */
    public static GameTutorialFragment create(TutorialFragmentBuilder tutorial) {

        Gson gson = new Gson();

        Bundle args = new Bundle();
        // The Tutorial is stored in the Bundle as JSON text, not as a Parcelable, and handleIntent
        // rebuilds it with Gson, so its fields must survive a Gson round trip.
        String json = gson.toJson(tutorial.tutorial);
        args.putString(EXT_TUTORIAL, json);
        args.putInt(EXT_IMAGE, tutorial.image);
        args.putInt(EXT_IMAGE_GRAVITY, tutorial.imageGravity);
        args.putInt(EXT_IMAGE_SECOND, tutorial.imageSecond);
        args.putInt(EXT_IMAGE_SECOND_GRAVITY, tutorial.imageSecondGravity);
        args.putInt(EXT_BACKGROUND, tutorial.backImg);
        args.putInt(EXT_POSITION, tutorial.position);
        args.putBoolean(EXT_IS_LAST_PAGE, tutorial.isLastPage);

        GameTutorialFragment dfrg = new GameTutorialFragment();
        dfrg.setArguments(args);

        return dfrg;
    }

    /**
     * Reads back what create stored; int keys that are absent default to -1 and the last-page flag
     * defaults to false.
     */
    private void handleIntent() {
        String json = getArguments().getString(EXT_TUTORIAL);
        Gson gson = new Gson();
        mTutorial = gson.fromJson(json, Tutorial.class);
        mImg = getArguments().getInt(EXT_IMAGE, -1);
        mImgSecond = getArguments().getInt(EXT_IMAGE_SECOND, -1);
        mIsLastPage = getArguments().getBoolean(EXT_IS_LAST_PAGE, false);
        mImgBack = getArguments().getInt(EXT_BACKGROUND, -1);
    }

    /**
     * Skips -1, so a page without an icon keeps what the layout shows.
     */
    private void imageRes(int imgRes, ImageView iv) {
        if (imgRes != -1)
            iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), imgRes));

    }

    /**
     * tutorial basligini ve listesini gosterir
     */
    private void setTutorial() throws Exception {
        // Throws if mTutorial is null; setUi catches this.
        tv_title.setText(mTutorial.getTitle());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // re-measuring itself.
        mRecyclerView.setHasFixedSize(true);
        GameTutorialAdapter adapter = new GameTutorialAdapter( mTutorial);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_game_tutorial;
    }

    @Override
    public String getAnalyticHintName() {
        return null;
    }

    @Override
    protected void setUi(Bundle savedInstance) {

        handleIntent();
        // The last page draws nothing of its own, only a transparent root, so whatever lies behind
        // the pager shows through as it slides in.
        if (mIsLastPage)
            root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        else {
            fl_wrapper.requestLayout();

            imageRes(mImg, iv_icon1);
            imageRes(mImgSecond, iv_icon2);
            backgroundImage(mImgBack, root);

            // Any exception from setTutorial, such as one from a null tutorial, is dropped; the
            // icons and background stay, without a title or list.
            try {
                setTutorial();
            } catch (Exception e) {

            }
        }
    }
}
