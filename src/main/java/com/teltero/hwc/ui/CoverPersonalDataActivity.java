/*
 * Shows a three-entry personal-data menu and opens ShowPersonalDataActivity for the chosen entry.
 * setUi sets the toolbar title, injects dependencies and wires a SimpleMenu to the list view with
 * this activity as its listener, so taps come back through onSelectedMenuItem. The toolbar's home
 * button goes back.
 */
package com.teltero.hwc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.SimpleMenu;
import com.teltero.hwc.network.repos.Api;

public class CoverPersonalDataActivity extends AppActivity
        implements SimpleMenu.OnMenuItemSelectListener {
    /**
     * Bound views are package-visible so the view binding class in this package can assign and
     * clear them.
     */
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    /**
     * Set by CoverPersonalDataActivity_MembersInjector during the inject call in setUi.
     */
    Api mApi;

    @Override
    protected String getAnalyticHitName() {
        return null;
    }

    @Override
    protected AnimType getAnimType() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cover_personal_data;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home (up) arrow behaves like Back; for every item the event is still passed to
            // the superclass afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSelectedMenuItem(com.teltero.hwc.model.MenuItem item) {
        switch (item) {
            case PERSONAL_DATA:
                ShowPersonalDataActivity.start(this, ShowPersonalDataActivity.PersonalDataType.PERSONAL_DATA, null);
                break;
            case OPEN_CONSENT:
                ShowPersonalDataActivity.start(this, ShowPersonalDataActivity.PersonalDataType.OPEN_CONSENT, null);
                break;
            case INFORMATION_REQUEST:
                ShowPersonalDataActivity.start(this, ShowPersonalDataActivity.PersonalDataType.INFORMATION_REQUEST, null);
                break;
            default:
                break;
        }

    }

    @Override
    protected void setUi(Bundle state) {
        setSupportActionBar(toolbar, getString(R.string.cover_personal_data));
        Injector.getInstance(this).inject(this);

        // The builder takes the list view, the three entries in the order added and this activity
        // as listener; build().init() then sets the menu up on the list.
        SimpleMenu.Builder lm = new SimpleMenu.Builder(this);
        lm.withListView(lv).
                addItem(com.teltero.hwc.model.MenuItem.PERSONAL_DATA).
                addItem(com.teltero.hwc.model.MenuItem.OPEN_CONSENT).
                addItem(com.teltero.hwc.model.MenuItem.INFORMATION_REQUEST).
                setMenuItemSelectListener(this);
        lm.build().init();

    }
}
