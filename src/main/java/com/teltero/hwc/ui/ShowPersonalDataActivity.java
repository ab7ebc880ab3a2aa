/*
 * Shows one of three personal-data documents in a WebView, loading a URL taken from locally stored
 * Parameters. start records the document type as an ordinal, and handleIntent decodes it into
 * mPersonalDataType. setUi picks the toolbar title and the URL field from that type, then hands
 * the title to setSupportActionBar.
 */
package com.teltero.hwc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.Parameters;
import com.teltero.hwc.network.repos.Api;

import io.paperdb.Paper;

public class ShowPersonalDataActivity extends AppActivity {

    private static final String EXT_TYPE = "EXT_TYPE";
    private static final String EXT_SCREEN_TYPE = "EXT_SCREEN_TYPE";

    @Inject
    Api mApi;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.web_view)
    WebView web_view;


    private PersonalDataType mPersonalDataType;

    public enum PersonalDataType {
        PERSONAL_DATA, OPEN_CONSENT, INFORMATION_REQUEST
    }

    /**
     * The screen type is only added when given; the document type is always required.
     */
    public static void start(@NonNull Context mContext, @NonNull PersonalDataType personalDataType, @Nullable ScreenType screenType) {
        Intent intent = new Intent(mContext, ShowPersonalDataActivity.class);
        intent.putExtra(EXT_TYPE, personalDataType.ordinal());
        if (screenType != null) {
            intent.putExtra(EXT_SCREEN_TYPE, screenType.ordinal());
        }
        mContext.startActivity(intent);
    }

    @Nullable
    @Override
    protected String getAnalyticHitName() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        // A missing extra defaults to ordinal 0, PERSONAL_DATA; an out-of-range ordinal throws on
        // indexing.
        final int typeOrdinal = intent.getIntExtra(EXT_TYPE, 0);
        mPersonalDataType = PersonalDataType.values()[typeOrdinal];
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

    @Override
    protected void setUi(@Nullable Bundle savedInstanceState) {
        Injector.getInstance(this).inject(this);

        String toolbarTitle = "";
        // Parameters are read without a default, so this relies on them having been saved under
        // parameters:key earlier.
        final Parameters parameters = Paper.book().read("parameters:key");


        // Each document type maps to one Parameters field and one title string; the title keeps
        // its empty default only if no case matches.
        switch (mPersonalDataType) {
            case OPEN_CONSENT:
                toolbarTitle = getString(R.string.open_consent_statement);
                web_view.loadUrl(parameters.OpenConsentStatement);
                break;

            case PERSONAL_DATA:
                toolbarTitle = getString(R.string.personal_data);
                web_view.loadUrl(parameters.PersonalDataProcessingPolicy);
                break;

            case INFORMATION_REQUEST:
                toolbarTitle = getString(R.string.information_request);
                web_view.loadUrl(parameters.InformationRequestForm);
                break;
        }

        // The title is applied after the switch, so it always matches the page loaded above.
        setSupportActionBar(toolbar, toolbarTitle);
    }

    @Nullable
    @Override
    protected AnimType getAnimType() {
        return null;
    }
}
