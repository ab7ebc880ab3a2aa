/*
 * Shows one image full screen: either a drawable resource or an image that Picasso loads from a
 * string location, chosen by the extra passed to a start method. handleIntent reads the extras and
 * leaves the screen when neither is present. setUi injects Picasso, sets the toolbar and fills
 * iv_document, preferring the string when it is not empty. While the screen is resumed, the
 * application's isDriverRun flag is true.
 */
package com.teltero.hwc.ui.driver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;

import com.teltero.hwc.R;
import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Injector;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class ImageExamplesActivity extends AppActivity {


    private static final String EXTRA_DRAW_RES = "EXTRA_DRAW_RES";
    private static final String EXTRA_BASE64_URL = "EXTRA_BASE64_URL";

    public static void start(Context context, int drawRes) {
        Intent starter = new Intent(context, ImageExamplesActivity.class);
        starter.putExtra(EXTRA_DRAW_RES, drawRes);
        context.startActivity(starter);
    }

    /**
     * Opens the viewer on a string location that Picasso loads; this takes precedence over a
     * drawable id whenever it is not empty.
     */
    public static void start(Context context, String base64Url) {
        Intent starter = new Intent(context, ImageExamplesActivity.class);
        starter.putExtra(EXTRA_BASE64_URL, base64Url);
        context.startActivity(starter);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_document)
    ImageView iv_document;

    @Inject
    Picasso picasso;

    private int mDrawRes;
    private String mBase64Url;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_image_examples;
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.RIGHT_IN_LEFT_OUT;
    }

    @Override
    protected String getAnalyticHitName() {
        return "";
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing drawable extra reads as 0 and a missing URL as null, so a start with neither
        // calls onBackPressed.
        mDrawRes = intent.getIntExtra(EXTRA_DRAW_RES, 0);
        mBase64Url = intent.getStringExtra(EXTRA_BASE64_URL);
        if (mDrawRes == 0 && isEmpty(mBase64Url)) {
            onBackPressed();
        }
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {

        // Injection must come before the Picasso branch, because picasso is null until then.
        Injector.getInstance(this).inject(this);
        setSupportActionBar(toolbar, getString(R.string.show));

        if (isEmpty(mBase64Url)) {
            iv_document.setImageResource(mDrawRes);
        } else {
            // Both NO_CACHE policies make Picasso skip its memory and network caches, so each
            // opening fetches the image again. fit with centerInside waits for the view's size and
            // scales the image to lie inside it. The callback ignores both success and error.
            picasso.load(mBase64Url).networkPolicy(NetworkPolicy.NO_CACHE, new NetworkPolicy[0])
                    .memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0]).centerInside()
                    .fit().into(iv_document, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any toolbar item, home included, closes the screen.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is true only between onResume and onPause of this screen.
        WebnakApplication.getInstance().isDriverRun = true;
    }

    @Override
    protected void onPause() {
        WebnakApplication.getInstance().isDriverRun = false;
        super.onPause();
    }
}
