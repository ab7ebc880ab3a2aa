package com.teltero.hwc.ui.landing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;

/**
 * Hosts the driver's sign-up form, DriverRegisterFragment. The fragment itself registers, logs in,
 * opens DriverActivity and finishes this activity.
 */
public class RegisterActivity extends AppActivity {

    private static final String EXT_IS_DRIVER = "EXT_IS_DRIVER";

    private boolean mIsDriver;

    /**
     * @param isDriver true shows the driver's form. The company signs up in
     *                 CompanyRegisterActivity instead.
     */
    public static void start(Context context, boolean isDriver) {
        Intent starter = new Intent(context, RegisterActivity.class);
        starter.putExtra(EXT_IS_DRIVER, isDriver);
        context.startActivity(starter);
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.SLIDE_FROM_BOTTOM;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_register;
    }

    /**
     * The form sends its own screen hit.
     */
    @Override
    protected String getAnalyticHitName() {
        return null;
    }

    @Override
    protected void handleIntent(Intent intent) {
        mIsDriver = intent.getBooleanExtra(EXT_IS_DRIVER, false);
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        // After a re-creation the fragment manager has already restored the form.
        if (savedInstanceState == null && mIsDriver) {
            addFragment(DriverRegisterFragment.create(), R.id.register_container);
        }
    }
}
