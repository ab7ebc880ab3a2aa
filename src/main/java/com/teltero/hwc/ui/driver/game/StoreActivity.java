/*
 * Shows a paged store list and the user's usable score, and lets the user order an item after a
 * server-side validation step. setUi runs the setup in order: EventBus registration, injection,
 * list and endless-scroll setup, the cached score, then page 1 of the items. Each scroll to the
 * end requests the next page and appends it to itemList; a short or empty page ends paging.
 * Tapping an item validates it and shows a confirm or warning dialog; a confirmed order clears the
 * list, refreshes the score and reloads from page 1. Every network call runs on the io scheduler
 * and reports back on the main thread.
 */
package com.teltero.hwc.ui.driver.game;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.teltero.hwc.R;
import com.teltero.hwc.adapters.StoreAdapter;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.EndlessScrollListener;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.Score;
import com.teltero.hwc.model.StoreItem;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.widgets.TextViewCustom;
import com.teltero.hwc.widgets.WRecyclerView;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;
import com.teltero.hwc.widgets.game.PointsLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

public class StoreActivity extends AppActivity implements View.OnClickListener {


    /**
     * Supplies the user id attached to every gift-request analytics event (ok, cancel and
     * insufficient).
     */
    @Inject AnalyticsDimensions dimens;
    /**
     * Source of the store page, score, order and validation requests made below.
     */
    @Inject Api mApi;
    @Inject User user;
    @BindView(R.id.ly_point)PointsLayout ly_point;
    @BindView(R.id.recycler_view)WRecyclerView recycler_view;
    @BindView(R.id.toolbar) Toolbar toolbar;
    /**
     * Created in init; it asks for further pages on scroll, and endPaging stops it when a page
     * comes back short.
     */
    private EndlessScrollListener mEndlessListener;
    private StoreAdapter adapter;
    /**
     * The list handed to the adapter in init; pages are appended to its end and it is cleared
     * before a reload, and each change is followed by notifyDataSetChanged.
     */
    private  ArrayList<StoreItem> itemList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_store;
    }

    @Override
    protected AnimType getAnimType() {
        return null;
    }

    @Override
    protected String getAnalyticHitName() {
        return getString(R.string.anly_store);
    }

    /**
     * sets up the store list with endless paging
     */
    private void init()
    {
        // Passing this activity as the item listener routes taps to onClick, which resolves the
        // item and starts validation.
        adapter = new StoreAdapter(itemList);
        adapter.setOnItemClickListener(this);

        recycler_view.setAdapter(adapter);

        // Each onLoadMore fetches the page number the listener passes in, and that page is
        // appended to itemList.
        mEndlessListener = new EndlessScrollListener(recycler_view.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                callStoreItemLists(page);
            }

            // eğer sayfa daha fazla load ihtiyacı duymuyorsa bu code blocku çalışacak
           @Override
            public void paginationEnd() {
                // The footer removal is posted so it runs after the current scroll callback
                // instead of changing adapter data inside it.
                recycler_view.post(new Runnable() {
                    @Override
                    public void run() {
                        if(adapter!=null) adapter.deleteFooter();
                    }
                });
            }
        };
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(mEndlessListener);
    }

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setElevation(0);
        // The default action bar title is blanked so only the custom tv_toolbar_title text shows.
        getSupportActionBar().setTitle("");
        TextViewCustom tv_toolbar_title = (TextViewCustom) toolbar.findViewById(R.id.tv_toolbar_title);
        tv_toolbar_title.setText(getString(R.string.webnak_store));
        View ibtn_close = toolbar.findViewById(R.id.ibtn_close);
        // The close button behaves exactly like the system back action.
        ibtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }



        });



    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        // Order matters here: mApi must be injected before any request, and init must create
        // adapter and mEndlessListener before the page-1 callbacks use them.
        Injector.getInstance(this).inject(this);
        init();
        callCacheScore();
        callStoreItemLists(1);
    }

    /**
     * loads store items for the given page
     * @param page current page
     */
    private void callStoreItemLists(final int page ){
        // Work runs on the io scheduler and results arrive on the main thread, so onSuccess may
        // touch the adapter and views.
        mApi.storeItems(page).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<ArrayList<StoreItem>>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Only a page-1 load resets the endless listener, which lets paging start
                        // over after an order reloads the list from the top.
                        if(page == 1) {
                            if(mEndlessListener!=null) {
                                mEndlessListener.reset();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(WBaseResponse<ArrayList<StoreItem>> result) {
                        // A null response or null payload appends nothing, but the adapter is
                        // still notified.
                        ArrayList<StoreItem> list = result == null ? null : result.getResult();
                        if (list != null)
                            itemList.addAll(itemList.size(), list);
                        adapter.notifyDataSetChanged();
                        // Fewer than 16 items, or no payload, stops further paging: a page of 10
                        // ends it, a page of 16 keeps it open, so a last page of exactly 16 is
                        // only detected when the next request returns fewer.
                        if (result == null ||result.getResult() == null || result.getResult().size() < 16)
                            mEndlessListener.endPaging();
                    }

                    @Override
                    public Context getContext() {
                        return StoreActivity.this;
                    }
                });
    }


    /**
     *  user score set to pointsLayout
     */
    private void callCacheScore() {
        // getScoreFromHistory comes from the base activity; when it returns null the points layout
        // is left as it is.
        Score cacheScore = getScoreFromHistory();
        if (cacheScore !=null )
            ly_point.setUsableScore(cacheScore);
    }

    /**
     *  user score set to pointsLayout
     */
    private void callUserScore() {
        // Fetches the live score; it is written to PaperBook under "user:score:key" before the
        // points layout shows it.
        mApi.score().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<Score>>() {
                    @Override
                    public void onFailure(Throwable e) {
                    }
                    @Override
                    public Builder showProgress(Builder b) {
                        return b.isShow(false);
                    }
                    @Override
                    public void onSuccess(WBaseResponse<Score> result) {
                        Score usableScore = result.getResult();
                        PaperBook.getInstance().write("user:score:key", usableScore);
                        ly_point.setUsableScore(usableScore);
                    }
                    @Override
                    public Context getContext() {
                        return StoreActivity.this;
                    }
                });

    }

    /**
     * buy item , success or not web response
     * @param item
     */
    private void srOrderItem(final  StoreItem item){
        // Called only from the positive button of the validation dialog, after the user confirmed
        // the order.
        mApi.orderStoreItem(item.Id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse>() {

                    @Override
                    public void onClick(boolean isRight) {
                        super.onClick(isRight);
                        call(isRight);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onSuccess(WBaseResponse result) {
                        // The list is emptied and the adapter notified before page 1 is requested
                        // again, so the reload does not append onto the old items; callUserScore
                        // refreshes the score shown after the order.
                        if (itemList == null)
                            itemList =  new ArrayList<>();
                        else
                            itemList.clear();
                        adapter.notifyDataSetChanged();
                        callUserScore();
                        callStoreItemLists(1);
                    }
                    @Override
                    public Context getContext() {
                        return StoreActivity.this;
                    }
                });

    }

    /**
     * if user's score is enough , interaction call item validation
     * @param item
     */
    private void callItemValidation(final StoreItem item) {
        // Each item is checked on the server before any order is placed; the response decides
        // which dialog initItemValidation shows.
        mApi.orderStoreItemValidation(item.Id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse>() {
                    @Override
                    public void onFailure(Throwable e) {
                    }
                    @Override
                    public void onSuccess(WBaseResponse result) {
                        initItemValidation(result, item);
                    }
                    @Override
                    public boolean selfService() {
                        return true;
                    }

                    @Override
                    public Context getContext() {
                        return StoreActivity.this;
                    }
                });

    }

    /**
     * web repsponse , validation dialogs call
     * @param result
     * @param item
     */
    private void initItemValidation(WBaseResponse result, final StoreItem item) {
        // A failed validation shows a single-button warning with the server's message; cancelling
        // and pressing OK both log the insufficient event, and the negative callback does nothing.
        if (!result.isSuccess()) {

            InfoDialogFragment dialog = showInfo(getString(R.string.warning), result.resultMessage, getString(R.string.btn_ok));
            dialog.setOnCancelDialogListener(new InfoDialogFragment.OnCancelDialogListener() {
                @Override
                public void onCanceled(DialogInterface dialogInterface, AlertDialog dialog) {
                    sendInsufficientEvent();
                }
            });
            dialog.setOnClickDialogButtonsListener(new InfoDialogFragment.OnClickDialogButtonsListener() {
                @Override
                public void onClickedPositive(DialogInterface dialog, AlertDialog dialogInfo) {
                    sendInsufficientEvent();

                }

                @Override
                public void onClickedNegative(DialogInterface dialog, AlertDialog dialogInfo) {

                }
            });
        }
        else {

            // A passed validation shows a non-cancelable yes/no dialog with the server's message;
            // yes logs ok and places the order, no only logs cancel.
            InfoDialogFragment dialog = showInfoNotCancelable(getString(R.string.warning), result.resultMessage, getString(R.string.btn_yes), getString(R.string.btn_no));
            dialog.setOnClickDialogButtonsListener(new InfoDialogFragment.OnClickDialogButtonsListener() {
                @Override
                public void onClickedPositive(DialogInterface dialog, AlertDialog dialogInfo) {
                    WebnakAnalytics.sendEventWithoutName(getString(R.string.anly_gift_request), getString(R.string.anly_ok), dimens.getUserId());
                    srOrderItem(item);
                }
                @Override
                public void onClickedNegative(DialogInterface dialog, AlertDialog dialogInfo) {
                    WebnakAnalytics.sendEventWithoutName(getString(R.string.anly_gift_request), getString(R.string.anly_cancel), dimens.getUserId());
                }
            });

        }


    }

    /**
     * Shared by the cancel and OK paths of the failed-validation dialog.
     */
    private void sendInsufficientEvent(){
        WebnakAnalytics.sendEventWithoutName(getString(R.string.anly_gift_request), getString(R.string.anly_insufficient), dimens.getUserId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back, and the event is still passed on to super afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Resolves the tapped view to its StoreItem through the adapter; no order is placed here,
        // only validation is started.
        final StoreItem item=adapter.getAdapterItem(view, recycler_view);
        callItemValidation(item);
    }


    /**
     * MissingPermission is suppressed because the CALL_PHONE check is made through RxPermissions,
     * which lint does not recognize as a check.
     */
    @SuppressLint("MissingPermission")
    public void call(boolean isRight) {
        if(isRight) {
            WebnakAnalytics.sendEvent(getString(R.string.anly_menu), getString(R.string.anly_webnak_phone));
            // ACTION_CALL dials directly instead of opening the dialer, which is why CALL_PHONE
            // must be granted first.
            final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.webnak_phone)));
            RxPermissions rxPermissions = new RxPermissions(this);
            // With the permission already held, the call starts at once and the store stays open
            // underneath.
            if (rxPermissions.isGranted(Manifest.permission.CALL_PHONE)) {
                startActivity(intent);
            } else {
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On a fresh grant the activity reports RESULT_OK and finishes before
                        // starting the call; a denial does nothing.
                        if (aBoolean) {
                            setResult(RESULT_OK);
                            finish();
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


            }

        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in setUi.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }




}
