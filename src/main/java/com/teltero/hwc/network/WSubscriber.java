/*
 * Base observer for API calls. It shows an optional progress dialog as soon as it is constructed
 * and dismisses it on completion or error. In onNext it sorts `WBaseResponse` values into success,
 * a game dialog, or an error. onError maps each failure to a toast, a logout, or an error report,
 * and then calls onFailure. `mContext` comes from the subclass's getContext() and is shared by the
 * toasts, the dialogs and the screen launches.
 */
package com.teltero.hwc.network;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.WThrowable;
import com.teltero.hwc.model.GameResult;
import com.teltero.hwc.model.Parameters;
import com.teltero.hwc.model.TenderReadModel;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.services.LocationListenerService;
import com.teltero.hwc.services.LocationSenderService;
import com.teltero.hwc.tools.ContextHelper;
import com.teltero.hwc.tools.GameHelper;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.ui.driver.DocumentDriverActivity;
import com.teltero.hwc.ui.driver.TransportDocumentsSendActivity;
import com.teltero.hwc.ui.driver.game.LeaderBoardActivity;
import com.teltero.hwc.ui.landing.LandingActivity;
import com.teltero.hwc.widgets.dialogs.AbsLovelyDialog;
import com.google.gson.JsonSyntaxException;
import com.webnak.exceptions.UnsuccessFullResponseCode;

import io.paperdb.Paper;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Request;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public abstract class WSubscriber<T> implements WObserver<T> {

    /**
     * getContext() runs from this field initializer, before any subclass constructor body or
     * subclass field initializer. An override that returns a subclass field therefore yields that
     * field's default value here.
     */
    private Context mContext = getContext();
    private ProgressDialog mProgress;

    /**
     * Show progress dialog immediately.
     * <p>
     */
    protected WSubscriber() {
        // show dialog immediately
        final Builder builder = showProgress(new Builder());
        if (builder.isShow()) {
            try {
                // Any Exception or Error from creating or showing the dialog is swallowed, so
                // building the subscriber never fails. `mProgress` may then be set but not
                // showing.
                mProgress = new ProgressDialog(mContext);
                mProgress.setMessage(builder.getMessage());
                mProgress.setTitle(builder.getTitle());
                mProgress.setCancelable(builder.isCancelable());
                mProgress.show();
            } catch (Exception | Error ignored) {
            }
        }
    }

    // subclasses can override this to configure the progress dialog
    public Builder showProgress(Builder builder) {
        return builder
                .setMessage(mContext.getString(R.string.pls_wait_with_dot))
                .setCancelable(true);
    }

    @Override
    public void onError(Throwable e) {

        dismissProgress();

        // Errors built in onNext carry a WThrowable cause, and their message is the server's
        // resultMessage, which is shown as-is.
        if (e.getCause() instanceof WThrowable) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        } else if (e instanceof HttpException && ((HttpException) e).code() == 403) {
            // A 403 from a location service context falls through to onFailure with no toast. Any
            // other context goes through logout and returns, which skips onFailure.
            if (!(mContext instanceof LocationListenerService) && !(mContext instanceof LocationSenderService)) {
                if (PaperBook.getInstance().logout()) {
                    //if user realm logout remove this selected user
                    EventBusManager.getInstance().post(new TenderReadModel());
                    // Landing is opened and the unauthorized message shown only when logout()
                    // reports true; either way the method returns.
                    LandingActivity.start(mContext);
                    Parameters parameters = Paper.book().read("parameters:key");
                    if (parameters != null) {
                        Toast.makeText(mContext, parameters.getUnauthorizedRequestMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        } else if (e instanceof NullPointerException) {
            // NullPointerException gets only a stack trace and no toast, but still reaches
            // onFailure.
            e.printStackTrace();
        } else if (e instanceof UnknownHostException) {
            Toast.makeText(
                    mContext,
                    mContext.getString(R.string.dialog_no_network_message),
                    Toast.LENGTH_SHORT).show();
        } else {

            Toast.makeText(
                    mContext,
                    mContext.getString(R.string.an_error_accoured),
                    Toast.LENGTH_SHORT).show();

            if (e instanceof HttpException) {
                HttpException ex = (HttpException) e;
                if (ex.response() != null) {
                    try {
                        // Reporting is wrapped so that a failure while building the report cannot
                        // stop onFailure from running.
                        bugsnagReportHttp((HttpException) e);
                    } catch (Exception i) {
                        i.printStackTrace();
                    }
                }
            } else if (!(e instanceof JsonSyntaxException || e instanceof SocketTimeoutException)) {
                Timber.e(e, e.getMessage());
            }
        }
        // Reached on every path except the 403 branch taken for non-service contexts.
        onFailure(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {

        // Values that are null or not a `WBaseResponse` are dropped silently. No callback fires
        // and the progress dialog stays until onComplete.
        if (response != null && response instanceof WBaseResponse) {
            WBaseResponse webBaseResponse = ((WBaseResponse) response);

            // A failed response continues only when selfService() is true. Example: isSuccess
            // false, selfService true, resultCode 900 leads to onSuccess, while resultCode 5 leads
            // to onError with resultMessage.
            if (webBaseResponse.isSuccess() || selfService()) {
                if (webBaseResponse.getGameResult() != null) {
                    // A game result takes priority. onSuccess is deferred until the user dismisses
                    // or answers the dialog.
                    showGameDialog(response, webBaseResponse);
                } else {
                    if (webBaseResponse.isSuccess()) {
                        // Only on this path are IllegalStateException and NullPointerException
                        // from onSuccess swallowed; the self-service call below lets them
                        // propagate.
                        try {
                            onSuccess(response);
                        } catch (IllegalStateException | NullPointerException ignored) {
                        }
                    } else {
                        // `&&` binds tighter than `||`, so this reads -1 or 1 or (900 and
                        // selfService). selfService is already true in this branch.
                        if (webBaseResponse.resultCode == -1 || webBaseResponse.resultCode == 1 || webBaseResponse.resultCode == 900 && selfService()) {
                            onSuccess(response);
                        } else {
                            onError(new Throwable(webBaseResponse.resultMessage, new WThrowable()));
                        }
                    }

                }
            } else {
                onError(new Throwable(webBaseResponse.resultMessage, new WThrowable()));
            }
        }
    }

    @Override
    public void onComplete() {
        // onError also dismisses, so the dialog closes whether the stream ends normally or with an
        // error.
        dismissProgress();
    }

    private void dismissProgress() {
        try {
            // Guarded and wrapped, because the dialog may never have been created or shown, or its
            // window may already be gone.
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
        } catch (Exception | Error ignored) {
        }
    }

    private void bugsnagReportHttp(HttpException t) throws Exception {
        // The stored "session" value, defaulting to "", tags both the exception message and the
        // log line.
        String sessionKey = PaperBook.getInstance().read("session", "");
        HttpException ex = t;
        Response<?> error = ex.response();
        okhttp3.Response netWorkResponse = error.raw().networkResponse();
        Request request = error.raw().request();
        // Nothing is logged when there is no error body. The logged "body" is the raw response's
        // toString, not the body content.
        if (error.errorBody() != null) {
            String body = error.raw().toString();
            ContextHelper.addBeforeTabBugSnag(t, request, netWorkResponse);
            Timber.e(new UnsuccessFullResponseCode(request.url().toString() + " " + sessionKey, t), " " + sessionKey + " " + request.url().toString() + " " + request.method(), body);
        }
    }


    @Override
    public void onDialog(Dialog dialog) {

    }

    /**
     * Subclasses return true so that failed responses with result codes -1, 1 or 900 still reach
     * onSuccess.
     */
    public boolean selfService() {
        return false;
    }

    @Override
    public void onClick(boolean isScreenChange) {

    }

    private void showGameDialog(T response, WBaseResponse webBaseResponse) {

        // With a null context no dialog is shown and onSuccess is never called for this response.
        if (mContext != null) {
            // Activity.isDestroyed needs API 17, so older devices fall back to the app-running
            // flag.
            if (Build.VERSION.SDK_INT >= 17) {
                if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
                    return;
                }
            } else {
                if (mContext instanceof AppActivity && !AppActivity.isAppIsRunning()) {
                    return;
                }
            }
            onDialog(new GameHelper.Builder(mContext)
                    .setOnCancelListener(new AbsLovelyDialog.OnCancelGameDialogListener() {
                        @Override
                        public void onCanceled(DialogInterface dialog) {
                            // Each dialog exit, whether cancel, cancel button or positive button,
                            // delivers the held response to onSuccess before any follow-up action.
                            WSubscriber.this.onSuccess(response);
                        }
                    }).setOnClickListener(new AbsLovelyDialog.OnClickGameDialogListener() {

                        @Override
                        public void onClickedCancel(View v) {
                            WSubscriber.this.onSuccess(response);
                            WSubscriber.this.onClick(false);
                        }

                        @Override
                        public void onClickedGamePositive(GameResult gameResult, View v) {
                            WSubscriber.this.onSuccess(response);
                            WSubscriber.this.onDirections(gameResult);
                        }
                    }).show(webBaseResponse.getGameResult()));
        }
    }


    /**
     * Acts on the first button's direction only, 600 ms after the click. The Handler uses the
     * looper of the thread that calls this.
     */
    private void onDirections(final GameResult gameResult) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (gameResult.Buttons.get(0).getButtonDirect()) {
                    case CALL:
                        // CALL and GAME_VIDEO both report onClick(true); NEAR_LOADS only stores a
                        // flag and opens nothing.
                        WSubscriber.this.onClick(true);
                        break;
                    case NEAR_LOADS:
                        PaperBook.getInstance().write("game:pn:direction:key", true);
                        break;
                    case TRANSPORT_DOCUMENT:
                        TransportDocumentsSendActivity.start(WSubscriber.this.mContext, String.valueOf(gameResult.ExternalId));
                        break;
                    case MY_POINTS:
                        LeaderBoardActivity.start(WSubscriber.this.mContext, LeaderBoardActivity.class);
                        break;
                    case LEADER_BOARD:
                        LeaderBoardActivity.start(WSubscriber.this.mContext, LeaderBoardActivity.class);
                        break;
                    case DRIVER_DOCUMENTS:
                        DocumentDriverActivity.start(WSubscriber.this.mContext, DocumentDriverActivity.class);
                        break;
                    case GAME_VIDEO:
                        WSubscriber.this.onClick(true);
                }
            }
        }, 600);
    }

}
