/*
 * Sends each analytics event to two sinks: a Google Analytics Tracker and a Facebook
 * AppEventsLogger, both taken from the application object. Custom dimensions stored in Paper under
 * "analytics:key" are read again on every call and copied into the Facebook bundle. The Facebook
 * event is named after the category, or after the screen for hits, with action and label added as
 * bundle entries.
 */
package com.teltero.hwc.tools;

import android.os.Bundle;
import android.text.TextUtils;

import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.KeyValue;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.paperdb.Paper;

public class WebnakAnalytics {

    /**
     * Returns a new, possibly empty Bundle each time, so callers can add entries without touching
     * stored data; a dimension with key "3" is stored as "Custom3".
     */
    private static Bundle getBundleDimens(){
        AnalyticsDimensions analyticsDimensions = Paper.book().read("analytics:key");
        Bundle bundle = new Bundle();
        if(analyticsDimensions!=null && analyticsDimensions.getDimensions()!=null) {

            if (analyticsDimensions.getDimensions() != null && analyticsDimensions.getDimensions().size() > 0) {


                for (KeyValue dimension : analyticsDimensions.getDimensions()) {
                    try {
                        bundle.putString("Custom" + dimension.getKey(), dimension.getValue());
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        return bundle;
    }


    /**
     * Any exception is swallowed, and one thrown by the Tracker send also skips the Facebook log.
     */
    public static void sendEvent(String category, String action) {
        try {
            WebnakApplication.getInstance().getTracker().send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
            Bundle bundle = getBundleDimens();
            bundle.putString("Action", action);
            WebnakApplication.getInstance().getLogger().logEvent(category,bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the two-argument form, this has no try block, so exceptions reach the caller; the
     * screen name set here stays on the tracker for later hits.
     */
    public static void sendEvent(String screen,String category, String action) {
        Tracker tracker = WebnakApplication.getInstance().getTracker();
        tracker.setScreenName(screen);
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
        Bundle bundle = getBundleDimens();
        bundle.putString("Action",action);
        WebnakApplication.getInstance().getLogger().logEvent(category,bundle);

    }
    /**
     * Same as the three-argument form, with a label added to both the hit and the bundle.
     */
    public static void sendEvent(String screen,String category, String action, String label) {
        Tracker tracker = WebnakApplication.getInstance().getTracker();
        tracker.setScreenName(screen);
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());

        Bundle bundle = getBundleDimens();
        bundle.putString("Action",action);
        bundle.putString("Label", label);
        WebnakApplication.getInstance().getLogger().logEvent(category,bundle);


    }


    /**
     * Sends a hit without an action, passing category and label through L.e first.
     */
    public static void sendEventWithoutAction(String category,String label){
        try {
            L.e(category+"label>"+label);
            WebnakApplication.getInstance().getTracker().send(new HitBuilders.EventBuilder().setCategory(category).setLabel(label).build());
            Bundle bundle = getBundleDimens();
            bundle.putString("Label", label);
            WebnakApplication.getInstance().getLogger().logEvent(category,bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Matches the four-argument form but leaves the tracker's screen name unchanged and swallows
     * exceptions.
     */
    public static void sendEventWithoutName(String category,String action,String label){
        try {

            WebnakApplication.getInstance().getTracker().send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
            Bundle bundle = getBundleDimens();
            bundle.putString("Action", action);
            bundle.putString("Label", label);
            WebnakApplication.getInstance().getLogger().logEvent(category,bundle);

        } catch (Exception e) {
        }
    }


    public static void sendHit( String screenName) {
        Bundle bundle = getBundleDimens();
        AppEventsLogger logger = WebnakApplication.getInstance().getLogger();

        Tracker tracker = WebnakApplication.getInstance().getTracker();
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
            AnalyticsDimensions analyticsDimensions = Paper.book().read("analytics:key");
        // Dimensions and user id are applied only when the stored list is non-empty. Each key must
        // be an integer string such as "2", because Integer.parseInt turns it into the dimension
        // index and only ClassCastException is caught.
        if(analyticsDimensions!=null &&analyticsDimensions.getDimensions()!=null && analyticsDimensions.getDimensions().size()>0){
        if(!TextUtils.isEmpty(analyticsDimensions.getUserId())){
            tracker.set("&uid", analyticsDimensions.getUserId());
        }

        for (KeyValue dimension : analyticsDimensions.getDimensions()) {
            try {
                bundle.putString("Custom"+dimension.getKey(),dimension.getValue());
                builder.setCustomDimension(Integer.parseInt(dimension.getKey()),dimension.getValue());
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        }
        // The screen name is set before sending, so the screen-view hit carries it.
        logger.logEvent(screenName,bundle);
        tracker.setScreenName(screenName);
        tracker.send(builder.build());

    }




    /**
     * Logs only to Facebook, as a content view valued at price in TRY. The price must parse as a
     * double, e.g. "12.5", or the exception is swallowed and nothing is sent.
     */
    public static void sendPixelEvent(String contentId,String price){
        try {
            Bundle bundle = getBundleDimens();
            bundle.putString("fb_currency","TRY");
            bundle.putString("fb_content_type","product");
            bundle.putString("fb_content_id",contentId);
            WebnakApplication.getInstance().getLogger().logEvent("fb_mobile_content_view",Double.parseDouble(price),bundle);
        } catch (Exception e) {
        }
    }


}
