/*
 * Declares the two halves of the driver screen's contract. One half is the callbacks a view
 * receives with results and notifications. The other is the actions its presenter accepts, which
 * add intent, activity-result, drawer and notification handling to the common Presenter lifecycle.
 */
package com.teltero.hwc.injector.persenter;

import android.content.Intent;

import com.teltero.hwc.model.DrawerItem;
import com.teltero.hwc.model.NotificationIntent;
import com.teltero.hwc.model.Transportation;
import com.teltero.hwc.model.UserSummary;
import com.teltero.hwc.model.WBaseResponse;

/**
 * Contract between the driver presenter and the driver view.
 *
 * {@link DriverPresenter} implements {@link DriverPresenterImpl}
 * and reports back to a {@link View}.
 *
 */
public interface DriverView {

    interface View {

        void onNotificationIntent(NotificationIntent model);

        void onFirstLogin();

        /**
         * DriverPresenter calls this only with true, after the location settings dialog returns
         * RESULT_OK.
         */
        void onSettingLocationProvider(boolean b);

        void onTenderLoadError(String error);

        void onTenderBidSuccess();

        void changedNotificationStatus(boolean b);

        /**
         * Receives the raw response, successful or not, plus the flag passed to the request.
         */
        void onGetTransportDetailAndOpenDetail(WBaseResponse<Transportation> model,
                                               boolean isDocument);

        void onUpdateVehicleSuccess();

        void onUserSummaryCatch(UserSummary result);

    }

    interface DriverPresenterImpl extends Presenter {
        void handleIntent(Intent intent);

        void onActivityResult(int requestCode, int resultCode,
                              Intent data);

        void onDrawerItemClicked(DrawerItem item);

        void notificationSettingChange(boolean b);

        void pushNotificationAnly(NotificationIntent model);

        void handleNewIntent(Intent intent);

        void getTransportationAndOpenDetail(String id, boolean isDocument);

        void stop();

        void settingLocationProviderRequest();
    }
}
