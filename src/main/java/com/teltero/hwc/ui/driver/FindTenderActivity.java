/*
 * Lets a driver pick a destination city and request an unload schedule for it. setUi injects the
 * API, starts loading server parameters, and immediately builds an empty city list; when the
 * response arrives, the list is rebuilt as one radio button per returned city, backed by the same
 * list as the auto-complete suggestions. Picking a suggestion scrolls to its radio button and
 * checks it. Checking any button opens a confirmation dialog, and confirming sends the request,
 * shows the server's message and closes the screen.
 */
package com.teltero.hwc.ui.driver;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.Parameters;
import com.teltero.hwc.model.ScheduleUnloadRequest;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class FindTenderActivity extends AppActivity implements TextWatcher, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

    @Inject
    Api api;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_cities)
    LinearLayout ll_cities;
    @BindView(R.id.auto_complete_city)
    AutoCompleteTextView auto_complete_city;
    @BindView(R.id.sv_cities)
    ScrollView sv_cities;

    /**
     * Maps city text to its radio button so a chosen suggestion can find its button; replaced on
     * each rpParams call, and a duplicate city name keeps only the last button.
     */
    private HashMap<String, RadioButton> mCityRadioButtons;
    /**
     * The group currently shown inside ll_cities; onItemClick clears its check before checking the
     * chosen city.
     */
    private RadioGroup mRadioGroup;

    @Override
    protected void setUi(Bundle savedInstanceState) {
        // Injection has to come first because srGetParameters, called next, uses api.
        Injector.getInstance(this).inject(this);

        setSupportActionBar(toolbar);

        srGetParameters();
        // The request is started first, but its result is delivered on the main thread, so it
        // cannot run before setUi returns; this empty build is always replaced by the server's
        // list.
        rpParams(null);

        auto_complete_city.addTextChangedListener(this);
    }


    /**
     * A null response, or one with null Cities, yields an empty group and an empty suggestion
     * adapter, so the screen is usable before data arrives.
     */
    private void rpParams(Parameters response) {
        try {
            // Removing the previous group makes a second call replace the list instead of stacking
            // a second group under the first.
            ll_cities.removeAllViews();
        } catch (Exception ex) {
        }
        ArrayList<String> cityList = response == null || response.Cities == null ? null : response.Cities;
        if (cityList == null)
            cityList = new ArrayList<>();

        mCityRadioButtons = new HashMap<>();
        RadioGroup radioGroup = new RadioGroup(this);

        for (int i = 0; i < cityList.size(); i++) {
            RadioButton rb = new RadioButton(this);
            rb.setText(cityList.get(i));
            rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // setPadding takes pixels, so these 12s are not scaled by screen density, unlike the
            // 16sp text size.
            rb.setPadding(0, 12, 0, 12);
            radioGroup.addView(rb);
            mCityRadioButtons.put(cityList.get(i), rb);
        }

        ll_cities.addView(radioGroup);
        mRadioGroup = radioGroup;
        // Every check, including the one made from a suggestion in onItemClick, goes through
        // onCheckedChanged.
        mRadioGroup.setOnCheckedChangeListener(this);


        // The adapter uses the same cityList as the buttons, so any suggested text is also a key
        // in mCityRadioButtons.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, cityList);
        // Suggestions appear only after two characters, e.g. after "An" but not after "A".
        auto_complete_city.setThreshold(2);
        auto_complete_city.setAdapter(adapter);
        auto_complete_city.setOnItemClickListener(this);
    }

    private void srGetParameters() {
        // The request runs on an io thread and its callbacks run on the main thread, so rpParams
        // can touch views.
        api.parameters()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<Parameters>>() {
                    @Override
                    public Context getContext() {
                        return FindTenderActivity.this;
                    }

                    @Override
                    public Builder showProgress(Builder builder) {
                        // Passes isShow(false) to the builder here, while srSchedule keeps
                        // WSubscriber's default showProgress.
                        return builder.isShow(false);
                    }

                    @Override
                    public void onSuccess(WBaseResponse<Parameters> parametersWBaseResponse) {
                        // A null result reaches rpParams, which treats it as an empty city list.
                        rpParams(parametersWBaseResponse.getResult());
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * Logs an analytics event with the chosen city, then posts the schedule request; on success it
     * toasts the server's resultMessage and finishes the activity.
     */
    private void srSchedule(final String text) {
        sendEventAnly(getString(R.string.anly_notification), getString(R.string.anly_arrival_load), text);
        api.scheduleUnload(new ScheduleUnloadRequest(text))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse>() {
                    @Override
                    public Context getContext() {
                        return FindTenderActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse wBaseResponse) {
                        Toast.makeText(FindTenderActivity.this, wBaseResponse.resultMessage, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                });
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_find_tender;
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
    protected void onDestroy() {
        auto_complete_city.removeTextChangedListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        try {
            // The check reads the field's whole text rather than the changed sequence; only a
            // fully cleared box triggers the scroll.
            String city = auto_complete_city.getText().toString();
            if (isEmpty(city) || city.length() == 0) {
                // Posting defers the scroll to sv_cities' message queue, so it runs after the
                // current text event; it animates back to the top over 250 ms.
                sv_cities.post(new Runnable() {
                    @Override
                    public void run() {
                        int currentScrollY = sv_cities.getScrollY();
                        ObjectAnimator verticalScroll = ObjectAnimator.ofInt(sv_cities, "scrollY", currentScrollY, 0);
                        verticalScroll.setDuration(250).setInterpolator(new AccelerateDecelerateInterpolator());
                        verticalScroll.start();
                    }
                });
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // The item comes from the adapter's filtered list, so position i indexes the
            // suggestions shown, not cityList.
            final String city = (String) ((ArrayAdapter) adapterView.getAdapter()).getItem(i);

            sv_cities.post(new Runnable() {
                @Override
                public void run() {
                    // Clearing first means setChecked below is always a change, so picking the
                    // already-checked city again still opens the confirmation dialog.
                    mRadioGroup.clearCheck();
                    final RadioButton rb = mCityRadioButtons.get(city);
                    try {
                        int top = rb.getTop();

                        int currentScrollY = sv_cities.getScrollY();
                        // If the button lies above the current scroll, e.g. scrollY 800 and top
                        // 300, it animates 800 to 300; otherwise, e.g. scrollY 100 and top 600, it
                        // animates from 0 to 600.
                        if (currentScrollY > top) {
                            ObjectAnimator verticalScroll = ObjectAnimator.ofInt(sv_cities, "scrollY", currentScrollY, top);
                            verticalScroll.setDuration(500).setInterpolator(new FastOutSlowInInterpolator());
                            verticalScroll.start();
                        } else {
                            ObjectAnimator verticalScroll = ObjectAnimator.ofInt(sv_cities, "scrollY", 0, top);
                            verticalScroll.setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator());
                            verticalScroll.start();
                        }

                        // Checking the button fires onCheckedChanged, which opens the confirmation
                        // dialog.
                        rb.setChecked(true);
                    } catch (Exception ex) {
                        // If anything above threw, the view jumps straight to the button without
                        // animating.
                        sv_cities.scrollTo(0, rb.getTop());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        try {
            // checkedId is the id of one of the buttons rpParams added, and its text is the city
            // name sent in the schedule request.
            final RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
            final String text = radioButton.getText().toString();

            // Only a newly checked button opens the dialog.
            if (radioButton.isChecked()) {
                showInfoNotCancelable(getString(R.string.information), getString(R.string.where_are_you_heading_popup),
                        getString(R.string.btn_ok), getString(R.string.go_back
                )).setOnClickDialogButtonsListener(new InfoDialogFragment.OnClickDialogButtonsListener() {
                    @Override
                    public void onClickedPositive(DialogInterface dialogInterface, AlertDialog alertDialog) {
                        // Confirming schedules the unload for this city; the negative button does
                        // nothing and the button stays checked.
                        srSchedule(text);
                    }

                    @Override
                    public void onClickedNegative(DialogInterface dialogInterface, AlertDialog alertDialog) {

                    }
                });
            }
        } catch (Exception ex) {

        }
    }
}
