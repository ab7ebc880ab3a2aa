package com.teltero.hwc.ui.driver;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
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
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.adapters.DriverPagerAdapter;
import com.teltero.hwc.base.WRecyclerAdapter;
import com.teltero.hwc.model.AnalyticsDimensions;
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
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the driver's jobs start from (tenders a company posts through the app's Api, a driver, the home reached from
 * the start) and small looks at the screens.
 */
public final class DriverKit {

    // keys of the stand-in's vehicle and trailer dictionaries
    static final String TIR = "1";
    static final String KAMYON = "2";
    static final String TENTELI = "1";
    static final String ACIK_KASA = "2";

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private DriverKit() {
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        forgetEarlierTests();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /**
     * Before a test's first screen: screens an earlier test left open stay on the app's one event bus and keep its
     * static running flags set, so they would answer this test's events (and with their old sessions, log it out).
     */
    private static void forgetEarlierTests() {
        if (!OPENED.isEmpty()) {
            return;
        }
        try {
            Field bus = EventBusManager.class.getDeclaredField("Instance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        DriverActivity._isRunning = false;
        MyVehicleActivity.IS_RUNNING = false;
    }

    /**
     * Ends the screens the test opened: the app keeps running flags in static fields and has one event bus for the
     * process, so a screen left open would reach into the next tests.
     */
    public static void close() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = OPENED.get(i);
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyEnded) {
                // finished on its own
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
     * A new company posts the tenders (first districts of the cities); the stored session is given back after.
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
     * A tender for a Tır with a Tenteli trailer, as newDriver() drives.
     */
    public static String postTender(String from, String to) {
        return postTender(from, to, TIR, TENTELI);
    }

    /**
     * A new driver; with a vehicle, saved and logged in again so the session needs no first-login form.
     */
    public static User newDriver() {
        return newDriver(TIR, TENTELI);
    }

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

    static void win(String tender) {
        ok(api().sendBid(new SendRequest(true, tender)).blockingFirst());
    }

    @SuppressWarnings("unchecked")
    static <T> T page(DriverActivity home, DriverPage page) {
        return (T) ((DriverPagerAdapter) home.view_pager.getAdapter()).getItemAtPosition(page.ordinal());
    }

    static String tenderAt(RecyclerView list, int position) {
        return ((DriverTender) ((WRecyclerAdapter) list.getAdapter()).getItem(position)).getTenderNumber();
    }

    /**
     * An opened push as the notification hands it to SplashActivity ("7B": TypeID and one more key).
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
     * The home as the start reaches it: SplashActivity routes the session to DriverActivity with its intent.
     */
    static ActivityController<DriverActivity> home(Intent start) throws Exception {
        forgetEarlierTests();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        Intent next = TestEnv.nextStarted(splash);
        assertEquals(DriverActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<DriverActivity> controller = Robolectric.buildActivity(DriverActivity.class, next).setup();
        OPENED.add(controller);
        return controller;
    }

    /**
     * The intent a screen's own starter makes.
     */
    static Intent startedBy(Consumer<Activity> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Grants the location permissions and gives every provider this last fix.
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
     * The next activity started for the class, or for an action (permission requests aside) when it is null.
     */
    static Intent started(Activity activity, Class<?> type) throws Exception {
        return next(() -> shadowOf(activity).getNextStartedActivity(), intent -> intent, type);
    }

    static ShadowActivity.IntentForResult startedForResult(Activity activity, Class<?> type) throws Exception {
        return next(() -> shadowOf(activity).getNextStartedActivityForResult(), started -> started.intent, type);
    }

    private static <T> T next(Supplier<T> queue, Function<T, Intent> intent, Class<?> type) throws Exception {
        List<T> found = new ArrayList<>();
        TestEnv.waitFor(() -> {
            for (T next = queue.get(); next != null; next = queue.get()) {
                ComponentName component = intent.apply(next).getComponent();
                if (type == null ? component == null && !String.valueOf(intent.apply(next).getAction())
                        .endsWith("REQUEST_PERMISSIONS") : component != null
                        && component.getClassName().equals(type.getName())) {
                    found.add(next);
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    /**
     * The InfoDialogFragment ("info") the activity shows, once it is up.
     */
    static AlertDialog info(final FragmentActivity activity) throws Exception {
        return UserFlow.info(activity).getAlertDialog();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    /**
     * A tap on a view ButterKnife binds: its static debounce flag, left off by a tap whose looper never ran (an
     * earlier test's), is set first.
     */
    public static void tap(View view) throws Exception {
        TestEnv.tapsOn();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) throws Exception {
        tap(activity.findViewById(id));
    }

    /**
     * The device's gallery (MediaStore, authority "media"): a picked image's row gives its file's path.
     */
    public static class Gallery extends ContentProvider {

        private static final List<String> PATHS = new ArrayList<>();

        static Uri add(File photo) {
            if (!(ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) instanceof Gallery)) {
                Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
            }
            PATHS.add(photo.getAbsolutePath());
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PATHS.size() - 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{PATHS.get((int) ContentUris.parseId(uri))});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * A slot's photo sent as the driver sends it: CameraActivity (312), its gallery (313), DocumentSendActivity
     * (314), each result given back to its caller.
     */
    static DocumentSendActivity shoot(Activity screen, View slot, File photo) throws Exception {
        tap(slot.findViewById(R.id.ibtn_take_picture));
        ShadowActivity.IntentForResult camera = startedForResult(screen, CameraActivity.class);
        assertEquals(312, camera.requestCode);
        CameraActivity shooter = open(CameraActivity.class, camera.intent);
        tap(shooter, R.id.camera_gallery);
        ShadowActivity.IntentForResult gallery = startedForResult(shooter, null);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(shooter).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Gallery.add(photo)));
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
     * What a stand-in of stubs/ keeps without a getter.
     */
    public static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * The options of the "markers" or "polylines" on the map of R.id.map.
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
     * Waits for count items, then gives the laid-out row at the position.
     */
    static View row(final RecyclerView list, final int count, final int position) throws Exception {
        TestEnv.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count
                && list.getChildCount() > 0);
        list.scrollToPosition(position);
        TestEnv.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
