package com.teltero.hwc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.widgets.TextViewCustom;

/**
 * Plain information screen: what the app does and its version. It calls no Api, so it is not
 * injected. The screen type only picks the analytics hit name.
 */
public class AboutUsActivity extends AppActivity {

    private static final String EXTRA_SCREEN_TYPE = "SCREEN_TYPE";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.tv_about)
    TextViewCustom tv_about;
    @BindView(R.id.tv_version)
    TextView tv_version;

    private ScreenType mType = ScreenType.DRIVER;

    public static void startActivity(Context context, ScreenType type) {
        Intent starter = new Intent(context, AboutUsActivity.class);
        // Sent as the ordinal, like the other screens that take a ScreenType.
        starter.putExtra(EXTRA_SCREEN_TYPE, type.ordinal());
        context.startActivity(starter);
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.RIGHT_IN_LEFT_OUT;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void handleIntent(Intent intent) {
        int intType = intent.getIntExtra(EXTRA_SCREEN_TYPE, 0);
        mType = ScreenType.values()[intType];
    }

    @Override
    protected String getAnalyticHitName() {
        return mType == ScreenType.DRIVER ? getString(R.string.anly_about_us_ya)
                : getString(R.string.anly_about_us_yv);
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        tv_toolbar_title.setText(getString(R.string.about_us));
        tv_about.setText(getString(R.string.about_us_text, getString(R.string.app_name)));

        // The version shown is the installed package's version name.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tv_version.setText(getString(R.string.about_us_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            tv_version.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
