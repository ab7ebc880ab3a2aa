/*
 * Keeps at most one pending deep link under a Paper key. init parses an incoming intent's URI into
 * a DeepLink; getDeepLink, hasDeepLink and destroy read or clear the stored value. Intents without
 * data leave the stored link untouched.
 */
package com.teltero.hwc.tools;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.teltero.hwc.model.DeepLink;

import io.paperdb.Paper;

import java.util.List;

public class DeepLinkDispatcher {

    public static void destroy() {
        PaperBook.getInstance().delete("deep:link:key");
    }


    public static DeepLink getDeepLink() {
        return Paper.book().read("deep:link:key");
    }

    public static boolean hasDeepLink() {
        return Paper.book().read("deep:link:key") != null;
    }

    /**
     * Parses the link data of the intent and stores the matching deep link, or clears it when nothing matches.
     */
    public static void init(Intent appLinkIntent) {
        if (appLinkIntent != null && appLinkIntent.getData() != null) {
            // Clearing first means a link from an earlier intent never outlives a new one with
            // data.
            destroy();

            Uri appLinkData = appLinkIntent.getData();
            String scheme = appLinkData.getScheme();
            List<String> params = appLinkData.getPathSegments();

            DeepLink deepLink = null;
            // Branches are tried in order and the first match wins. For example, https with
            // segments [X, 42], where X contains both "ilan" and "detay", becomes a detail link
            // with id 42.
            if (!TextUtils.isEmpty(scheme) && (scheme.contains("http") || scheme.contains("webnak")) && params != null && params.size() > 1 && params.get(0).contains("ilan") && params.get(0).contains("detay")) {
                String key = params.get(0);
                String value = params.get(1);

                deepLink = new DeepLink();
                deepLink.type = DeepLink.TYPE.TENDER_DETAIL;
                deepLink.queryDeepLink = key;
                deepLink.queryIdDeepLink = value;
            } else if (!TextUtils.isEmpty(scheme) && scheme.contains("webnak") && params != null && appLinkData.getHost() != null && appLinkData.getHost().contains("ilanlar")) {
                deepLink = new DeepLink();
                deepLink.type = DeepLink.TYPE.TENDERS;
                deepLink.queryDeepLink = "ilanlar";
                deepLink.queryIdDeepLink = null;
            } else if (!TextUtils.isEmpty(scheme) && scheme.contains("webnak") && params != null) {
                // Any other URI with the custom scheme becomes a detail link; with no path
                // segments the id falls back to "-1".
                String id = params.size() >= 1 ? params.get(0) : "-1";
                deepLink = new DeepLink();
                deepLink.type = DeepLink.TYPE.TENDER_DETAIL;
                deepLink.queryDeepLink = "ilan-detayi";
                deepLink.queryIdDeepLink = id;
            } else if (!TextUtils.isEmpty(scheme) && scheme.contains("http") && params != null && params.size() > 0 && params.get(0).toLowerCase().contains("fatura")) {
                deepLink = new DeepLink();
                deepLink.type = DeepLink.TYPE.TAX;
                deepLink.queryDeepLink = "fatura";
                deepLink.isBillingInfoDirect = true;
            }

            if (deepLink != null) {
                PaperBook.getInstance().write("deep:link:key", deepLink);
            } else {
                PaperBook.getInstance().delete("deep:link:key");
            }
        }
    }
}
