/*
 * Landing screen that plays a PanVanView animation and a shimmer effect while visible, and offers
 * login and a load path into registration. The animation is driven by a TimerTick observed by a
 * Renderer, both built in setUi. onResume schedules the animation to start after 1000 ms, and
 * onPause cancels that pending start and detaches the renderer, so drawing runs only between the
 * two. On Lollipop and later the shimmer starts 600 ms after resume and stops in onStop.
 */
package com.teltero.hwc.ui.landing;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.engine.Renderer;
import com.teltero.hwc.engine.TimerTick;
import com.teltero.hwc.tools.RequestCodes;
import com.teltero.hwc.ui.LoginUserActivity;
import com.teltero.hwc.widgets.pan.PanVanView;
import com.teltero.hwc.widgets.shimmer.ShimmerFrameLayout;

public class LandingActivity extends AppActivity {

  @BindView(R.id.view_pan_van) PanVanView view_pan_van;
  @BindView(R.id.shimmer_load) ShimmerFrameLayout shimmer_load;

  private Renderer mRenderer;
  private TimerTick mTimeTick;
  private Runnable mStartPanVan;

  /**
   * NEW_TASK with CLEAR_TASK makes this the only activity in a fresh task.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, LandingActivity.class);
    starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(starter);
  }

  @Override protected AnimType getAnimType() {
    return AnimType.LEFT_IN_RIGHT_OUT;
  }

  @Override protected String getAnalyticHitName() {
    return getString(R.string.anly_landing_activity);
  }

  @Override protected int getLayoutResource() {
    return R.layout.fragment_landing;
  }

  @Override protected void handleIntent(Intent intent) {

  }

  /**
   * Records a login CTA event, then opens the login screen for the ACTIVITY_LOGIN result.
   */
  @OnClick(2131689862) void onClickLogin() {
    sendEventAnly(getString(R.string.anly_cta), getString(R.string.anly_login_category));
    startActivityForResult(new Intent(this, LoginUserActivity.class), RequestCodes.ACTIVITY_LOGIN);
  }

  @OnClick(R.id.load) void onClickedLoad() {
    selectedLoad();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override protected void onPause() {
    pausePanVan();
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    startPanVanView();
    // Shimmer errors are caught and printed, so they cannot break resuming.
    try {
      startShimmers();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onStop() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && shimmer_load != null) {
      shimmer_load.stopShimmerAnimation();
    }
    super.onStop();
  }

  @Override protected void setUi(Bundle savedInstanceState) {
    // The Renderer draws into view_pan_van; the runnable in startPanVanView checks that mTimeTick
    // exists before using it.
    view_pan_van.onResume();
    mTimeTick = new TimerTick();
    mRenderer = new Renderer(view_pan_van);
  }

  private void pausePanVan() {
    try {
      // Removing the pending start means a pause within the 1000 ms delay keeps the animation from
      // starting later. Any exception here is swallowed.
      view_pan_van.removeCallbacks(mStartPanVan);
      if (mTimeTick != null) {
        mTimeTick.deleteObserver(mRenderer);
        mTimeTick.pauseDraw();
      }
    } catch (Exception e) {

    }
  }

  private void selectedLoad() {
    sendEventAnly(getString(R.string.anly_cta), getString(R.string.anly_ya));
    RegisterActivity.start(this, true);
  }

  private void startPanVanView() {
    // The runnable is stored in mStartPanVan so pausePanVan can cancel it. After 1000 ms it
    // resumes the view and the tick, then attaches the renderer as an observer, ignoring any
    // error.
    view_pan_van.postDelayed(mStartPanVan = new Runnable() {
      @Override
      public void run() {
        try {
          if (view_pan_van != null && mTimeTick != null) {
            view_pan_van.onResume();
            mTimeTick.resumeDraw();
            mTimeTick.addObserver(mRenderer);
          }
        } catch (Exception ignored) {
        }
      }
    }, 1000);
  }

  private void startShimmers() throws Exception {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && shimmer_load != null) {
      shimmer_load.postDelayed(new Runnable() {
        @Override
        public void run() {
          // The check keeps a resume from restarting a shimmer that is still running.
          if (!shimmer_load.isAnimationStarted()) {
            shimmer_load.startShimmerAnimation();
          }
        }
      }, 600);
    }
  }
}
