package com.teltero.hwc.ui.driver;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.adapters.DriverPagerAdapter;
import com.teltero.hwc.base.WRecyclerAdapter;
import com.teltero.hwc.model.CreateTenderModelRequest;
import com.teltero.hwc.model.DriverTender;
import com.teltero.hwc.model.LoginRequest;
import com.teltero.hwc.model.SendRequest;
import com.teltero.hwc.model.UpdateVehicleRequest;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.ui.SplashActivity;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import butterknife.internal.DebouncingOnClickListener;
import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the driver's jobs start from: tenders a company posts through the app's Api, a driver (with a vehicle or
 * without), the driver's home reached from the start, and small looks at what the screens show.
 */
public final class DriverKit {

    // Keys of the stand-in's dictionaries (parameters' VehicleDictionary / TrailerDictionary)
    static final String TIR = "1";
    static final String KAMYON = "2";
    static final String TENTELI = "1";
    static final String ACIK_KASA = "2";

    /**
     * The screens a test opened through home and open; close ends them.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private DriverKit() {
    }

    /**
     * Builds the screen with the intent and takes it to resumed; close ends it.
     */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /**
     * Ends the screens the test opened, newest first. The app keeps running flags in static fields (DriverActivity,
     * DriverPresenter, MyVehicleActivity) and its event bus is one for the process, so a screen left open would
     * reach into the next tests.
     */
    public static void close() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = OPENED.get(i);
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyEnded) {
                // a screen that finished on its own may not take every step again
            }
        }
        OPENED.clear();
    }

    public static Api api() {
        return ServiceGenerator.createService();
    }

    public static <T> T ok(WBaseResponse<T> answer) {
        assertTrue(answer.resultMessage, answer.isSuccess());
        return answer.getResult();
    }

    /**
     * A new company posts count tenders from one city to another (their first districts) for the given vehicle and
     * trailer; gives their numbers. A stored session is given back afterwards.
     */
    static List<String> postTenders(int count, String from, String to, String vehicle, String trailer) {
        User session = Paper.book().read("user:key");
        String name = Paper.book().read("user:name");
        String password = Paper.book().read("user:password");
        AnalyticsDimensions dimensions = Paper.book().read("analytics:key", new AnalyticsDimensions());
        TestEnv.loginNewCompany();
        Api api = api();
        CreateTenderModelRequest request = new CreateTenderModelRequest();
        request.LoadCity = from;
        request.LoadCounty = ok(api.districts(from).blockingFirst()).get(0);
        request.DownloadCity = to;
        request.DownloadCounty = ok(api.districts(to).blockingFirst()).get(0);
        request.LoadDate = new SimpleDateFormat("MM.dd.yyyy HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() + 2 * 24 * 3600 * 1000L));
        request.VehicleType = vehicle;
        request.TrailerType = trailer;
        request.IsLoadComplete = true;
        request.LoadTonnage = 12.0;
        request.LoadVolume = 40.0;
        request.Comment = "Forklift var";
        List<String> numbers = new ArrayList<>();
        while (numbers.size() < count) {
            // at most 10 a call
            request.CreateQuantity = String.valueOf(Math.min(10, count - numbers.size()));
            for (Long number : ok(api.createTender(request).blockingFirst())) {
                numbers.add(String.valueOf(number));
            }
        }
        if (session != null) {
            PaperBook.getInstance().login(session, name, password, dimensions);
        } else {
            PaperBook.getInstance().logout();
        }
        return numbers;
    }

    static String postTender(String from, String to, String vehicle, String trailer) {
        return postTenders(1, from, to, vehicle, trailer).get(0);
    }

    /**
     * A new driver, logged in. With a vehicle its form is saved on the stand-in and the driver logs in again, so the
     * stored session knows the form is complete (no first-login form).
     */
    public static User newDriver(String vehicle, String trailer) {
        User user = TestEnv.loginNewDriver();
        if (vehicle == null) {
            return user;
        }
        UpdateVehicleRequest request = new UpdateVehicleRequest();
        request.licenseCode = "34ABC123";
        request.vehicleType = vehicle;
        request.trailerType = trailer;
        ok(api().updateVehicle(request).blockingFirst());
        String phone = Paper.book().read("user:name");
        String password = Paper.book().read("user:password");
        user = ok(api().authenticate(new LoginRequest(phone, password)).blockingFirst());
        PaperBook.getInstance().login(user, phone, password, new AnalyticsDimensions());
        return user;
    }

    /**
     * The logged-in driver wins the tender through the app's Api (the first bid wins it at once).
     */
    static void win(String tender) {
        ok(api().sendBid(new SendRequest(true, tender)).blockingFirst());
    }

    /**
     * The home's page at the position (0 near loads, 1 tenders, 2 bids, 3 transports).
     */
    @SuppressWarnings("unchecked")
    static <T> T page(DriverActivity home, DriverPage page) {
        return (T) ((DriverPagerAdapter) home.view_pager.getAdapter()).getItemAtPosition(page.ordinal());
    }

    /**
     * The tenders page of the home.
     */
    static TendersFragment tenders(DriverActivity home) {
        return (TendersFragment) ((DriverPagerAdapter) home.view_pager.getAdapter()).getItemAtPosition(1);
    }

    /**
     * The tender number of the item at the position of a driver list (tenders, near loads, transports).
     */
    static String tenderAt(RecyclerView list, int position) {
        return ((DriverTender) ((WRecyclerAdapter) list.getAdapter()).getItem(position)).getTenderNumber();
    }

    /**
     * An opened push as the notification hands it to SplashActivity: its "7B" data (TypeID and one more key).
     */
    static Intent push(String typeId, String key, String value) {
        Intent intent = new Intent();
        intent.putExtra("7B", "{\"TypeID\":\"" + typeId + "\""
                + (key == null ? "" : ",\"" + key + "\":\"" + value + "\"") + "}");
        intent.putExtra("Message", "Bildirim");
        intent.putExtra("NOTIFY_ON_CENTER", true);
        return intent;
    }

    /**
     * The driver's home as the start reaches it: SplashActivity (with the given intent, may be null) routes the
     * stored session to DriverActivity, which is built with the intent Splash gave it.
     */
    static ActivityController<DriverActivity> home(Intent start) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        Intent next = TestEnv.nextStarted(splash);
        assertEquals(DriverActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<DriverActivity> controller = Robolectric.buildActivity(DriverActivity.class, next).setup();
        OPENED.add(controller);
        return controller;
    }

    /**
     * The intent a screen's own starter makes when a plain activity calls it.
     */
    static Intent startedBy(Consumer<Activity> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Grants the location permissions and puts the device at the given place (last fix of every provider).
     */
    static void locateAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getAllProviders()) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
    }

    /**
     * The next activity the given one starts for the class, or for an action (no class, permission requests aside)
     * when the class is null; the ones started before it are passed over.
     */
    static Intent started(final Activity activity, final Class<?> type) throws Exception {
        final Intent[] found = new Intent[1];
        TestEnv.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (type == null ? next.getComponent() == null && !String.valueOf(next.getAction()).endsWith(
                        "REQUEST_PERMISSIONS") : next.getComponent() != null
                        && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * The next activity the given one starts for a result for the class (with its request code), or for an action
     * (no class, permission requests aside) when the class is null; the ones started before it are passed over.
     */
    static ShadowActivity.IntentForResult startedForResult(final Activity activity, final Class<?> type)
            throws Exception {
        final ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        TestEnv.waitFor(() -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (type == null ? next.intent.getComponent() == null && !next.intent.getAction().endsWith(
                        "REQUEST_PERMISSIONS") : next.intent.getComponent() != null
                        && next.intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * The info dialog (InfoDialogFragment, tag "info") the activity shows, once it is up.
     */
    static AlertDialog info(final FragmentActivity activity) throws Exception {
        TestEnv.waitFor(() -> {
            InfoDialogFragment fragment = (InfoDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("info");
            return fragment != null && fragment.getAlertDialog() != null && fragment.getAlertDialog().isShowing();
        });
        return ((InfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("info")).getAlertDialog();
    }

    /**
     * Presses a dialog button; its listener runs from the main looper.
     */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    static String title(AlertDialog dialog) {
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertNotNull(title);
        return title.getText().toString();
    }

    /**
     * A user's tap on a view ButterKnife binds. Its debounce flag is static and is set again only from the main
     * looper, so a tap whose looper never ran (an earlier test's) would leave every later tap ignored: it is set
     * before the tap, and the looper runs after it.
     */
    public static void tap(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) throws Exception {
        tap(activity.findViewById(id));
    }

    /**
     * The photo as the device's gallery (MediaStore) hands it: an image address whose row gives the file's path.
     */
    static Uri inGallery(File photo) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo.hashCode());
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{photo.getAbsolutePath()}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, row);
        return uri;
    }

    /**
     * A photo the test makes: a small JPEG file.
     */
    static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * A document slot's photo sent the way the driver sends it: the slot's camera button opens CameraActivity
     * (312), whose gallery button picks the photo (313), DocumentSendActivity (314) sends it, and each screen's result
     * goes back to the one that started it. Gives the screen that sent the photo.
     */
    static DocumentSendActivity shoot(Activity screen, View slot, File photo) throws Exception {
        tap(slot.findViewById(R.id.ibtn_take_picture));
        ShadowActivity.IntentForResult camera = startedForResult(screen, CameraActivity.class);
        assertEquals(312, camera.requestCode);
        CameraActivity shooter = open(CameraActivity.class, camera.intent);
        tap(shooter, R.id.camera_gallery);
        ShadowActivity.IntentForResult gallery = startedForResult(shooter, null);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(shooter).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(inGallery(photo)));
        ShadowActivity.IntentForResult approve = startedForResult(shooter, DocumentSendActivity.class);
        assertEquals(314, approve.requestCode);
        DocumentSendActivity sender = open(DocumentSendActivity.class, approve.intent);
        tap(sender, R.id.btn_send);
        TestEnv.waitFor(sender::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sender).getResultCode());
        shadowOf(shooter).receiveResult(approve.intent, Activity.RESULT_OK, shadowOf(sender).getResultIntent());
        assertTrue(shooter.isFinishing());
        shadowOf(screen).receiveResult(camera.intent, shadowOf(shooter).getResultCode(),
                shadowOf(shooter).getResultIntent());
        return sender;
    }

    /**
     * A private field's value, for what the stand-ins of stubs/ keep without a getter (the map's markers).
     */
    public static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * The markers (their options) or the polylines (their options) the activity's map fragment R.id.map holds.
     */
    public static List<?> onMap(FragmentActivity activity, String what) throws Exception {
        Object map = field(activity.getSupportFragmentManager().findFragmentById(R.id.map), "map");
        List<?> shapes = (List<?>) field(map, what);
        List<Object> options = new ArrayList<>();
        for (Object shape : shapes) {
            options.add(field(shape, "options"));
        }
        return options;
    }

    /**
     * Waits until the list holds at least count items, then gives the row view at the position (laid out).
     */
    static View row(final RecyclerView list, final int count, final int position) throws Exception {
        TestEnv.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count
                && list.getChildCount() > 0);
        list.scrollToPosition(position);
        TestEnv.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
