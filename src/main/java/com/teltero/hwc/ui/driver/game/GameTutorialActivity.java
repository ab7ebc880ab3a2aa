/*
 * Shows the driver game tutorial as a swipeable pager. The tutorial list arrives in the intent and
 * handleIntent stores it in response. setUi then appends one empty Tutorial, giving the pager an
 * extra closing page, before it builds the adapter. TutorialPagerAdapter turns each position into
 * a GameTutorialFragment through TutorialFragmentBuilder: it fixes images and backgrounds for the
 * first three positions and marks position 3 as the last page. The left, right and close buttons
 * move or end the pager, page changes send analytics events, and CrossFadePageTransformer replaces
 * the normal slide with a fade and parallax of each page's views.
 */
package com.teltero.hwc.ui.driver.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.model.Tutorial;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.widgets.indicator.CircleIndicator;
import com.teltero.hwc.widgets.smootviewpager.ViewPagerCustomDuration;

import java.util.ArrayList;

/**
 * driver game tutorial ekranidir
 */
public class GameTutorialActivity extends AppActivity implements ViewPager.OnPageChangeListener {

    /**
     * Intent extra key: startActivity puts the tutorial list under it and handleIntent reads it
     * back.
     */
    private static String EXT_TUTORIAL = "tutorial:key";

    @BindView(R.id.view_pager)
    ViewPagerCustomDuration view_pager;

    @BindView(R.id.circle_indic)
    CircleIndicator circle_indic;

    /**
     * Index of the last selected page; it starts at -1, so the first onPageSelected(0) call in
     * setUi only records the index.
     */
    private int lastPosition = -1;
    private TutorialPagerAdapter mPagerAdapter;
    /**
     * Tutorial list from the intent; setUi appends an empty entry and the adapter keeps this same
     * list, so its size is the page count.
     */
    private ArrayList<Tutorial> response;

    /**
     * Sends an event under the game tutorial category, labelled "Page" plus type; onClose passes a
     * one-based page number, so closing on the first page sends "Page1".
     */
    private void sendEvent(String event, String type) {
        WebnakAnalytics.sendEventWithoutName(getString(R.string.anly_game_tutorial), event, "Page" + type);
    }

    /**
     *
     * tutorial listesini EXT_TUTORIAL ile intente ekleyip activity'i baslatan fonksiyon
     */
    public static void startActivity(Context context, ArrayList<Tutorial> response) {
        Intent intent = new Intent(context, GameTutorialActivity.class);
        // The list must not be null, because setUi calls add on whatever handleIntent reads from
        // this extra.
        intent.putParcelableArrayListExtra(EXT_TUTORIAL, response);
        // If this activity is already in the task, CLEAR_TOP clears the activities above it
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected String getAnalyticHitName() {
        return getString(R.string.anly_game_tutorial);
    }

    @Override
    protected AnimType getAnimType() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_game_tutorial;
    }

    @Override
    protected void handleIntent(Intent intent) {
        response = intent.getParcelableArrayListExtra(EXT_TUTORIAL);
    }
    /**
     * sol tiklanildiginda cagrılan fonksiyon
     *
     */
    @OnClick(R.id.iv_left)
    void onClickedLeft() {
        // Steps back one page; on the first page the index would be -1 and the click does nothing.
        int sRight = view_pager.getCurrentItem() - 1;
        if (sRight >= 0)
            view_pager.setCurrentItem(sRight);
    }

    /**
     * sag tiklanildiginda cagrılan fonksiyon
     *
     */
    @OnClick(R.id.iv_right)
    void onClickedRight() {
        int sRight = view_pager.getCurrentItem();
        int count = mPagerAdapter.getCount();
        // Advances only while a next page exists; with four pages (three tutorials plus the
        // appended one), clicks at index 3 are ignored.
        if (sRight + 1 <= count - 1)
            view_pager.setCurrentItem(sRight + 1);
    }

    /**
     * close tiklanildiginda cagrılan fonksiyon
     *
     */
    @OnClick(R.id.iv_close)
    void onClose() {
        sendEvent(getString(R.string.anly_close), String.valueOf(view_pager.getCurrentItem() + 1));
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the current scroll, so this fires while dragging from index
        // 2 toward index 3 once more than 30% of it shows, closing the screen as the empty last
        // page slides in.
        if (position == 2 && positionOffset > .3)
            finish();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Sends a swipe event only when moving forward to a real page past the first: 0 to 1 sends
     * "Page1", 2 back to 1 sends nothing, and the initial call with 0 sends nothing because
     * position must be above zero.
     */
    @Override
    public void onPageSelected(int position) {
        //position sayfadaki pozisyonu yani geçerli sayfayi temsil eder
        //lastPosition ise daha once secilen sayfayi temsil eder
        if (mPagerAdapter.getCount() > position && lastPosition < position && position > 0)
            sendEvent(getString(R.string.anly_swipe), String.valueOf(position));
        // Updated on every selection, including backward moves, so a later forward swipe is
        // compared with the page actually left.
        lastPosition = position;
    }

    /**
     *
     * ui olusturulduktan sonra çagrılan fonksiyon
     */
    @Override
    protected void setUi(Bundle savedInstance) {
        // The empty Tutorial gives the adapter one more page than the received list; with three
        // tutorials the count becomes 4, and index 3 is built as the last page.
        Tutorial tut = new Tutorial();
        response.add(tut);

        /**
         * adapter olusturulup configurasyon ayarlarini yapip addOnPageChangeListener fonksiyonu eklenmiş olur
         */
        mPagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager(), response);

        view_pager.setAdapter(mPagerAdapter);
        view_pager.setScrollDurationFactor(1.68);
        // Keeps up to three pages on each side alive, so with four pages every fragment stays
        // created and the transformer can reach its views.
        view_pager.setOffscreenPageLimit(3);
        // With true, ViewPager draws pages in reverse order, which decides which page lies on top
        // while the transformer stacks them.
        view_pager.setPageTransformer(true, new CrossFadePageTransformer());
        circle_indic.setViewPager(view_pager);
        // onPageSelected(0) is called directly to set lastPosition to 0; it reads mPagerAdapter's
        // count, so it must come after the adapter is created.
        view_pager.addOnPageChangeListener(this);
        onPageSelected(0);
    }

    /**
     * Builds one fragment per entry of the shared list; FragmentStatePagerAdapter may destroy and
     * rebuild fragments, so getItem must give the same setup for the same position every time.
     */
    private static class TutorialPagerAdapter extends FragmentStatePagerAdapter {

        ArrayList<Tutorial> mList;

        TutorialPagerAdapter(FragmentManager fm, ArrayList<Tutorial> result) {
            super(fm);
            mList = result;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @SuppressLint("RtlHardcoded")
        @Override
        public Fragment getItem(int position) {

            // Positions 0 to 2 get fixed images with gravity, a background and the tutorial at
            // that index; position 3 gets only the last-page flag; any other position gets only
            // its index.
            TutorialFragmentBuilder builder = new TutorialFragmentBuilder();
            builder.position(position);

            //pozisyona gore sayfanin resimleri, arka plani ve tutorial icerigi ayarlaniyor
            switch (position) {
                case 0:
                    builder.image(R.drawable.ic_tuto_track, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    builder.imageSecond(R.drawable.ic_tuto_map, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    builder.background(R.drawable.ic_tuto_back_first);
                    builder.tutorial(mList.get(position));
                    break;
                case 1:
                    builder.image(R.drawable.ic_tuto_phone, Gravity.TOP | Gravity.RIGHT);
                    builder.imageSecond(R.drawable.ic_tuto_badge, Gravity.LEFT | Gravity.BOTTOM);
                    builder.background(R.drawable.ic_tuto_back_second);
                    builder.tutorial(mList.get(position));
                    break;
                case 2:
                    builder.image(R.drawable.ic_tuto_gift, Gravity.TOP | Gravity.RIGHT);
                    builder.imageSecond(R.drawable.ic_tuto_box, Gravity.LEFT | Gravity.BOTTOM);
                    builder.background(R.drawable.ic_tuto_back_third);
                    builder.tutorial(mList.get(position));
                    break;
                case 3:
                    builder.isLastPage(true);
                    break;
            }

            return builder.build();
        }
    }

    /*
     * Sayfa gecis animasyonu
     * sayfa icindeki goruntuler farkli hizlarda kaydirilarak gecis efekti verilir
     */
    private class CrossFadePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {

            // position is the page's offset from the current page in page widths: 0 is centred, -1
            // is fully to the left and 1 is fully to the right.
            int width = page.getWidth();

            View tv_title = page.findViewById(R.id.tv_title);
            View rootView = page.findViewById(R.id.root);
            View recyclerItem = page.findViewById(R.id.recycler_view_item);
            View icon_first = page.findViewById(R.id.iv_icon1);
            View icon_second = page.findViewById(R.id.iv_icon2);

            // Shifting the page by -position*width cancels the pager's own sliding, so pages stay
            // in place and swap by fading.
            if (position <= 1) // (-Infinity,1]
                page.setTranslationX(-position * width);

            // Pages a full width or more away are hidden.
            if (position <= -1.0f || position >= 1.0f) {
                page.setAlpha(0.0f);
            } else if (position == 0.0f) {
                page.setAlpha(1.0f);
            } else {
                // position is between -1.0F & 1.0F exclusive, not 0.0F
                page.setAlpha(1.0f);
                // Content fades with distance: at position 0.25 the root alpha is 0.75.
                if (rootView != null)
                    rootView.setAlpha(1.0f - Math.abs(position));

                // Inner views slide at different speeds for parallax: with width 1000 and position
                // 0.5, the title moves 500, the list 550, the first icon 400 and the second icon
                // 275 pixels.
                if (tv_title != null)
                    tv_title.setTranslationX(position * width);

                if (recyclerItem != null)
                    recyclerItem.setTranslationX(position * (int) (width * 1.1));

                if (icon_first != null)
                    icon_first.setTranslationX(position * (int) (width * .8));

                if (icon_second != null)
                    icon_second.setTranslationX(position * (int) (width * .55));

            }
        }
    }
}
