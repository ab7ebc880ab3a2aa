/*
 * Abstract base for screens that adds a started-screen counter, toolbar setup, a loading overlay,
 * analytics helpers and a consent text with clickable links. onCreate drives subclasses in a fixed
 * order: handleIntent (only when the intent has extras), then setUi, then one analytics screen
 * hit. onStart and onStop share the static startedCount across every subclass, and that count
 * decides when appIsRunning turns false. Each consent link fetches its document on a new thread
 * and shows it in an info dialog on the main thread.
 */
package com.teltero.hwc.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.teltero.hwc.R;
import com.teltero.hwc.model.PrivacyPolicy;
import com.teltero.hwc.model.Score;
import com.teltero.hwc.model.UserAgreement;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.tools.WebnakTools;
import com.teltero.hwc.widgets.TextViewCustom;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public abstract class AppActivity extends TransitionCompatActivity {

    /**
     * Static, so it is shared by every subclass. It is set in onResume and cleared in onStop once
     * no screen is started, and nowhere else in this class.
     */
    public static boolean appIsRunning = false;
    /**
     * Counts instances between onStart and onStop across all subclasses. Example: A starts (1), A
     * opens B and B starts (2), then A stops (1), so appIsRunning stays true. When B stops the
     * count is 0 and appIsRunning turns false. Android starts the new screen before stopping the
     * old one, which keeps the count above zero during screen changes.
     */
    private static int startedCount = 0;
    /**
     * Both are null until hasLoading runs and again after onDestroy.
     */
    private View loading, container;

    public static boolean isAppIsRunning() {
        return appIsRunning;
    }

    public static void start(Context context, Class className) {
        final Intent intent = new Intent(context, className);
        context.startActivity(intent);
    }

    /**
     * The result comes back to the given activity's onActivityResult with this requestCode.
     */
    public static void startForResult(Activity activity, Class className, int requestCode) {
        final Intent intent = new Intent(activity, className);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithFlag(Context context, Class className, int flags) {
        final Intent intent = new Intent(context, className);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    protected abstract void setUi(Bundle savedInstanceState);

    protected abstract void handleIntent(Intent intent);

    /**
     * Call this after the layout is set, because findViewById finds nothing before that and
     * returns null.
     */
    protected void hasLoading() {
        loading = findViewById(R.id.loading);
        container = findViewById(R.id.container);
    }


    /**
     * A null or empty value skips the hit in onCreate. It is called twice there, so it should
     * return the same value each time.
     */
    protected abstract String getAnalyticHitName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent always runs before setUi, so values read from the extras are ready when the
        // UI is built.
        if (getIntent().getExtras() != null) {
            handleIntent(getIntent());
        }
        setUi(savedInstanceState);
        if (!isEmpty(getAnalyticHitName())) {
            WebnakAnalytics.sendHit(getAnalyticHitName());
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the view references so they do not outlive the screen.
        loading = null;
        container = null;
        super.onDestroy();
    }


    /**
     * Joins three clickable spans (agreement, consent, privacy) with fixed Turkish text. The
     * listener fields are set when the activity is constructed, so they exist before this runs.
     */
    public void buildAgreementAndPrivacy(TextViewCustom textView) {
        SpannableString agreement = WebnakTools.makeLinkSpan(getString(R.string.user_agreement), mOnClickAgreement);
        SpannableString privacy = WebnakTools.makeLinkSpan(getString(R.string.privacy_policy), mOnClickPrivacy);
        SpannableString concern = WebnakTools.makeLinkSpan(getString(R.string.open_consent_statement), mOnClickConsentStatement);
        final CharSequence name = TextUtils.concat(agreement, "'ni, ", concern, "'nı ve ", privacy, "'nı okudum, onaylıyorum.");
        // Without LinkMovementMethod the spans are drawn, but tapping them does nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(name);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startedCount++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        appIsRunning = true;
    }

    @Override
    protected void onStop() {
        // The count is decremented first and then tested. Clamping at zero stops it going negative
        // if stops ever outnumber starts.
        if (--startedCount <= 0) {
            startedCount = 0;
            appIsRunning = false;
        }
        super.onStop();
    }

    /**
     * Also enables the up arrow and blanks the built-in title, so no default title text shows.
     */
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
    }

    /**
     * Calls super directly and repeats the setup, then writes the title into the custom view
     * tv_toolbar_title. If the action bar is null or the layout lacks that view, the title is
     * dropped.
     */
    public void setSupportActionBar(Toolbar toolbar, String title) {
        super.setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
            final TextViewCustom tvtitle = findViewById(R.id.tv_toolbar_title);
            if (tvtitle != null) {
                tvtitle.setText(title);
            }
        }
    }


    /**
     * All three listeners follow the same pattern. subscribeOn runs the request on a new thread,
     * and observeOn moves the callbacks to the main thread so showInfo can touch views. getContext
     * hands this activity to WSubscriber, and the dialog title is the same string used for the
     * link.
     */
    private View.OnClickListener mOnClickConsentStatement = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ServiceGenerator.createService().openConsentStatement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new WSubscriber<WBaseResponse<UserAgreement>>() {
                        @Override
                        public Context getContext() {
                            return AppActivity.this;
                        }

                        @Override
                        public void onSuccess(WBaseResponse<UserAgreement> response) {
                            showInfo(getString(R.string.open_consent_statement), response.getResult().buildText());
                        }

                        @Override
                        public void onFailure(Throwable error) {

                        }
                    });
        }
    };

    private View.OnClickListener mOnClickAgreement = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ServiceGenerator.createService().userAgreement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new WSubscriber<WBaseResponse<UserAgreement>>() {
                        @Override
                        public Context getContext() {
                            return AppActivity.this;
                        }

                        @Override
                        public void onSuccess(WBaseResponse<UserAgreement> response) {
                            showInfo(getString(R.string.user_agreement), response.getResult().buildText());
                        }

                        @Override
                        public void onFailure(Throwable error) {

                        }
                    });
        }
    };

    private View.OnClickListener mOnClickPrivacy = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only this listener expects a PrivacyPolicy result; the other two expect
            // UserAgreement.
            ServiceGenerator.createService().privacyPolicy()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new WSubscriber<WBaseResponse<PrivacyPolicy>>() {
                        @Override
                        public Context getContext() {
                            return AppActivity.this;
                        }

                        @Override
                        public void onSuccess(WBaseResponse<PrivacyPolicy> response) {
                            showInfo(getString(R.string.privacy_policy), response.getResult().buildText());
                        }

                        @Override
                        public void onFailure(Throwable error) {

                        }
                    });
        }
    };

    /**
     * Reads the score stored under SCORE_KEY through PaperBook.
     */
    protected Score getScoreFromHistory() {
        return PaperBook.getInstance().read(Constants.SCORE_KEY);
    }

    /**
     * Hides the container and shows the loading view, so hasLoading must have run first.
     * runOnUiThread lets background threads call it.
     */
    protected void showLoading() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * getString throws Resources.NotFoundException for an unknown id. It is caught and logged, so
     * analytics errors do not reach the caller.
     */
    public void sendEventAnly(int category, int action, int label) {
        try {
            WebnakAnalytics.sendEventWithoutName(getString(category), getString(action), getString(label));
        } catch (Exception ex) {
            Timber.e(ex, "sendEventDefault");
        }

    }

    public void sendEventAnly(int category, int action, String label) {
        try {
            WebnakAnalytics.sendEventWithoutName(getString(category), getString(action), label);
        } catch (Exception ex) {
            Timber.e(ex, "sendEventDefault");
        }

    }

    protected void sendEventAnly(String category, String action) {
        try {
            WebnakAnalytics.sendEvent(category, action);
        } catch (Exception ex) {
            ex.printStackTrace();
            Timber.e(ex, "sendEventDefault");
        }

    }

    protected void sendEventAnlyWithoutAction(String category, String action) {
        try {
            WebnakAnalytics.sendEventWithoutAction(category, action);
        } catch (Exception ex) {
            ex.printStackTrace();
            Timber.e(ex, "sendEventDefault");
        }

    }


    /**
     * Unlike the other overloads, nothing is caught here, so an exception from WebnakAnalytics
     * reaches the caller.
     */
    protected void sendEventAnly(String category, String action, String label) {
        WebnakAnalytics.sendEventWithoutName(category, action, label);
    }


    /**
     * Sends a hit with no catch. onCreate already sends one for getAnalyticHitName.
     */
    protected void sendScreenAnly(String name) {
        WebnakAnalytics.sendHit(name);
    }

    /**
     * Exceptions from the helper are swallowed, leaving the keyboard as it was.
     */
    @SuppressWarnings("unused")
    protected void closeKeyboard() {
        try {
            WebnakTools.closeKeyboard(this);
        } catch (Exception ignored) {
        }
    }

}
