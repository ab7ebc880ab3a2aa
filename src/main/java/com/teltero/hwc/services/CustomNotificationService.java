/*
 * Shows push notifications as floating overlay windows drawn above other apps. Each onStartCommand
 * calls addViewOnCreate to inflate a new layout, add it to the WindowManager and bind it into
 * mHolder. The new view is stored in mViewsMap under a millisecond timestamp key. One of its
 * sections is then filled (plain message, addresses, morning prompt or document upload) from the
 * intent's message extra and the TypeID in its "7B" JSON extra. Close handlers drop one overlay
 * through removeById, which stops the service once the map is empty. Other handlers launch
 * SplashActivity or a phone call and clear every overlay through removeAllViews. The drag state
 * fields are shared by all overlays.
 */
package com.teltero.hwc.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;
import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.model.PushNewTenderObj;
import com.teltero.hwc.tools.L;
import com.teltero.hwc.tools.PushTools;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.tools.managers.WebnakPrefs;
import com.teltero.hwc.ui.SplashActivity;
import com.teltero.hwc.ui.driver.DriverActivity;
import com.teltero.hwc.widgets.materialintro.utils.Utils;
import com.webnak.exceptions.NotificationDataParseError;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Runs as a started, not bound, service. Every path of onStartCommand returns
 * START_REDELIVER_INTENT, so if the process is killed the system restarts the service with the
 * last delivered intent.
 */
@SuppressLint("UseSparseArrays")
public class CustomNotificationService extends Service
{

    /**
     * Holds the views of one inflated overlay. ButterKnife.bind fills these fields through
     * CustomNotificationService$ViewHolder_ViewBinding, which writes them directly, so they have
     * to stay visible within the package under these names.
     */
    static class ViewHolder
    {
        @BindView(R.id.tv_address_from)
        TextView tv_address_from;
        @BindView(R.id.tv_address_to)
        TextView tv_address_to;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_custom_desc)
        TextView tv_custom_desc;
        /**
         * ll_with_buttons, ll_single, ll_good_morning and ll_upload_document are the alternative
         * sections that onStartCommand switches between with setVisibility.
         */
        @BindView(R.id.ll_with_buttons)
        LinearLayout ll_with_buttons;
        @BindView(R.id.ll_single)
        LinearLayout ll_single;

        @BindView(R.id.ll_good_morning)
        LinearLayout ll_good_morning;
        @BindView(R.id.tv_custom_desc_morning)
        TextView tv_custom_desc_morning;
        @BindView(R.id.btn_accept_morning)
        Button btn_accept_morning;
        @BindView(R.id.btn_decline_morning)
        TextView btn_decline_morning;

        @BindView(R.id.btn_cancel)
        TextView btn_cancel;
        @BindView(R.id.btn_detail)
        Button btn_detail;
        @BindView(R.id.tv_close_single)
        TextView tv_close_single;
        @BindView(R.id.ibtn_close)
        ImageButton ibtn_close;

        @BindView(R.id.btn_detail_single)
        Button btn_detail_single;

        //UPLOAD_DOCUMENT_7BTYPE
        @BindView(R.id.ll_upload_document)
        LinearLayout ll_upload_document;
        @BindView(R.id.ibtn_close_upload)
        ImageButton ibtn_close_upload;
        @BindView(R.id.btn_upload_document)
        Button btn_upload_document;
        @BindView(R.id.btn_call_center)
        TextView btn_call_center;
        @BindView(R.id.tv_upload_message)
        TextView tv_upload_message;

        /**
         * Binding throws if the inflated layout lacks any bound ID. addViewOnCreate calls this
         * inside onStartCommand's outer try, so such a failure is logged there.
         */
        ViewHolder(final View view)
        {
            ButterKnife.bind(this, view);
        }
    }


    // DEFINE Variable First
    private HashMap<Long, View> mViewsMap = new HashMap<>();
    /**
     * Fetched again by addViewOnCreate and setWindowsIfNull before they use it; updateViews relies
     * on the value addViewOnCreate stored.
     */
    private WindowManager windowManager;
    /**
     * Display size in pixels from the latest addViewOnCreate. The drag handler clamps the window's
     * top-left corner to 0..screenWidth and 0..screenHeight.
     */
    private int screenWidth;
    private int screenHeight;
    private int newX;
    private int newY;
    /**
     * True between ACTION_DOWN and ACTION_UP; ACTION_MOVE events are ignored while it is false.
     */
    private boolean inDragMode;
    /**
     * Window position (params.x/params.y) captured at ACTION_DOWN, the base that moves are added
     * to.
     */
    private int initX;
    private int initY;
    /**
     * Raw screen point of the press, compared with the release point to tell a tap from a drag.
     */
    private int startX;
    private int startY;
    /**
     * Distance of the press from the view's left and top edges, subtracted from the raw finger
     * position during moves.
     */
    private int initViewX;
    private int initViewY;
    /**
     * Holder of the newest overlay only. Each start replaces it, so the handlers wired in
     * onStartCommand always attach to the most recently inflated layout.
     */
    private ViewHolder mHolder;


    public CustomNotificationService()
    {
        L.e("notifbug", "constructor");
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent)
    {
        L.e("notifbug", "bind");
        // Returning null means the service cannot be bound; it is driven only by start intents.
        return null;
    }

    @Override
    public void onRebind(final Intent intent)
    {
        L.e("notifbug", "rebind");
        super.onRebind(intent);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public void onDestroy()
    {
        // Removes every overlay window still held in mViewsMap, so no floating view outlives the
        // service. Any failure is printed and swallowed so that super.onDestroy() still runs.
        L.e("notifbug", "ondestroy");
        try
        {
            // Ensures windowManager is set even if this instance never created an overlay.
            setWindowsIfNull();
            for (final Long ID : mViewsMap.keySet())
            {
                final View view = mViewsMap.get(ID);
                if (view != null)
                    windowManager.removeView(view);
            }

            // Empties mViewsMap. The views were already removed by the loop above, so any failure
            // from its per-view removals is caught inside removeAllViews.
            removeAllViews();
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId)
    {

        try
        {
            // If WebnakPrefs already holds this Id, the Id is removed from the store and nothing
            // is shown. This check runs before any overlay is inflated.
            if (intent != null && intent.hasExtra("Id"))
            {
                final String idr = intent.getStringExtra("Id");
                if (WebnakPrefs.getInstance().hasPushId(idr))
                {
                    WebnakPrefs.getInstance().removePushId(idr);
                    return Service.START_REDELIVER_INTENT;
                }
            }
        }
        catch(final Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            // addViewOnCreate assigns mHolder before it attempts addView. Even when it returns
            // null, the listener wiring below still has a holder to act on.
            final View view = addViewOnCreate();
            // Two starts within the same millisecond get the same key, and the map then keeps only
            // the later view.
            final Long ID = System.currentTimeMillis();


            // A failed add leaves the map unchanged, and the service stops only if no earlier
            // overlay is still showing. stopSelf(startId) has no effect if a newer start request
            // has already arrived.
            if (view != null)
                mViewsMap.put(ID, view);
            else if (mViewsMap.isEmpty())
                stopSelf(startId);
            // Each close-style button carries its own overlay's key as a tag. Its click handler
            // therefore removes only the window it belongs to, not whichever overlay mHolder
            // points at later.
            mHolder.btn_cancel.setTag(ID);
            // Every handler captures this call's intent, so that intent's "Id" and extras are what
            // gets recorded or forwarded when the button is pressed.
            mHolder.btn_cancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    try
                    {
                        // remove current view only
                        final String notify_id = getIdFromIntent(intent);
                        final Long ID = (Long) view.getTag();
                        removeById(ID, notify_id);
                    }
                    catch (final Exception e)
                    {
                    }
                }
            });//CLOSE


            // Calls resetPushIntent and opens the app at SplashActivity with every extra from the
            // push intent, then removes all overlays.
            mHolder.btn_detail.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    try
                    {
                        WebnakPrefs.getInstance().resetPushIntent();
                    }
                    catch (final Exception e)
                    {
                        e.printStackTrace();
                    }

                    // stopSelf only requests the stop. onDestroy cannot run until this click
                    // handler returns on the main thread, so the activity launch and view removal
                    // below still happen.
                    stopSelf();
                    final Intent i = new Intent(getBaseContext(), SplashActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtras(intent);
                    // Intent Data
                    startActivity(i);

                    removeAllViews();
                    stopSelf();
                }
            }); // DETAIL


            // GIVEN Buttons
            mHolder.btn_detail_single.setTag(ID);
            mHolder.tv_close_single.setTag(ID);

            // Follows the same flow as btn_detail: resetPushIntent, launch SplashActivity with the
            // push extras, then remove every overlay.
            mHolder.btn_accept_morning.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    try
                    {
                        WebnakPrefs.getInstance().resetPushIntent();
                    }
                    catch (final Exception e)
                    {
                        e.printStackTrace();
                    }
                    stopSelf();
                    final Intent i = new Intent(getBaseContext(), SplashActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtras(intent);
                    // Intent Data
                    startActivity(i);

                    removeAllViews();
                    stopSelf();
                }
            });

            // Records an analytics event, then opens SplashActivity only when neither
            // DriverActivity._isRunning nor the application's isDriverRun flag is set. All
            // overlays are removed either way.
            mHolder.btn_decline_morning.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    try
                    {
                        WebnakPrefs.getInstance().resetPushIntent();
                    }
                    catch (final Exception e)
                    {
                    }

                    WebnakAnalytics.sendEvent(getString(R.string.anly_notification),getString(R.string.go_app));
                    stopSelf();
                    if(!DriverActivity._isRunning && !WebnakApplication.getInstance().isDriverRun)
                    {
                        final Intent i = new Intent(getBaseContext(), SplashActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Marks the original intent with NOTIFY_ON_CENTER before its extras are
                        // copied, so SplashActivity receives the flag.
                        if(intent!=null)
                            intent.putExtra("NOTIFY_ON_CENTER",true);
                        i.putExtras(intent);
                        // Intent Data
                        startActivity(i);
                    }
                    removeAllViews();
                    stopSelf();
                }
            });

            mHolder.btn_accept_morning.setTag(ID);
            mHolder.btn_decline_morning.setTag(ID);

            // Reads the overlay key set on this view above and removes only that window, first
            // recording the notification Id through removeById.
            mHolder.tv_close_single.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {

                    final String notify_id = getIdFromIntent(intent);
                    final Long ID = (Long) view.getTag();
                    removeById(ID, notify_id);
                }
            }); // CLOSE
            // Opens SplashActivity with the push extras like btn_detail, but without calling
            // resetPushIntent first.
            mHolder.btn_detail_single.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    stopSelf();

                    final Intent i = new Intent(getBaseContext(), SplashActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtras(intent);
                    // Intent Data
                    startActivity(i);

                    removeAllViews();
                    stopSelf();
                }
            }); // DETAIL


            mHolder.ibtn_close.setTag(ID);
            mHolder.ibtn_close.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    try
                    {
                        // remove current view only
                        final String notify_id = getIdFromIntent(intent);
                        final Long ID = (Long) view.getTag();
                        removeById(ID, notify_id);
                    }
                    catch (final Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // UPLOAD DOCUMENT BUTTONS
            mHolder.ibtn_close_upload.setTag(ID);
            mHolder.ibtn_close_upload.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    try
                    {
                        // remove current view only
                        final String notify_id = getIdFromIntent(intent);
                        final Long ID = (Long) view.getTag();
                        removeById(ID, notify_id);
                    }
                    catch (final Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            mHolder.btn_upload_document.setTag(ID);
            mHolder.btn_upload_document.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    try
                    {
                        WebnakPrefs.getInstance().resetPushIntent();
                    }
                    catch (final Exception e)
                    {
                        e.printStackTrace();
                    }

                    stopSelf();
                    final Intent i = new Intent(getBaseContext(), SplashActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtras(intent);
                    // Intent Data
                    startActivity(i);

                    removeAllViews();
                    stopSelf();
                }
            }); // DETAIL
            mHolder.btn_call_center.setTag(ID);
            // Closes this overlay through removeById before branching, so the window is gone
            // whether a call is placed or the app is opened.
            mHolder.btn_call_center.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    try
                    {
                        // remove current view only
                        final String notify_id = getIdFromIntent(intent);
                        final Long ID = (Long) view.getTag();
                        removeById(ID, notify_id);
                    }
                    catch (final Exception e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        // Without CALL_PHONE permission, open the app to ask for it

                        if(ActivityCompat.checkSelfPermission(getBaseContext(), Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED) {
                            stopSelf();
                            final Intent i = new Intent(getBaseContext(), SplashActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The flag is written into the original intent so that copying its
                            // extras carries it into SplashActivity.
                            intent.putExtra(PushTools.CALL_CENTER_PERMISSION,true);
                            i.putExtras(intent);
                            // Intent Data
                            startActivity(i);
                            removeAllViews();
                            stopSelf();
                            return;
                        }else{
                            // Dials the number in R.string.webnak_phone directly; ACTION_CALL is
                            // only reached once CALL_PHONE is granted. FLAG_ACTIVITY_NEW_TASK is
                            // required because a service context has no task to start an activity
                            // into.
                            final Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+getString(R.string.webnak_phone)));
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.addFlags(Intent.FLAG_FROM_BACKGROUND);
                            getBaseContext().startActivity(i);
                        }
                        // END PERMISSION CHECK




                    }
                    catch (final Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            // END UPLOAD DOCUMENT


            //NODE DATA
            if (intent == null)
                return Service.START_REDELIVER_INTENT;


            // May be null. Branches below check it for null or empty before showing it, except
            // TypeID 22, which hands it to PushTools.formatFromString inside its own try.
            final String message = intent.getStringExtra(PushTools.NOTIFICATION_MESSAGE_KEY);

            if (intent.hasExtra("Id"))
                L.e("notifbug","Id",intent.getStringExtra("Id"));


            //7B
            if (!intent.hasExtra("7B"))
            {
                // Without a "7B" extra, only a non-empty message is shown, in the ll_single
                // section. The good-morning and upload sections keep their inflated visibility,
                // and an empty message leaves the overlay as inflated.
                if (message != null && message.length() > 0)
                {
                    mHolder.ll_single.setVisibility(View.VISIBLE);
                    mHolder.ll_with_buttons.setVisibility(View.GONE);


                    if (message.length() > 0)
                        mHolder.tv_custom_desc.setText(message);
                }
                return Service.START_REDELIVER_INTENT;
            }


            // Invalid JSON is printed, and the return below then leaves the overlay as inflated.
            final String v7B = intent.getStringExtra("7B");
            JSONObject j7B = null;
            try
            {
                j7B = new JSONObject(v7B);
            }
            catch (final JSONException e)
            {
                // noinspection CallToPrintStackTrace
                e.printStackTrace();
            }
            if (j7B == null)
                return Service.START_REDELIVER_INTENT;

            // if null or contains other string.
            switch (j7B.optInt("TypeID", -1))
            {
                // TypeID is read with optInt, so a missing or non-numeric value gives -1, and a
                // numeric string such as "22" is read as 22. Any value other than 22, 100 or 107
                // falls to the default branch.
                case 22:
                    // NEW TENDER
                    try
                    {
                        // PushTools splits the message into to, from and desc. If that throws, the
                        // catch returns without switching sections, so the overlay keeps its
                        // inflated layout.
                        final PushNewTenderObj pushNewTenderObj = PushTools.formatFromString(message);
                        final String add_to = pushNewTenderObj.to;
                        final String add_from = pushNewTenderObj.from;
                        final String desc = pushNewTenderObj.desc;

                        mHolder.tv_address_to.setText(add_to);
                        mHolder.tv_address_from.setText(add_from);
                        mHolder.tv_desc.setText(desc);
                        mHolder.ll_single.setVisibility(View.GONE);
                        mHolder.ll_with_buttons.setVisibility(View.VISIBLE);
                        mHolder.ll_good_morning.setVisibility(View.GONE);
                        mHolder.ll_upload_document.setVisibility(View.GONE);
                        return Service.START_REDELIVER_INTENT;
                    }
                    catch (final Exception e)
                    {
                        return Service.START_REDELIVER_INTENT;
                    }
                    // Shows only the good-morning section. Its text is replaced only by a
                    // non-empty message; otherwise the layout's own text stays.
                    case 100:
                        // MORNING
                        if (message != null && message.length() > 0)
                            mHolder.tv_custom_desc_morning.setText(message);
                        mHolder.ll_single.setVisibility(View.GONE);
                        mHolder.ll_with_buttons.setVisibility(View.GONE);
                        mHolder.ll_good_morning.setVisibility(View.VISIBLE);
                        mHolder.ll_upload_document.setVisibility(View.GONE);
                        return Service.START_REDELIVER_INTENT;

                    // Shows only the upload-document section, whose buttons were already wired
                    // above with this overlay's key.
                    case 107:
                        mHolder.ll_single.setVisibility(View.GONE);
                        mHolder.ll_with_buttons.setVisibility(View.GONE);
                        mHolder.ll_good_morning.setVisibility(View.GONE);
                        mHolder.ll_upload_document.setVisibility(View.VISIBLE);
                        if (message != null && message.length() > 0)
                            mHolder.tv_upload_message.setText(message);
                        return Service.START_REDELIVER_INTENT;
                    // Hides ll_with_buttons and ll_good_morning but leaves ll_upload_document
                    // untouched, so its visibility is whatever the inflated layout sets.
                    default:
                        mHolder.ll_single.setVisibility(View.VISIBLE);
                        mHolder.ll_with_buttons.setVisibility(View.GONE);
                        mHolder.ll_good_morning.setVisibility(View.GONE);
                        if (message != null && message.length() > 0)
                            mHolder.tv_custom_desc.setText(message);
                        return Service.START_REDELIVER_INTENT;
            }
        }
        catch (final Exception e)
        {
            // Logs any failure while inflating, adding or filling the overlay through Timber,
            // wrapped in NotificationDataParseError. The method still returns
            // START_REDELIVER_INTENT below.
            Timber.e(new NotificationDataParseError("Full Notification Hatas\u0131", e), "%s", this.getClass().getName());
        }
        return Service.START_REDELIVER_INTENT;
    }

    /**
     * Fetches the WindowManager unconditionally. The removal paths call it so windowManager is set
     * even if addViewOnCreate never ran in this instance.
     */
    private void setWindowsIfNull()
    {
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Removes each overlay window inside its own try, so one failed removal does not stop the
     * rest, then swaps in a new empty map.
     */
    private void removeAllViews()
    {
        try
        {
            setWindowsIfNull();
            for (final Long ID : mViewsMap.keySet())
                try
                {
                    final View view = mViewsMap.get(ID);
                    windowManager.removeView(view);
                }
                catch (final Exception e)
                {
                    // noinspection CallToPrintStackTrace
                    e.printStackTrace();
                }
            mViewsMap = new HashMap<>();
        }
        catch (final Exception e)
        {
            // noinspection CallToPrintStackTrace
            e.printStackTrace();
        }
    }

    /**
     * Removes the single overlay stored under ID. It first records notify_id with addPushIntent,
     * then removes the window and its map entry; if that was the last overlay it calls
     * resetPushIntent and stops the service. A null ID does nothing. An unknown key makes
     * removeView fail on the null view before the map is touched; the failure is printed.
     */
    private void removeById(final Long ID, final String notify_id)
    {
        try
        {
            setWindowsIfNull();

            if (ID != null)
            {
                if (notify_id != null)
                    WebnakPrefs.getInstance().addPushIntent(notify_id);

                final View view = mViewsMap.get(ID);
                windowManager.removeView(view);
                mViewsMap.remove(ID);
                if (mViewsMap.size() < 1)
                {
                    // remove all
                    mViewsMap = new HashMap<>();
                    WebnakPrefs.getInstance().resetPushIntent();
                    stopSelf();
                }
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the "Id" extra, or null when absent; the intent itself must be non-null.
     */
    private String getIdFromIntent(final Intent intent)
    {
        if (intent.hasExtra("Id"))
            return intent.getStringExtra("Id");
        return null;
    }


    @Override
    public boolean stopService(final Intent name)
    {
        return super.stopService(name);
    }

    /**
     * Makes the overlay root draggable. params is the same LayoutParams object the window was
     * added with, so changing its x and y and calling updateViewLayout moves the window.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setDragAndDropLayout(final RelativeLayout mFloatingView, final WindowManager.LayoutParams params)
    {
        mFloatingView.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(final View view, final MotionEvent event)
            {

                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        inDragMode = true;


                        initX = params.x;
                        initY = params.y;
                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();
                        // Offset of the finger inside the view at press time, kept so the window
                        // does not jump to put its corner under the finger.
                        initViewX = Math.abs((int) event.getRawX() - view.getLeft());
                        initViewY = Math.abs((int) event.getRawY() - view.getTop());

                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 5 px of the press point on both axes counts as a tap
                        // and is forwarded as a click on the view.
                        if (Math.abs(event.getRawX() - startX) < 5 && Math.abs(event.getRawY() - startY) < 5)
                            view.performClick();
                        inDragMode = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (inDragMode)
                        {
                            // Example: with initX=300, a press at rawX=350 and view.getLeft()=0,
                            // initViewX is 350. Moving to rawX=400 gives newX=300+400-350=350, so
                            // the window follows the finger by 50 px. Clamping limits only the
                            // top-left corner, so most of the window can still slide past the
                            // right or bottom edge.
                            newX = initX + (int) event.getRawX() - initViewX;
                            newY = initY + (int) event.getRawY() - initViewY;
                            if (newX <= 0)
                                newX = 0;
                            if (newX >= screenWidth)
                                newX = screenWidth;
                            if (newY <= 0)
                                newY = 0;
                            if (newY >= screenHeight)
                                newY = screenHeight;
                            params.x = newX;
                            params.y = newY;
                            updateViews(mFloatingView, params);
                        }
                        break;
                }
                // Consumes every event that reaches the root, which is what keeps the later MOVE
                // and UP events of the gesture coming to this listener.
                return true;
            }
        });
    }

    /**
     * Applies the changed position to the window; a failure, such as the window already being
     * removed, is logged rather than thrown.
     */
    private void updateViews(final RelativeLayout view, final WindowManager.LayoutParams params)
    {
        try
        {
            windowManager.updateViewLayout(view, params);
        }
        catch (final Exception e)
        {
            Timber.e(new NotificationDataParseError("Full Notification Hatas\u0131", e), "%s", this.getClass().getName());
        }
    }

    /**
     * Inflates a fresh overlay, binds it into mHolder, places it near the screen centre and adds
     * it as a system overlay window with drag support. Returns the root view, or null if the
     * window could not be added.
     */
    private View addViewOnCreate()
    {
        L.e("notifbug", "custom-create");
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        // DEFINE LAYOUT
        final LayoutInflater layoutInflaterManager = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // DEFINE SCREEN INFO
        final DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        inDragMode = false;
        // NEW TENDER LAYOUT
        final RelativeLayout mFloatingView = (RelativeLayout) layoutInflaterManager.inflate(R.layout.layout_notification_chat, null);
        mHolder = new ViewHolder(mFloatingView);
        // 100 dp converted to pixels for this display, for example 200 px at density 2.0.
        final float MAX_BT_W = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, getResources().getDisplayMetrics());

        // TYPE_PHONE draws above other apps and requires the overlay permission.
        // FLAG_NOT_FOCUSABLE keeps key input going to whatever is underneath. WRAP_CONTENT sizes
        // the window to the layout.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Top-left gravity makes params.x and params.y offsets from the screen's top-left corner,
        // which the drag arithmetic assumes.
        params.gravity = Gravity.TOP | Gravity.LEFT;


        // Example: on a 1080x1920 screen at density 2.0 with randInt returning 20, x = 540-200-20
        // = 320 and y = 960-200-20 = 740. The random part gives overlays from successive pushes
        // slightly different starting positions.
        params.x = (int) (screenWidth / 2 - MAX_BT_W - Utils.randInt(10, 30));
        params.y = (int) (screenHeight / 2 - MAX_BT_W - Utils.randInt(10, 30));

        setDragAndDropLayout(mFloatingView, params);


        try
        {
            // addView throws when the window cannot be shown, for example without the overlay
            // permission. Returning null then keeps onStartCommand from storing the view.
            windowManager.addView(mFloatingView, params);
        }
        catch (final Exception e)
        {
            // noinspection CallToPrintStackTrace
            e.printStackTrace();
            return null;
        }
        return mFloatingView;
    }

}
