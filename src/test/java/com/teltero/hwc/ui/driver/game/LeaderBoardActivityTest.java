package com.teltero.hwc.ui.driver.game;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.model.DrawerItem;
import com.teltero.hwc.model.Score;
import com.teltero.hwc.tools.PaperBook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The leader board and changing the avatar. */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardActivityTest {

    private static LeaderBoardActivity openBoard(int... watchedVideos) throws Exception {
        return GameEnv.open(GameEnv.driverHome(watchedVideos), DrawerItem.DrawerType.LEADER_BOARD,
                LeaderBoardActivity.class).get();
    }

    /** A JPEG of that size, with that EXIF orientation, as a camera leaves it. */
    private static File photo(int width, int height, int orientation) throws Exception {
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getFilesDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    /** Taps the avatar (camera and storage allowed) and gives the picker it opens. */
    private static Intent tapAvatar(LeaderBoardActivity board) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GameEnv.tap(board.findViewById(R.id.iv_profile));
        Intent chooser = TestEnv.nextStarted(board);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    /** Answers the picker as the camera does: the photo written to the place the app asked for, no data. */
    private static void takePhoto(LeaderBoardActivity board, Intent chooser, File photo) throws Exception {
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(board.getContentResolver()).registerInputStream(output, new FileInputStream(photo));
        shadowOf(board).receiveResult(chooser, Activity.RESULT_OK, null);
    }

    private static byte[] serverAvatar() throws Exception {
        String link = GameEnv.serverScore().getAvatarLink();
        return new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute().body().bytes();
    }

    @Test
    public void showsTheScoreAndTheDriversRow() throws Exception {
        LeaderBoardActivity board = openBoard(103);
        ViewGroup rows = board.findViewById(R.id.ll_wrapper);
        TestEnv.waitFor(() -> rows.getChildCount() > 0);

        assertEquals("Toplam 75 puan · Acemi Şoför", TestEnv.text(board.getWindow().getDecorView(), R.id.tv_level_point));
        assertEquals("Bir sonraki seviyeye 425 puan kaldı.", TestEnv.text(board.getWindow().getDecorView(), R.id.tv_level_remaining_desc));
        boolean listed = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            listed |= row.findViewById(R.id.tv_name) != null && TestEnv.text(row, R.id.tv_name).equals("Ali Yılmaz")
                    && TestEnv.text(row, R.id.tv_point).equals("75");
        }
        assertTrue(listed);

        GameEnv.tap(board.findViewById(R.id.info_me));
        assertEquals(board.getString(R.string.user_point_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadsAPhotoFromTheGallery() throws Exception {
        LeaderBoardActivity board = openBoard();
        Intent chooser = tapAvatar(board);
        File photo = photo(8, 4, ExifInterface.ORIENTATION_NORMAL);
        shadowOf(board).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        assertEquals("Profil fotoğrafınız kaydedildi.", TestEnv.toast());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), serverAvatar());
        Score cached = PaperBook.getInstance().read("user:score:key");
        assertEquals(GameEnv.serverScore().getAvatarLink(), cached.getAvatarLink());
    }

    @Test
    public void turnsACameraPhotoByItsExifTagAndToastsWhenItCannotBeSaved() throws Exception {
        LeaderBoardActivity board = openBoard();
        // the turned photo is saved in DCIM/Webnak first: a file in its place makes the save fail
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Webnak");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        takePhoto(board, tapAvatar(board), photo(8, 4, ExifInterface.ORIENTATION_ROTATE_90));
        assertEquals("Fotoğraf kaydedilirken hata oluştu.", TestEnv.toast());
        assertNull(GameEnv.serverScore().getAvatarLink());

        assertTrue(folder.delete());
        ShadowToast.reset();
        takePhoto(board, tapAvatar(board), photo(8, 4, ExifInterface.ORIENTATION_ROTATE_90));
        assertEquals("Profil fotoğrafınız kaydedildi.", TestEnv.toast());
        byte[] sent = serverAvatar();
        Bitmap turned = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        assertEquals(4, turned.getWidth());
        assertEquals(8, turned.getHeight());
    }
}
