/*
 * Uploads the location rows waiting in the local database as one batch of tracks and follows each
 * row's status through the upload. When the service initializes, it registers on the event bus and
 * runs srSendWaitingLocations once, and onDestroy unregisters it. Each row is marked SENDING
 * before the request is sent. If the request fails, the row goes back to WAITING; once the server
 * answers, each track with a positive id becomes SENT. The request runs on the io scheduler, while
 * its callbacks run on the main thread.
 */
package com.teltero.hwc.services;

import android.content.Context;
import android.content.Intent;

import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.database.DatabaseManager;
import com.teltero.hwc.model.LocationHistoryDbObject;
import com.teltero.hwc.model.Track;
import com.teltero.hwc.model.TrackPositions;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.WebnakTools;
import com.teltero.hwc.tools.managers.EventBusManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * Bekleyen lokasyonları sunucuya gönderir; sunucu 403 dönerse servis durdurulur.
 */

public class LocationSenderService extends BaseServices {

    @Inject
    Api api;

    @Override
    void handleIntent(Intent intent) {

    }

    @Override
    void initService() {
        EventBusManager.getInstance().register(this);
        try {
            // A failure while reading or marking rows is only logged, and the service keeps
            // running; request failures arrive later through onFailure instead.
            srSendWaitingLocations();
        } catch (Exception ex) {
            Timber.d(ex, "ErrorLocSender:1799022:");
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Injector.getInstance(this).inject(this);
    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Synchronized on the service instance, so two calls cannot both read the same WAITING rows
     * before either marks them SENDING. Example: with a connection and three waiting rows, three
     * tracks are built, all three rows become SENDING, and one request carries them.
     */
    private synchronized void srSendWaitingLocations() throws Exception {
        List<LocationHistoryDbObject> waitingList = DatabaseManager.getInstance().findByStatus(LocationHistoryDbObject.Status.WAITING, 45L);
        boolean isConnected = WebnakTools.checkInternetConnection(this);
        if ((waitingList == null || waitingList.size() < 1) && !isConnected) {
            return;
        }

        final ArrayList<Track> trackArrayList = new ArrayList<>();

        // Without a connection nothing is marked, so the waiting rows stay WAITING for a later
        // run.
        if (!isConnected) {
            return;
        }

        if (waitingList != null) {
            for (LocationHistoryDbObject l : waitingList) {
                Track t = new Track(l);
                trackArrayList.add(t);
                // Marking each row SENDING before the request keeps it out of the next WAITING
                // query while the upload is in flight.
                DatabaseManager.getInstance().updateStatus(l.getId(), LocationHistoryDbObject.Status.SENDING);
            }
        }
        if (trackArrayList.size() > 0) {
            api.trackPositions(new TrackPositions(trackArrayList)).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribeOn(Schedulers.io()).
                    subscribe(new WSubscriber<WBaseResponse>() {
                        @Override
                        public Builder showProgress(Builder progress) {
                            return progress.isShow(false);
                        }

                        @Override
                        public Context getContext() {
                            return LocationSenderService.this;
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // Every track in the batch is set back to WAITING so a later run
                            // retries it; errors during this reset are swallowed.
                            try {
                                for (Track track : trackArrayList) {
                                    DatabaseManager.getInstance().updateStatus(track.getId(), LocationHistoryDbObject.Status.WAITING);
                                }
                            } catch (Exception ex) {

                            }
                            boolean shouldStopService = false;
                            // Non-HTTP errors and every status code other than 403 leave the
                            // service running, with the rows back in WAITING.
                            if (throwable != null && throwable instanceof HttpException) {
                                int statusCode = ((HttpException) throwable).code();

                                shouldStopService = statusCode == 403;
                            }
                            if (shouldStopService) {
                                // Drops the foreground notification, then stops the service both
                                // through stopSelf and through an explicit stopService on its own
                                // class.
                                LocationSenderService.this.stopForeground(true);
                                LocationSenderService.this.stopSelf();
                                Intent locIntent = new Intent(getContext(), LocationSenderService.class);
                                LocationSenderService.this.stopService(locIntent);
                            }
                        }

                        @Override
                        public void onSuccess(WBaseResponse baseResponse) {
                            for (Track track : trackArrayList) {
                                // trackId stays 0 when getId throws, and the check below then
                                // skips that track, leaving its row unchanged.
                                int trackId = 0;
                                try {
                                    trackId = track.getId();
                                } catch (ClassCastException cce) {
                                    cce.printStackTrace();
                                } catch (NullPointerException npe) {
                                    npe.printStackTrace();
                                }
                                if (trackId > 0)
                                    DatabaseManager.getInstance().updateStatus(trackId, LocationHistoryDbObject.Status.SENT);
                            }
                        }
                    });
        }

    }
}
