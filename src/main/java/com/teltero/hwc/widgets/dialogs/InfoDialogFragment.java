/*
 * Shows a titled message with positive and negative buttons in an AlertDialog built by the
 * fragment. getInstance packs the title, message, button labels and cancelable flag into the
 * arguments bundle, and handleIntent copies them into fields. onCreate takes the activity's
 * inflater, and onCreateDialog builds the dialog from both, so those steps must run first. Button
 * clicks and cancellation are forwarded to optional listeners together with the built dialog; the
 * listeners live only in fields, not in the arguments bundle.
 */
package com.teltero.hwc.widgets.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.tools.MyHtmlTagHandler;

public class InfoDialogFragment extends BaseDialogFragment {
    private static final String _TITLE_ = "_TITLE_";
    private static final String _MESSAGE_ = "_MESSAGE_";
    private static final String _POSITIVE_BUTTON_ = "_POSITIVE_BUTTON_";
    private static final String _NEGATIVE_BUTTON_ = "_NEGATIVE_BUTTON_";
    private static final String _IS_CANCELABLE_ = "_IS_CANCELABLE_";

    private OnCancelDialogListener onCancelDialogListener;
    private OnClickDialogButtonsListener onClickDialogButtonsListener;

    private Activity mActivity;
    private LayoutInflater mInflater;
    private AlertDialog mAlertDialog;

    private String mTitle;
    private String mMessage;
    private String mPosButon;
    private String mNegative;
    private boolean mIsCancelable = true;

    /**
     * Same as the five-argument form with cancelable set to true.
     */
    public static InfoDialogFragment getInstance(String title, String message, String posButton, String negative) {
        InfoDialogFragment fragment = new InfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(_TITLE_, title);
        bundle.putString(_MESSAGE_, message);
        bundle.putString(_POSITIVE_BUTTON_, posButton);
        bundle.putString(_NEGATIVE_BUTTON_, negative);
        bundle.putBoolean(_IS_CANCELABLE_, true);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static InfoDialogFragment getInstance(String title, String message, String posButton, String negative, boolean isCancelable) {
        InfoDialogFragment fragment = new InfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(_TITLE_, title);
        bundle.putString(_MESSAGE_, message);
        bundle.putString(_POSITIVE_BUTTON_, posButton);
        bundle.putString(_NEGATIVE_BUTTON_, negative);
        bundle.putBoolean(_IS_CANCELABLE_, isCancelable);
        fragment.setArguments(bundle);
        return fragment;
    }

    private OnCancelDialogListener getOnCancelDialogListener() {
        return onCancelDialogListener;
    }

    private OnClickDialogButtonsListener getOnClickDialogButtonsListener() {
        return onClickDialogButtonsListener;
    }

    public AlertDialog getAlertDialog() {
        return mAlertDialog;
    }

    /**
     * A missing cancelable key would read as false, but both getInstance forms always write it.
     */
    @Override
    public void handleIntent(Bundle bundle) {
        mTitle = bundle.getString(_TITLE_);
        mMessage = bundle.getString(_MESSAGE_);
        mPosButon = bundle.getString(_POSITIVE_BUTTON_);
        mNegative = bundle.getString(_NEGATIVE_BUTTON_);
        mIsCancelable = bundle.getBoolean(_IS_CANCELABLE_);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (getOnCancelDialogListener() != null)
            getOnCancelDialogListener().onCanceled(dialog, mAlertDialog);

        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = getActivity();
        mInflater = mActivity.getLayoutInflater();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = mInflater.inflate(R.layout.fragment_dialog_info, null);

        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);

        // A title containing either fixed word, compared in lower case, shows the message as plain
        // text; any other title has its message parsed as HTML, with MyHtmlTagHandler given the
        // tags Html does not handle. mTitle must be non-null here.
        if (mTitle.toLowerCase().contains("Kullanım".toLowerCase()) ||
                mTitle.toLowerCase().contains("Gizlilik".toLowerCase())) {
            tv_message.setText(mMessage);
        } else {
            tv_message.setText(Html.fromHtml(mMessage, null, new MyHtmlTagHandler()));
        }

        // Lets a long message scroll inside the text view.
        tv_message.setMovementMethod(new ScrollingMovementMethod());

        // A null or empty label falls back to the btn_ok string.
        if (TextUtils.isEmpty(mPosButon))
            mPosButon = getString(R.string.btn_ok);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.MyAlertDialogStyle);
        alertDialogBuilder.setTitle(mTitle);
        alertDialogBuilder.setCancelable(mIsCancelable);
        // A click closes the dialog, as AlertDialog buttons do, and calls the listener if one is
        // set.
        alertDialogBuilder.setPositiveButton(mPosButon, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                if (getOnClickDialogButtonsListener() != null)
                    getOnClickDialogButtonsListener().onClickedPositive(dialog, mAlertDialog);
            }
        });


            // The listener is looked up at click time, so one set after the dialog is built still
            // receives the click.
            alertDialogBuilder.setNegativeButton(mNegative, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    if (getOnClickDialogButtonsListener() != null)
                        getOnClickDialogButtonsListener().onClickedNegative(dialog, mAlertDialog);
                }
            });




        alertDialogBuilder.setView(view);
        // The fragment receives the same cancelable flag as the builder.
        setCancelable(mIsCancelable);
        mAlertDialog = alertDialogBuilder.create();

        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });

        // Kept in mAlertDialog so getAlertDialog and the callbacks can hand out this instance; it
        // stays null until onCreateDialog runs.
        return mAlertDialog;
    }

    public void setOnCancelDialogListener(OnCancelDialogListener onCancelDialogListener) {
        this.onCancelDialogListener = onCancelDialogListener;
    }

    public void setOnClickDialogButtonsListener(OnClickDialogButtonsListener onClickDialogButtonsListener) {
        this.onClickDialogButtonsListener = onClickDialogButtonsListener;
    }

    public interface OnCancelDialogListener {
        void onCanceled(DialogInterface dialog, AlertDialog alertDialog);
    }

    public interface OnClickDialogButtonsListener {
        void onClickedPositive(DialogInterface dialog, AlertDialog alertDialog);

        void onClickedNegative(DialogInterface dialog, AlertDialog alertDialog);
    }
}
