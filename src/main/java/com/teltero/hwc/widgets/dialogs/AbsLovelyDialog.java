/*
 * Builds and runs a game-result dialog on an AlertDialog whose content view comes from the
 * subclass layout. The constructor inflates that layout, creates the dialog and wires the OK and
 * close buttons to onClick. setGameResult then fills the views and may start a voice clip, and
 * show logs an open event before displaying the dialog. A click either dismisses at once or, when
 * the don't-show-again box is ticked, first sends a do-not-remind request and dismisses once it
 * answers. Analytics events are sent only while a game result is set.
 */
package com.teltero.hwc.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.model.GameCardType;
import com.teltero.hwc.model.GameResult;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.tools.managers.MediaPlayerManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * T is the concrete subclass, so each setter returns (T) this and a chain such as new
 * GameDialogFragment(ctx).setGameResult(gr).show() keeps the subclass type.
 */
public abstract class AbsLovelyDialog<T extends AbsLovelyDialog> implements View.OnClickListener {
    /**
     * Key under which onSaveInstanceState stores the runtime class; setSavedInstanceState restores
     * only when the stored class equals getClass().
     */
    private static final String KEY_SAVED_STATE_TOKEN = "key_saved_state_token";
    private Dialog dialog;
    private View dialogView;
    private ImageView iv_icon;
    private TextView tv_title;
    private TextView tv_message;
    private CheckBox cb_dont_show_again;
    private ImageButton ibtn_close;
    private Button btn_ok;
    private OnClickGameDialogListener onClickGameDialogListener;
    /**
     * Null until setGameResult is called; sendEvent skips analytics while it is null, and
     * srSendDontRemindAgain reads its Id.
     */
    private GameResult mGameResult;

    /**
     * Both constructors run init, which calls the abstract getLayout before the subclass
     * constructor body has run, so getLayout must not depend on subclass fields.
     */
    AbsLovelyDialog(Context context) {
        init(new AlertDialog.Builder(context));
    }

    AbsLovelyDialog(Context context, @StyleRes int themeResId) {
        init(new AlertDialog.Builder(context, themeResId));
    }

    private void checkSound() {
        // Only reached from setGameResult after a null check, so mGameResult is set here; the
        // voice therefore starts when the result is set, not when show is called.
        if (mGameResult.HasVoice) {
            MediaPlayerManager.Instance().initPlayer(mGameResult.VoiceId, getContext());
            MediaPlayerManager.Instance().startPlayer();
        }

    }

    private void dismiss() {
        dialog.dismiss();
    }

    /**
     * dismiss does not fire the dialog's cancel listener, so on this path the player is not
     * destroyed and only onClickedCancel is notified.
     */
    private void dismissAndOnClickClose(View view) {
        dismiss();
        if (this.onClickGameDialogListener != null) {
            onClickGameDialogListener.onClickedCancel(view);
        }
    }

    /**
     * The dialog is dismissed and the call-to-action event sent before the positive listener
     * receives the result.
     */
    private void dismissAndOnClickPositive(View view) {
        dismiss();
        sendEvent(getContext().getString(R.string.anly_cta));

        if (this.onClickGameDialogListener != null) {
            onClickGameDialogListener.onClickedGamePositive(mGameResult, view);
        }
    }

    /**
     * The cast is unchecked, so a layout widget of the wrong type for an id fails with
     * ClassCastException where the caller assigns the result.
     */
    private <ViewClass extends View> ViewClass findView(@IdRes int id) {
        return (ViewClass) dialogView.findViewById(id);
    }

    private void init(AlertDialog.Builder builder) {

        // Inflated with a null parent; the layout must contain every id looked up below, because a
        // missing one leaves a null field and the setOnClickListener calls that follow fail.
        dialogView = LayoutInflater.from(builder.getContext()).inflate(getLayout(), null);
        dialog = builder.setView(dialogView).create();

        cb_dont_show_again = findView(R.id.cb_dont_show_again);
        ibtn_close = findView(R.id.ibtn_close);
        tv_title = findView(R.id.tv_title);
        iv_icon = findView(R.id.iv_icon);
        tv_message = findView(R.id.tv_message);
        btn_ok = findView(R.id.btn_ok);

        // Default label only; setGameResult overwrites it with the name of the first button.
        btn_ok.setText(string(R.string.btn_ok));

        btn_ok.setOnClickListener(this);
        ibtn_close.setOnClickListener(this);

        // Cancelling stops any voice started by checkSound. setOnGameDialogCancelListener replaces
        // this listener, and its listener also destroys the player on cancel.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                MediaPlayerManager.Instance().destroyPlayer();
            }
        });
    }

    /**
     * Starts the voice clip when the result has one and always returns true; the caller ignores
     * the return value.
     */
    private boolean notifyGameResultChanged(GameResult gr) {
        checkSound();
        gr.Id.intValue();
        return true;
    }

    /**
     * Logs under the gamification-modal category with the event label and the game id as text,
     * e.g. Id 42 is sent as "42"; does nothing before a result is set.
     */
    private void sendEvent(String event) {
        if (mGameResult != null) {
            String gid = String.valueOf(mGameResult.Id);
            WebnakAnalytics.sendEventWithoutName(getContext().getString(R.string.anly_gamification_modal), event, gid);
        }
    }

    private T setMessage(CharSequence message) {
        tv_message.setVisibility(View.VISIBLE);
        tv_message.setText(message);
        return (T) this;
    }

    private T setTitle(CharSequence title) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        return (T) this;
    }

    /**
     * Writes to the same tv_title view as setTitle, so whichever of the two is called last wins.
     */
    private T setTopTitle(CharSequence title) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        return (T) this;
    }

    /**
     * Asks the server not to remind about this game, running the request on the io scheduler and
     * delivering the reply on the main thread. The dialog stays open until a reply or failure
     * arrives; both then take the close or positive path chosen by isCloseButton, and only success
     * also logs the reject event.
     */
    private void srSendDontRemindAgain(final View view, final boolean isCloseButton) throws Exception {
        ServiceGenerator.createService()
                .doNotReminder(mGameResult.Id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse>() {

                    @Override
                    public Context getContext() {
                        return AbsLovelyDialog.this.getContext();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (isCloseButton) {
                            dismissAndOnClickClose(view);
                        } else
                            dismissAndOnClickPositive(view);

                    }

                    @Override
                    public Builder showProgress(Builder progress) {
                        return progress.isShow(false);
                    }

                    @Override
                    public void onSuccess(WBaseResponse response) {
                        if (isCloseButton) {
                            dismissAndOnClickClose(view);
                        } else
                            dismissAndOnClickPositive(view);

                        // Runs after the dismiss path, so on the positive path the call-to-action
                        // event is logged before the reject event.
                        sendEvent(getContext().getString(R.string.anly_reject));
                    }
                });
    }

    private String string(@StringRes int stringResId) {
        return dialogView.getContext().getString(stringResId);
    }

    /**
     * Resolves a color resource against the dialog view's context for use by subclasses.
     */
    protected int color(@ColorRes int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    protected abstract
    @LayoutRes
    int getLayout();

    /**
     * Returns the dialog built in the constructor, so repeated calls give the same instance and
     * nothing is shown.
     */
    public Dialog create() {
        return dialog;
    }

    Context getContext() {
        return dialogView.getContext();
    }

    public T isCloseButtonEnable(boolean isEnable) {
        ibtn_close.setOnClickListener(this);
        return (T) this;
    }

    boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Dispatches on view id; any view other than the close and OK buttons matches no case and has
     * no effect.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.ibtn_close:
                // Logged for every close click, before the checkbox decides whether the request is
                // sent.
                sendEvent(getContext().getString(R.string.anly_close));

                // With the box ticked, the dismiss is delayed until the do-not-remind request
                // answers.
                if (cb_dont_show_again.isChecked()) {
                    try {
                        srSendDontRemindAgain(view, true);
                    } catch (Exception e) {
                        // If the request cannot be started from the close button, the close
                        // path is taken and the cancel callback fires.
                        dismissAndOnClickClose(view);
                        e.printStackTrace();
                    }
                } else
                    dismissAndOnClickClose(view);


                break;
            case R.id.btn_ok:

                // Unlike the close case no event is sent here; dismissAndOnClickPositive logs the
                // call-to-action event itself.
                if (cb_dont_show_again.isChecked()) {
                    try {
                        srSendDontRemindAgain(view, false);
                    } catch (Exception e) {
                        dismissAndOnClickPositive(view);
                        e.printStackTrace();
                    }
                } else
                    dismissAndOnClickPositive(view);
                break;
        }
    }


    /**
     * Stores only the runtime class as a marker; subclasses add their own state on top.
     */
    void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_SAVED_STATE_TOKEN, getClass());
    }

    /**
     * Empty hook, called from setSavedInstanceState only when the saved marker matches this class.
     */
    void restoreState(Bundle savedInstanceState) {
    }

    public T setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);

        return (T) this;
    }

    /**
     * A null result clears the stored result but leaves the views as they are and starts no voice.
     */
    public T setGameResult(GameResult gr) {
        this.mGameResult = gr;

        if (this.mGameResult != null) {
            tv_message.setText((Html.fromHtml(gr.getFormattedHtml())));
            tv_title.setText(gr.Title);

            // Assumes Buttons has at least one entry; only the first entry's name is used.
            btn_ok.setText(gr.Buttons.get(0).Name);


            GameCardType cardType = gr.getCardType();
            if (cardType != null) {
                // An icon resource that cannot be set is ignored, leaving the layout's icon in
                // place.
                try {
                    iv_icon.setImageResource(cardType.getDrawableRes());
                } catch (Exception e) {

                }

                // These five card types hide the don't-show-again box; any other type keeps the
                // visibility from the layout.
                switch (cardType) {
                    case EARNED_GIFT:
                    case LOGIN:
                    case VEHICLE_FORM:
                        cb_dont_show_again.setVisibility(View.GONE);
                        break;
                    case LEVEL_UP:
                        cb_dont_show_again.setVisibility(View.GONE);
                        break;
                    case VIDEO:
                        cb_dont_show_again.setVisibility(View.GONE);
                        break;
                }
            }

            // Called last, after the views are filled.
            notifyGameResultChanged(this.mGameResult);
        }

        return (T) this;
    }

    public T setIcon(@DrawableRes int resIdDrawable) {
        iv_icon.setVisibility(View.VISIBLE);
        iv_icon.setImageResource(resIdDrawable);
        return (T) this;
    }

    public T setIcon(Bitmap bitmap) {
        return (T) this;
    }

    public T setIcon(Drawable drawable) {
        iv_icon.setVisibility(View.VISIBLE);
        iv_icon.setImageDrawable(drawable);
        return (T) this;
    }

    public T setIconTintColor(@ColorInt int tintColor) {
        iv_icon.setColorFilter(tintColor);
        return (T) this;
    }


    /**
     * Hands the dialog id and this instance to the handler while building; the handler itself is
     * not kept.
     */
    public T setInstanceStateHandler(int dialogId, LovelySaveStateHandler saveStateHandler) {
        saveStateHandler.handleDialogStateSave(dialogId, this);
        return (T) this;
    }

    public T setMessage(@StringRes int messageResId) {
        return setMessage(string(messageResId));
    }

    public T setMessageGravity(int gravity) {
        tv_message.setGravity(gravity);
        return (T) this;
    }

    /**
     * Registers this as the click listener of both buttons again, as init already did; the game
     * listener then receives the positive and cancel callbacks from onClick.
     */
    public T setOnClickGameDialogListener(final OnClickGameDialogListener gameListener) {
        this.onClickGameDialogListener = gameListener;
        btn_ok.setOnClickListener(this);
        ibtn_close.setOnClickListener(this);
        return (T) this;
    }

    /**
     * Replaces the cancel listener set in init. With a null listener, cancelling only closes and
     * stops the voice.
     */
    public T setOnGameDialogCancelListener(final OnCancelGameDialogListener onCancelGameDialogListener) {
        if (dialog != null)
            try {
                // Each call replaces the previous cancel listener, so only the most recent
                // OnCancelGameDialogListener is notified.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        MediaPlayerManager.Instance().destroyPlayer();
                        if (dialog != null) {
                            if (onCancelGameDialogListener != null)
                                onCancelGameDialogListener.onCanceled(dialog);
                        }
                    }
                });
            } catch (Exception e) {

            }
        return (T) this;
    }

    public T setSavedInstanceState(Bundle savedInstanceState) {
        // Restores only from a bundle written by onSaveInstanceState of the same concrete class,
        // so a bundle saved by one subclass is skipped by another. Class objects are unique per
        // class loader, so == is enough.
        if (
                savedInstanceState != null
                        &&
                        savedInstanceState.keySet().contains(KEY_SAVED_STATE_TOKEN)
                        &&
                        savedInstanceState.getSerializable(KEY_SAVED_STATE_TOKEN) == getClass()

                ) {
            restoreState(savedInstanceState);

        }

        return (T) this;
    }

    public T setTitle(@StringRes int titleResId) {
        return setTitle(string(titleResId));
    }

    public T setTitleGravity(int gravity) {
        tv_title.setGravity(gravity);
        return (T) this;
    }

    public T setTopTitle(@StringRes int titleResId) {
        return setTopTitle(string(titleResId));
    }

    public T setTopTitleColor(@ColorInt int color) {
        tv_title.setTextColor(color);
        return (T) this;
    }

    /**
     * The open event goes out before the dialog is shown, and only if a non-null result was set.
     */
    public Dialog show() {
        sendEvent(getContext().getString(R.string.anly_open));

        dialog.show();

        return dialog;
    }

    public interface OnCancelGameDialogListener {
        void onCanceled(DialogInterface dialog);
    }

    public interface OnClickGameDialogListener {
        void onClickedGamePositive(GameResult gameResult, View view);

        void onClickedCancel(View view);
    }

}
