/*
 * Lists game videos fetched from the Api and opens the chosen one for playing. setUi injects the
 * Api through Injector and then calls callGameVideos, whose result goes to a GameVideoAdapter that
 * uses this activity as its click listener. A click reads the Videos object from the clicked
 * view's tag and starts VideoPlayActivity for a result; when that returns RESULT_OK, the list is
 * fetched again.
 */
package com.teltero.hwc.ui.driver.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.teltero.hwc.R;
import com.teltero.hwc.adapters.GameVideoAdapter;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.Videos;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.widgets.WRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

public class GameVideoActivity extends AppActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches before fetching the list again after playback.
     */
    private static final int REQ_VIDEO_PLAY = 1288;

    @Inject
    Api api;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_view)
    WRecyclerView recycler_view;

    /**
     * Api ile oyun videolarini alip bu videolari listeleyen fonksiyon
     */
    private void callGameVideos() {
        // subscribeOn runs the request on the io scheduler and observeOn delivers the result on
        // the main thread, so rpGameVideos may touch views; api must already be injected, which
        // setUi does first.
        api.videos()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<ArrayList<Videos>>>() {
                    @Override
                    public Context getContext() {
                        return GameVideoActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse<ArrayList<Videos>> objects) {
                        rpGameVideos(objects.getResult());
                    }

                    // A failed request leaves the current list unchanged.
                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    /**
     * videolari listeye adapter ile baglayan fonksiyon
     */
    private void rpGameVideos(ArrayList<Videos> videosList) {
        // Each call builds a new adapter, so a refetch replaces the whole list.
        GameVideoAdapter adapter = new GameVideoAdapter(videosList, this);
        recycler_view.setAdapter(adapter);
    }

    /**
     *
     * GameVideoActivity'i baslatan fonksiyon
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GameVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected String getAnalyticHitName() {
        return null;
    }

    @Override
    protected AnimType getAnimType() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_game_video;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass; a cancelled playback or another request code leaves the list
        // untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_VIDEO_PLAY) {
                callGameVideos();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Relies on the adapter storing a Videos object as the clicked view's tag; any other tag
        // type would throw ClassCastException.
        VideoPlayActivity.startForResult(this, (Videos) v.getTag(), REQ_VIDEO_PLAY);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the bound toolbar as the action bar with the game video title; its home button is
        // handled in onOptionsItemSelected.
        setSupportActionBar(toolbar, getString(R.string.game_video));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setUi(Bundle savedInstance) {
        // Injection must run first, so that api is set before callGameVideos uses it.
        Injector.getInstance(this).inject(this);

        callGameVideos();
    }
}
