/*
 * Screen showing the driver's total score. It displays the cached copy first, then the Api.score
 * result, which is also written back to the cache under "user:score:key". Buttons open a store
 * screen and a game tutorial whose pages are fetched from the API on demand. setUi injects api
 * before any request is made. The activity registers with EventBusManager in setUi and unregisters
 * in onDestroy.
 */
package com.teltero.hwc.ui.driver.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.Score;
import com.teltero.hwc.model.Tutorial;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.widgets.NumberAnimTextView;

import io.paperdb.Paper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@Deprecated
public class DriverPointActivity extends AppActivity {

    Api api;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_score)
    NumberAnimTextView tv_score;

    /**
     * On success the score is cached and then shown. A failure is ignored, so whatever value was
     * shown from the cache stays on screen.
     */
    private void callDriverScore() {
        api.score()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<Score>>() {
                    @Override
                    public Context getContext() {
                        return DriverPointActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse<Score> response) {

                        Score score = response.getResult();
                        PaperBook.getInstance().write("user:score:key", score);
                        initUserScore(score);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * The first value shown, when the text view is still empty, goes through setNumberString, and
     * later updates use plain setText. Example: a cached 120 is set with setNumberString, and a
     * server value of 150 then replaces it with setText.
     */
    private void initUserScore(Score score) {

        String scoreText = tv_score.getText().toString();
        String updateText = String.valueOf(score.getTotalScore());


        if (isEmpty(scoreText)) {
            tv_score.setNumberString(updateText);
        } else {
            tv_score.setText(updateText);
        }
    }

    private void setScoreFromHistory() {
        // Reads from Paper's default book under the same key the success handler writes through
        // PaperBook; nothing is shown if no score is cached yet.
        Score score = Paper.book().read("user:score:key");
        if (score != null)
            initUserScore(score);
    }

    private void setToolbar() {
        setSupportActionBar(toolbar, getString(R.string.wbnk_points));
    }

    @Override
    protected String getAnalyticHitName() {
        return getString(R.string.anly_my_points);
    }

    @Override
    protected AnimType getAnimType() {
        // No AnimType is supplied to the base activity.
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_driver_point;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @OnClick(R.id.tv_game_tuto)
    void onClick() {
        // Fetches the tutorial list and passes it to GameTutorialActivity; if the request fails,
        // nothing happens.
        api.tutorial().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<ArrayList<Tutorial>>>() {
                    @Override
                    public Context getContext() {
                        return DriverPointActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse<ArrayList<Tutorial>> response) {
                        GameTutorialActivity.startActivity(DriverPointActivity.this, response.getResult());

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });


    }

    @OnClick(R.id.btn_store)
    void onClickedShop() {
        StoreActivity.start(this, StoreActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in setUi.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home goes back, and the item is still passed on to the superclass afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        // Injection comes first because callDriverScore uses api. The cached score is shown before
        // the network call so the screen has a value while the request runs.
        Injector.getInstance(this).inject(this);
        EventBusManager.getInstance().register(this);
        setScoreFromHistory();
        callDriverScore();
    }

}
