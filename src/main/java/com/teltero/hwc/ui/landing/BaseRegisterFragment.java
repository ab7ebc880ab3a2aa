/*
 * Base for registration fragments. It renders an agreement sentence with three tappable links;
 * each link fetches a legal text from the backend and shows it with showInfo. It also manages one
 * lazily created progress dialog. Each dialog change goes through the activity's runOnUiThread
 * inside a try block, so when getActivity() returns null the resulting exception is swallowed. The
 * fragment registers itself with EventBusManager when its UI is set up.
 */
package com.teltero.hwc.ui.landing;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.teltero.hwc.R;
import com.teltero.hwc.base.TransitionFragment;
import com.teltero.hwc.model.PrivacyPolicy;
import com.teltero.hwc.model.UserAgreement;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.tools.WebnakTools;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.widgets.TextViewCustom;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseRegisterFragment extends TransitionFragment {

    private ProgressDialog mProgress;

    /**
     * Private counterpart to showProgress; it keeps the dialog instance for reuse, and onDestroy
     * then drops it.
     */
    private void hideProgress() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgress != null)
                        mProgress.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
    }

    /**
     * Required by the base class; progress updates are not acted on here.
     */
    @Override
    public void onUpdate(int howMuch) {
    }

    /**
     * Requests the consent statement on an IO thread, then shows its built text on the main thread
     * under the open_consent_statement title.
     */
    private View.OnClickListener mOnClickConsentStatement = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ServiceGenerator.createService()
                    .openConsentStatement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new WSubscriber<WBaseResponse<UserAgreement>>() {
                        @Override
                        public void onSuccess(WBaseResponse<UserAgreement> item) {
                            showInfo(getString(R.string.open_consent_statement), item.getResult().buildText());
                        }

                        @Override
                        public void onFailure(Throwable e) {
                        }

                        // Supplies the hosting activity as the context WSubscriber asks for.
                        @Override
                        public Context getContext() {
                            return getActivity();
                        }
                    });
        }
    };

    /**
     * Same flow as the consent link, but calls userAgreement and titles the text user_agreement.
     */
    private View.OnClickListener mOnClickAgreement = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ServiceGenerator.createService()
                    .userAgreement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new WSubscriber<WBaseResponse<UserAgreement>>() {
                        @Override
                        public void onSuccess(WBaseResponse<UserAgreement> item) {
                            showInfo(getString(R.string.user_agreement), item.getResult().buildText());
                        }

                        @Override
                        public void onFailure(Throwable e) {
                        }

                        @Override
                        public Context getContext() {
                            return getActivity();
                        }
                    });
        }
    };

    /**
     * Same flow with privacyPolicy, whose result type is PrivacyPolicy rather than UserAgreement,
     * shown under privacy_policy.
     */
    private View.OnClickListener mOnClickPrivacy = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ServiceGenerator.createService()
                    .privacyPolicy()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new WSubscriber<WBaseResponse<PrivacyPolicy>>() {
                        @Override
                        public void onSuccess(WBaseResponse<PrivacyPolicy> item) {
                            showInfo(getString(R.string.privacy_policy), item.getResult().buildText());
                        }

                        @Override
                        public void onFailure(Throwable e) {
                        }

                        @Override
                        public Context getContext() {
                            return getActivity();
                        }
                    });
        }
    };

    /**
     * The sentence is assembled as agreement link, connective text, consent link, connective text,
     * privacy link, closing text; each link is bound to its listener above.
     */
    void buildAgreementAndPrivacy(TextViewCustom ieUserRuleDesc) {
        SpannableString ss = WebnakTools.makeLinkSpan(getString(R.string.user_agreement), mOnClickAgreement);
        SpannableString ss2 = WebnakTools.makeLinkSpan(getString(R.string.privacy_policy), mOnClickPrivacy);

        CharSequence text = TextUtils.concat(ss, "'ni, ",

                WebnakTools.makeLinkSpan(getString(R.string.open_consent_statement), mOnClickConsentStatement),

                "'nı ve ",ss2,"'nı okudum, onaylıyorum.");
        // Clickable spans in a TextView respond to taps only with LinkMovementMethod; without it
        // the links would display but not react.
        ieUserRuleDesc.setMovementMethod(LinkMovementMethod.getInstance());
        ieUserRuleDesc.setText(text);
    }

    @Override
    public void onDestroy() {
        // onDestroy runs on the UI thread, so runOnUiThread dismisses at once, before the next
        // line drops the reference.
        hideProgress();
        mProgress = null;
        super.onDestroy();
    }

    protected void showProgress(String title, boolean b) {

        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is created once and then reused, so repeated calls update the
                    // message and cancelable flag of the same dialog instead of stacking new ones.
                    if (mProgress == null) {
                        mProgress = new ProgressDialog(getActivity());
                    }
                    mProgress.setMessage(title);
                    mProgress.setCancelable(b);
                    mProgress.show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as the public overload, except it leaves the cancelable flag as it was last set.
     */
    private void showProgress(String vm) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgress == null) {
                        mProgress = new ProgressDialog(getActivity());
                    }
                    mProgress.setMessage(vm);
                    mProgress.show();
                }
            });
        } catch (Exception e) {
        }
    }
}
