/*
 * Shows the signed-in user's account screen with a header, a two-item menu and a logout link.
 * setUi registers with the event bus, injects api and user, fills the name and phone from user,
 * builds the menu and starts callProfile. A successful profile response creates the
 * company-information bottom sheet and fills the email and mobile phone, and the
 * COMPANY_INFORMATION menu item shows that sheet. Logout goes through a confirmation dialog into
 * callLogout, whose success calls PaperBook's logout and starts LandingActivity. onDestroy undoes
 * the event-bus registration made in setUi.
 */
package com.teltero.hwc.ui.company;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.SimpleMenu;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.UserDetail;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.L;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.ui.ChangePasswordActivity;
import com.teltero.hwc.ui.landing.LandingActivity;
import com.teltero.hwc.widgets.SingleRowInfoLayout;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ProfileCompanyActivity extends AppActivity implements SimpleMenu.OnMenuItemSelectListener {


    /**
     * Set by injection in setUi and used by both callLogout and callProfile.
     */
    @Inject
    Api api;
    /**
     * Supplies the header's name and initial phone number, and is the argument passed to the
     * logout request.
     */
    @Inject
    User user;

    // # widgets
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_email_address)
    TextView tv_email_address;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Stays null until callProfile succeeds, so onSelectedMenuItem checks it before showing the
     * sheet.
     */
    private BottomSheetFragment sheetFragment;


    /**
     * Shows a UserDetail's company fields in a bottom sheet. The detail is stored in the
     * fragment's arguments under KEY and read back once the view exists.
     */
    public static class BottomSheetFragment extends BottomSheetDialogFragment {

        private static final String KEY = "key:profile";

        /**
         * Putting the detail in the arguments Bundle rather than in a field keeps it available
         * when Android recreates the fragment.
         */
        public static BottomSheetFragment newInstance(UserDetail response) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY, response);

            BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
            bottomSheetFragment.setArguments(bundle);

            return bottomSheetFragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // attachToRoot is false because the dialog fragment attaches the returned view itself.
            return LayoutInflater.from(getActivity()).inflate(R.layout.custom_company_profile, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            ViewHolder viewHolder = new ViewHolder(view);

            UserDetail userDetail = getArguments().getParcelable(KEY);

            // A null detail leaves the rows showing whatever the layout defines.
            if (userDetail != null) {
                viewHolder.setData(userDetail);
            }
        }


        /**
         * ButterKnife.bind fills these fields through the generated
         * ProfileCompanyActivity$BottomSheetFragment$ViewHolder_ViewBinding class.
         */
        class ViewHolder {

            @BindView(R.id.sri_company_name)
            SingleRowInfoLayout sri_company_name;
            @BindView(R.id.sri_company_phone)
            SingleRowInfoLayout sri_company_phone;
            @BindView(R.id.sri_company_address)
            SingleRowInfoLayout sri_company_address;
            @BindView(R.id.sri_fax_number)
            SingleRowInfoLayout sri_fax_number;
            @BindView(R.id.sri_tax_number)
            SingleRowInfoLayout sri_tax_number;
            @BindView(R.id.sri_tax_office)
            SingleRowInfoLayout sri_tax_office;
            @BindView(R.id.sri_billing_address)
            SingleRowInfoLayout sri_billing_address;


            ViewHolder(View view) {
                ButterKnife.bind(this, view);

            }

            /**
             * Each UserDetail getter feeds exactly one row. The row fields are already bound by
             * the constructor.
             */
            void setData(UserDetail userDetail) {
                sri_company_name.setInfoVal(userDetail.getCompanyName());
                sri_company_address.setInfoVal(userDetail.getCompanyAddress());
                sri_fax_number.setInfoVal(userDetail.getCompanyFaxNumber());
                sri_company_phone.setInfoVal(userDetail.getCompanyPhoneNumber());
                sri_tax_number.setInfoVal(userDetail.getTaxNumber());
                sri_tax_office.setInfoVal(userDetail.getTaxOffice());
                sri_billing_address.setInfoVal(userDetail.getBillingAdress());
            }
        }


    }

    private void callLogout() {
        // The request runs on the io scheduler, and results are delivered on the main thread so
        // onSuccess can start an activity. onFailure is empty, so a failed request leaves the user
        // on this screen with no local change.
        api.logout(this.user).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new WSubscriber<WBaseResponse>() {
            @Override
            public Context getContext() {
                return ProfileCompanyActivity.this;
            }

            @Override
            public void onFailure(final Throwable e) {
            }

            @Override
            public void onSuccess(final WBaseResponse response) {
                PaperBook.getInstance().logout();
                LandingActivity.start(ProfileCompanyActivity.this);
            }

            @Override
            public Builder showProgress(Builder progressConfig) {
                // While the request runs, WSubscriber is asked to show progress with the
                // started_logout message.
                return progressConfig.isShow(true).setMessage(ProfileCompanyActivity.this.getString(R.string.started_logout));
            }
        });
    }

    private void callProfile() {
        // Uses the same io and main-thread split as callLogout. Unlike callLogout, it leaves
        // showProgress at WSubscriber's default.
        api.profileDetail().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new WSubscriber<WBaseResponse<UserDetail>>() {
            @Override
            public Context getContext() {
                return ProfileCompanyActivity.this;
            }

            @Override
            public void onFailure(final Throwable e) {
            }

            @Override
            public void onSuccess(final WBaseResponse<UserDetail> response) {
                // One detail feeds both the bottom sheet and the header. Its mobile phone replaces
                // the phone number that setUi took from user.
                UserDetail userDetail = response.getResult();
                ProfileCompanyActivity.this.sheetFragment = BottomSheetFragment.newInstance(userDetail);
                ProfileCompanyActivity.this.tv_email_address.setText(userDetail.getEmail());
                ProfileCompanyActivity.this.tv_phone_number.setText(userDetail.getMobilePhone());
            }

        });
    }

    @Override
    protected String getAnalyticHitName() {
        return getString(R.string.anly_profile_company);
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.RIGHT_IN_LEFT_OUT;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_profile_company;
    }

    /**
     * This screen reads nothing from its starting intent.
     */
    @Override
    protected void handleIntent(Intent intent) {

    }

    /**
     * Bound to tv_logout by ProfileCompanyActivity_ViewBinding. The positive button records
     * anly_ok, dismisses the dialog and logs out. The negative button and a cancel only record
     * anly_cancel.
     */
    @OnClick(R.id.tv_logout)
    void onClick() {
        InfoDialogFragment dialog = showInfo(R.string.dialog_logout_title,
                R.string.dialog_logout_description, R.string.btn_logout,
                R.string.btn_cancel);
        dialog.setOnClickDialogButtonsListener(new InfoDialogFragment.OnClickDialogButtonsListener() {
            @Override
            public void onClickedNegative(DialogInterface dialogInterface, AlertDialog e) {

                sendEventAnly(getString(R.string.anly_logout), getString(R.string.anly_cancel));
                e.dismiss();
            }

            @Override
            public void onClickedPositive(DialogInterface dialogInterface, AlertDialog e) {

                sendEventAnly(getString(R.string.anly_logout), getString(R.string.anly_ok));
                e.dismiss();
                // Logout starts only after the dialog is dismissed, so the logout progress is not
                // shown on top of it.
                callLogout();

            }
        });


        dialog.setOnCancelDialogListener(new InfoDialogFragment.OnCancelDialogListener() {
            @Override
            public void onCanceled(DialogInterface dialogInterface, AlertDialog e) {
                sendEventAnly(getString(R.string.anly_logout), getString(R.string.anly_cancel));
                L.e("you cancel me");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in setUi.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Every options item, including the toolbar's up arrow, is treated as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSelectedMenuItem(com.teltero.hwc.model.MenuItem menuItem) {
        switch (menuItem) {
            case COMPANY_INFORMATION: {
                // Before the profile response arrives, the sheet does not exist yet, so this tap
                // only records the screen hit.
                if (this.sheetFragment != null) {
                    this.sheetFragment.show(getSupportFragmentManager(), "BottomSheet");
                }
                sendScreenAnly(getString(R.string.anly_company_info));
                break;

            }
            case CHANGE_PASSWORD: {
                ChangePasswordActivity.start(this, true);
                break;
            }
        }
    }

    /**
     * Order matters: injection must come before user is read for the header and before callProfile
     * uses api. The request goes last so the header and menu exist when its response lands.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void setUi(final Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        // user and api are null until this call, and the next lines rely on both.
        Injector.getInstance(this).inject(this);

        super.setSupportActionBar(toolbar, getString(R.string.my_account));
        tv_name.setText(user.getFirstName() + " " + user.getLastName());
        tv_phone_number.setText(user.getPhoneNumber());
        SimpleMenu simpleMenu = new SimpleMenu.Builder(this)
                .withListView(lv)
                .addItem(com.teltero.hwc.model.MenuItem.COMPANY_INFORMATION)
                .addItem(com.teltero.hwc.model.MenuItem.CHANGE_PASSWORD)
                .setMenuItemSelectListener(this).build();
        simpleMenu.init();
        callProfile();

    }

}
