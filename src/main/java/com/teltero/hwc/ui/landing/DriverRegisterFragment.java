/*
 * Driver sign-up screen that checks name, surname, phone, plate number and the terms checkbox in
 * that order, then registers and logs the driver in through Api. onClick stops at the first failed
 * check, shows an error, sends an analytics error event and puts focus on that field. The
 * mCallingRegister flag keeps a second request from starting while one is in flight. callRegister
 * chains register to authenticate and stores the user in PaperBook; handleResponse then loads
 * analytics dimensions, and saveAndStartDriverActivity opens DriverActivity as a fresh task. setUi
 * must run first, because it installs the length limits and messages the checks use.
 */
package com.teltero.hwc.ui.landing;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.LoginRequest;
import com.teltero.hwc.model.RegisterConsumerRequest;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.FormatHelper;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.To;
import com.teltero.hwc.tools.WebnakTools;
import com.teltero.hwc.tools.RequestCodes;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.ui.LoginUserActivity;
import com.teltero.hwc.ui.driver.DriverActivity;
import com.teltero.hwc.widgets.EditTextValidator;
import com.teltero.hwc.widgets.TextViewCustom;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class DriverRegisterFragment extends BaseRegisterFragment {

  @Inject Api api;
  private Dialog gameResultDialog;
  /**
   * True from the moment a register request starts until the server rejects it, the request fails,
   * or the driver screen is started. While it is true, further send taps do nothing.
   */
  private boolean mCallingRegister;

  @BindView(R.id.ietl_name) EditTextValidator ietl_name;
  @BindView(R.id.ietl_surname) EditTextValidator ietl_surname;
  @BindView(R.id.ietl_license_plate_number) EditTextValidator ietl_license_plate_number;
  @BindView(R.id.etv_phone_number) EditTextValidator etv_phone_number;
  @BindView(R.id.tv_user_rule_desc) TextViewCustom tv_user_rule_desc;
  @BindView(R.id.cb_term_confirm) CheckBox cb_term_confirm;

  public static DriverRegisterFragment create() {
    DriverRegisterFragment fragment = new DriverRegisterFragment();
    return fragment;
  }

  @Override public String getAnalyticHintName() {
    return getString(R.string.anly_register_driver);
  }

  /**
   * Builds the request from the current field values; the phone read here is the same raw text
   * that onClick has already checked.
   */
  private void callRegister() {
    RegisterConsumerRequest request = new RegisterConsumerRequest();
    request.firstName = ietl_name.getTextString();
    request.lastName = ietl_surname.getTextString();
    request.mobilePhone = getPhoneNumber();
    request.licenseCode = ietl_license_plate_number.getTextString();
    request.documentCheck = cb_term_confirm.isChecked();

    // register is followed by authenticate for the same phone only when its response succeeds. A
    // rejected response reports its message and returns an empty observable, which emits nothing,
    // so onSuccess below is not reached for it.
    api.register(request)
        .observeOn(Schedulers.io())
        .flatMap(new Function<WBaseResponse, ObservableSource<WBaseResponse<User>>>() {
          @Override public ObservableSource<WBaseResponse<User>> apply(final WBaseResponse response)
              throws Exception {
            if (response.isSuccess()) {
              return api.authenticate(new LoginRequest(getPhoneNumber(), "1234"));
            } else {
              // The flatMap function runs on an io thread, so the flag reset, the analytics event
              // and the Toast are posted to the UI thread.
              getActivity().runOnUiThread(new Runnable() {
                @Override public void run() {
                  mCallingRegister = false;
                  sendEventError(response.resultMessage);
                  Toast.makeText(getContext(), response.resultMessage, Toast.LENGTH_SHORT)
                      .show();
                }
              });
              return Observable.empty();
            }
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new WSubscriber<WBaseResponse<User>>() {

          @Override public Context getContext() {
            return DriverRegisterFragment.this.getActivity();
          }

          // Resets the guard so the user can tap send again after a network or authentication
          // error.
          @Override public void onFailure(Throwable e) {
            mCallingRegister = false;
          }

          // Stores the authenticated user, then loads analytics dimensions before leaving this
          // screen.
          @Override public void onSuccess(WBaseResponse<User> response) {
            PaperBook.getInstance().login(response.getResult());
            DriverRegisterFragment.this.handleResponse();
          }
        });
  }

  /**
   * Serves all three bound views and tells them apart by view id; only tv_send runs the field
   * checks.
   */
  @OnClick({R.id.login, R.id.tv_send, R.id.info_image}) void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_send:
        if (!ietl_name.isValidAndShowErr()) {
          sendEventError(ietl_name.getErrorMessage());
          focusClear(ietl_name);
          return;
        }

        if (!ietl_surname.isValidAndShowErr()) {
          sendEventError(ietl_surname.getErrorMessage());
          focusClear(ietl_surname);
          return;
        }

        if (!etv_phone_number.isValidAndShowErr()) {
          sendEventError(etv_phone_number.getErrorMessage());
          focusClear(etv_phone_number);
          return;
        }

        // The phone must be exactly 10 digits, and ch is 0 for empty text, which fails the check
        // below. For example, 5321234567 passes this check and the next one, 4321234567 passes
        // this one but fails the leading-5 check, and 532123456 fails here on length.
        String mobilePhone = getPhoneNumber();
        char ch = (isEmpty(mobilePhone) || mobilePhone.length() <= 0) ? 0 : mobilePhone.charAt(0);
        if (ch == 0 || !(mobilePhone.length() == 10) || !FormatHelper.isAllNumbers(mobilePhone)) {
          etv_phone_number.showErr(getString(R.string.err_phone_length));
          sendEventError(etv_phone_number.getErrorMessage());
          focusClear(etv_phone_number);
          return;
        }

        // Gives a separate message for a number of the right length whose first digit is not 5.
        if (ch != '5') {
          etv_phone_number.showErr(getString(R.string.err_not_valid_phone));
          sendEventError(etv_phone_number.getErrorMessage());
          focusClear(etv_phone_number);
          return;
        }

        if (!ietl_license_plate_number.isValidAndShowErr()) {
          sendEventError(ietl_license_plate_number.getErrorMessage());
          focusClear(ietl_license_plate_number);
          return;
        }

        if (!cb_term_confirm.isChecked()) {
          String m = getString(R.string.pls_confirm_terms_and_condition);
          To.toastLong(getActivity(), m);
          sendEventError(m);
          return;
        }
        // The flag is set before the call, so a second tap during the request is ignored.
        if (!mCallingRegister) {
          mCallingRegister = true;
          callRegister();
        }
        break;
      case R.id.info_image:
        // The dialog cannot be cancelled by tapping outside it. Call dials the number held in the
        // anly_webnak_phone string, and Close only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setCancelable(false)
            .setPositiveButton(getString(R.string.call), new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.anly_webnak_phone)));
                startActivity(callIntent);
              }
            })
            .setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {

              }
            })
            .setMessage(getString(R.string.company_info_message))
            .show();
        // The message view can only be looked up after show(). If the lookup returns null, the
        // text keeps its default gravity.
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        if (messageText != null) {
          messageText.setGravity(Gravity.CENTER);
        }
        break;
      case R.id.login:
        Intent i = new Intent(getActivity(), LoginUserActivity.class);
        // Started from the host activity rather than the fragment, so the ACTIVITY_LOGIN result
        // goes to the activity's onActivityResult.
        getActivity().startActivityForResult(i, RequestCodes.ACTIVITY_LOGIN);
        sendEventLogin();
        break;
    }
  }

  @Override protected int getLayoutResource() {
    return R.layout.fragment_driver_register;
  }

  /**
   * Clearing focus and then requesting it moves focus back onto the failing field, even when that
   * field already held focus.
   */
  private void focusClear(View view) {
    view.clearFocus();
    view.requestFocus();
  }

  private String getPhoneNumber() {
    return etv_phone_number.getTextString();
  }

  /**
   * Loads analytics dimensions without a progress indicator. Both the success and failure paths
   * open the driver screen, so this step never holds up sign-up.
   */
  private void handleResponse() {
    Injector.getInstance(getContext()).inject(this);

    api.analyticsDimensions()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new WSubscriber<WBaseResponse<AnalyticsDimensions>>() {
          @Override public Context getContext() {
            return DriverRegisterFragment.this.getActivity();
          }

          @Override public void onFailure(Throwable e) {
            saveAndStartDriverActivity(null);
          }

          @Override public void onSuccess(WBaseResponse<AnalyticsDimensions> response) {
            saveAndStartDriverActivity((response != null) ? response.getResult() : null);
          }

          // isShow(false) keeps a progress indicator from being shown for this request.
          @Override public Builder showProgress(Builder builder) {
            return builder.isShow(false);
          }
        });
  }

  /**
   * Falls back to dimensions with user id "-1" when the fetch failed or returned nothing, so the
   * membership event and the login always get a value.
   */
  private void saveAndStartDriverActivity(AnalyticsDimensions analyticsDimensions) {
    if (analyticsDimensions == null) {
      analyticsDimensions = new AnalyticsDimensions();
      analyticsDimensions.setUserId("-1");
    }

    WebnakTools.closeKeyboard(getActivity());
    sendEventMember(analyticsDimensions.getUserId());
    PaperBook.getInstance().login(getPhoneNumber(), "1234", analyticsDimensions);
    final Intent i = new Intent(getActivity(), DriverActivity.class);
    // NEW_TASK with CLEAR_TASK removes the landing and register screens from the back stack, so
    // Back from the driver screen does not return here.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(i);
    getActivity().finish();
    // Reset only after the driver screen has been started, so no new send can begin in between.
    mCallingRegister = false;
  }

  /**
   * Every analytics event from this screen uses the driver member category; each helper differs
   * only in action and label.
   */
  private void sendEventError(String errorMessage) {
    sendEventAnly(getString(R.string.anly_member_driver),
        getString(R.string.anly_error), errorMessage);
  }

  private void sendEventLogin() {
    sendEventAnly(getString(R.string.anly_member_driver),
        getString(R.string.anly_login_category), getPhoneNumber());
  }

  private void sendEventMember(String userID) {
    sendEventAnly(getString(R.string.anly_member_driver),
        getString(R.string.anly_membership), userID);
  }

  private void startDriverActivity() {
    final Intent i = new Intent(getActivity(), DriverActivity.class);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(i);
    getActivity().finish();
  }

  /**
   * Undoes the event bus registration made in setUi, and dismisses the dialog if one is held.
   */
  @Override public void onDestroy() {
    EventBusManager.getInstance().unregister(this);
    if (gameResultDialog != null) {
      gameResultDialog.dismiss();
      gameResultDialog = null;
    }
    super.onDestroy();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Field limits set here: name and surname 2 to 40 characters, plate 7 to 10, and phone 1 to 40,
   * with the phone's real 10-digit rule enforced in onClick.
   */
  @Override protected void setUi(Bundle savedInstanceState) {
    super.setUi(savedInstanceState);
    Injector.getInstance(getContext()).inject(this);
    EventBusManager.getInstance().register(this);

    buildAgreementAndPrivacy(tv_user_rule_desc);

    ietl_name.setErrEmpty(getString(R.string.err_name_empty));
    ietl_name.setValidator(2, 40,
        getString(R.string.err_name_lenght), true);

    ietl_surname.setErrEmpty(getString(R.string.err_surname_empty));
    ietl_surname.setValidator(2, 40,
        getString(R.string.err_surname_lenght), true);

    ietl_license_plate_number.setErrEmpty(getString(R.string.err_license_empty));
    ietl_license_plate_number.setValidator(7, 10,
        getString(R.string.err_license_lenght), true);
    // Input is upper-cased and capped at 8 characters while typing, so with the validator's 7 to
    // 10 range only 7 or 8 characters can actually occur.
    ietl_license_plate_number.setFilters(new InputFilter[] {new InputFilter.AllCaps(), new InputFilter.LengthFilter(8)});

    etv_phone_number.setErrEmpty(getString(R.string.err_phone_empty));
    // The length error reuses the empty-phone message, since the length rule that matters is
    // checked in onClick.
    etv_phone_number.setValidator(1, 40,
        getString(R.string.err_phone_empty), true);
  }
}
