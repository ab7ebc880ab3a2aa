/*
 * Shows the driver's leaderboard screen and lets the driver replace their avatar photo. On start
 * it takes the score from the local cache, or fetches and caches it when there is none, then fills
 * the header and requests the top-scored list. Tapping the header profile leads to a permission
 * check, then the image chooser, then onActivityResult, which fixes the image orientation from
 * EXIF and uploads it. The mScore field links the steps: it is set before the top list is
 * requested, so rows can be matched to the driver.
 */
package com.teltero.hwc.ui.driver.game;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.GetScoreResp;
import com.teltero.hwc.model.Score;
import com.teltero.hwc.model.ScoreListItem;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.tools.camera.DefaultCallback;
import com.teltero.hwc.tools.camera.EasyImage;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.widgets.LeaderHeaderLayout;
import com.teltero.hwc.widgets.game.ItemLeaders;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.paperdb.Paper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class LeaderBoardActivity extends AppActivity {
    /**
     * Assigned by the injector call in setUi, so it is null until then and must not be used
     * earlier.
     */
    Api api;

    /**
     * Injected client whose dispatcher onDestroy uses to cancel pending and running calls.
     */
    OkHttpClient adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.lhl)
    LeaderHeaderLayout lhl;

    @BindView(R.id.ll_wrapper)
    LinearLayout ll_wrapper;

    /**
     * Score last passed to callUserScore; rpTopScoredUser reads it to mark the driver's own row
     * and to decide whether to add an extra row for them.
     */
    private Score mScore;
    /**
     * Set by the permission callbacks and never reset, so a grant from an earlier request still
     * counts in later ones.
     */
    private boolean isCameraGranted = false, isStorageGranted = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_leader_board;
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        // Registration here is matched by the unregister in onDestroy.
        EventBusManager.getInstance().register(this);
        // Must run before the api.score() call below, which needs the injected api.
        Injector.getInstance(this).inject(this);
        setSupportActionBar(toolbar, getString(R.string.my_leader_board));
        EasyImage.configuration(this)
                .setAllowMultiplePickInGallery(false)
                .setImagesFolderName("Webnak Gallery");

        // A cached score skips the network call; when there is none, the fetched result is written
        // to both stores before the screen is filled.
        Score data = Paper.book().read("user:score:key");
        if (data != null) {
            initValues(data);
        } else {
            api.score()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new WSubscriber<WBaseResponse<Score>>() {
                        @Override
                        public void onSuccess(WBaseResponse<Score> response) {
                            Score data = response.getResult();
                            PaperBook.getInstance().write("user:score:key", data);
                            Paper.book().write("user:score:key", data);
                            initValues(data);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                        }

                        @Override
                        public Context getContext() {
                            return LeaderBoardActivity.this;
                        }
                    });
        }
    }

    @Override
    protected AnimType getAnimType() {
        return null;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected String getAnalyticHitName() {
        return getString(R.string.anly_lead_driver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels every queued and running call on the injected client's dispatcher so responses
        // do not arrive after the screen is gone.
        adapter.dispatcher().cancelAll();
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked file is used, which matches multiple pick being turned off in
        // setUi; an IOException from reading EXIF or the file shows an error toast instead of
        // uploading.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {

            @Override
            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                try {
                    uploadAvatar(imageFiles.get(0));
                } catch (IOException e) {
                    Toast.makeText(LeaderBoardActivity.this, "Fotoğraf kaydedilirken hata oluştu.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
            }
        });
    }

    /**
     * callUserScore must run first so that mScore is set before the top list response uses it.
     */
    private void initValues(Score data) {
        callUserScore(data);

        srGetTopScored();

    }

    private void srGetTopScored() {
        api.topScoredUsers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<ArrayList<ScoreListItem>>>() {
                    @Override
                    public void onSuccess(WBaseResponse<ArrayList<ScoreListItem>> response) {
                        rpTopScoredUser(response.getResult());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public Context getContext() {
                        return LeaderBoardActivity.this;
                    }
                });

    }

    /**
     * Header profile taps start the avatar flow: permission check, image chooser, then
     * onActivityResult uploads the chosen image.
     */
    private LeaderHeaderLayout.OnCLickProfileListener mOnProfileClickListener = new LeaderHeaderLayout.OnCLickProfileListener() {

        @Override
        public void onClickedProfile(View view) {
            checkPhotoAndStorePermission();
        }
    };

    private void callUserScore(Score data) {
        mScore = data;
        // On null the header is left unchanged, and mScore is still set to null above.
        if (data != null) {

            String avatarLink = data.getAvatarLink();
            // The format string takes the total score and the current level name, in that order.
            String levelPointText = String.format(getString(R.string.total_point_and_level), data.getTotalScore(), data.getCurrentLevelName());
            lhl.setTextLevelPoint(levelPointText);
            String remaningPointText = String.format(getString(R.string.level_remaning_desc), data.getNextLevel(), data.getRemainingPointsToNextLevel());
            lhl.setRemainingPointText(remaningPointText);
            lhl.setCurrentLevel(data.getLevel());
            lhl.setRemainingPointText(data.getLevelMessage());
            lhl.setOnCLickProfileListener(mOnProfileClickListener);
            lhl.setAvatar(avatarLink);
        }
    }

    /**
     * Adds one ItemLeaders row per item with a 1-based rank, so the first item gets rank 1 and the
     * third gets rank 3.
     */
    private void rpTopScoredUser(ArrayList<ScoreListItem> items) {
        for (int i = 0; i < items.size(); i++) {
            ScoreListItem item = items.get(i);
            item.Index = i + 1;
            ItemLeaders base = new ItemLeaders(LeaderBoardActivity.this);
            base.setScoreListItem(item);
            try {

                // Matches the driver by full name, ignoring case; any exception here, such as a
                // null name or a null mScore, is swallowed and the row stays unmarked.
                if (item.UserFullName.toLowerCase().equals(mScore.getFullName().toLowerCase())) {
                    base.itsMe();
                }
            } catch (Exception e) {
            }
            ll_wrapper.addView(base);
        }

        // The delimiter is always added. It is hidden with INVISIBLE, so it still takes up space,
        // when the driver is inside the listed range.
        ImageView img = new ImageView(this);
        img.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_leader_delim));
        ll_wrapper.addView(img);

        // When the user is outside the listed top users, show their own row after the delimiter
        if (mScore != null && mScore.getQuarterlyPosition() > items.size()) {
            ItemLeaders base = new ItemLeaders(LeaderBoardActivity.this);
            base.itsMe();
            ScoreListItem item = new ScoreListItem();
            item.Index = mScore.getQuarterlyPosition();
            // Builds the row from the driver's own quarterly data, since they are not in the
            // server's list.
            item.Score = GetScoreResp.formatIntToText(mScore.getQuarterPoint());
            item.UserFullName = mScore.getFullName();
            base.setScoreListItem(item);
            ll_wrapper.addView(base);
        } else {
            img.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick(R.id.info_me)
    void onClick() {
        Toast.makeText(this, R.string.user_point_toast, Toast.LENGTH_LONG).show();
    }

    @SuppressWarnings("all")
    private void checkPhotoAndStorePermission() {
        RxPermissions p = new RxPermissions(this);
        // If both permissions are already held the chooser opens at once; otherwise each
        // permission is requested and the result handled in the observer below.
        if (p.isGranted(Manifest.permission.CAMERA) && p.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openPickerIntent();
        } else {
            p.requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Permission>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Permission permission) {
                            // requestEach emits one Permission per requested name. Any name other
                            // than CAMERA is taken to be the storage permission.
                            if (permission.granted) {
                                if (permission.name.equals(Manifest.permission.CAMERA)) {
                                    isCameraGranted = true;
                                } else {
                                    isStorageGranted = true;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // Runs after all results have arrived, so the chooser opens only when
                            // both flags are set.
                            if (isCameraGranted && isStorageGranted)
                                openPickerIntent();
                        }
                    });
        }
    }

    private void openPickerIntent() {
        WebnakAnalytics.sendEvent(getString(R.string.anly_lead_board), getString(R.string.anly_lead_avatar));
        EasyImage.openChooserWithGallery(this, getString(R.string.pls_select_photo), 0);
    }

    /**
     * The request body holds the rotated image but keeps the original file's name in the "avatar"
     * form field. A missing rotated file shows an error toast and nothing is sent.
     */
    private void uploadAvatar(File file) throws IOException {
        File rotatedFile = getRotatedFile(file);
        if (!rotatedFile.exists()) {
            Toast.makeText(this, "Fotoğraf kaydedilirken hata oluştu.", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), rotatedFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", file.getName(), requestBody);
        api.uploadAvatar(part)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse>() {
                    @Override
                    public void onSuccess(WBaseResponse response) {
                        WebnakAnalytics.sendEvent(getString(R.string.anly_lead_board), getString(R.string.anly_avatar_success));
                        Toast.makeText(getContext(), response.resultMessage, Toast.LENGTH_LONG).show();
                        EventBusManager.getInstance().post(new UpdateProfileImage());
                        // The header shows the picked local file right away instead of waiting for
                        // the new remote link.
                        lhl.setAvatarFromPath(file.getAbsolutePath());
                        // The server result is taken as the new avatar URL and written back into
                        // the cached score, so the next cached load shows the new avatar.
                        Score item = PaperBook.getInstance().read("user:score:key");
                        String avatarUrl = (String) response.getResult();
                        item.setAvatarLink(avatarUrl);
                        PaperBook.getInstance().write("user:score:key", item);
                    }

                    @Override
                    public Builder showProgress(Builder b) {
                        // Asks the subscriber to show a progress indicator while the upload runs.
                        return b.isShow(true);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public Context getContext() {
                        return LeaderBoardActivity.this;
                    }
                });
    }

    /**
     * Reads the EXIF orientation. For 90, 180 or 270 degrees it returns a new rotated JPEG file;
     * for normal, undefined or any other value it returns the input file unchanged. The bitmap is
     * decoded in every case.
     */
    private File getRotatedFile(File fromCameraFile) throws IOException {
        ExifInterface ei = new ExifInterface(fromCameraFile.getAbsolutePath());
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        Bitmap bitmap = BitmapFactory.decodeFile(fromCameraFile.getAbsolutePath());
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                fromCameraFile = rotateImage(bitmap, 90f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                fromCameraFile = rotateImage(bitmap, 180f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                fromCameraFile = rotateImage(bitmap, 270f);
                break;
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                break;

        }
        return fromCameraFile;
    }

    private File rotateImage(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Rotating with the matrix swaps width and height for 90 and 270 degrees; true turns on
        // filtering for smoother scaling.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return saveBitmap(rotatedBitmap);
    }

    private File saveBitmap(Bitmap bmp) {
        // Saves into a Webnak folder under the public DCIM directory.
        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator
                + "Webnak" + File.separator);
        // The name is a timestamp to the second; Locale.US keeps the digits ASCII whatever the
        // device locale is.
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
/* Name the photo file as current time. */
        String fileName = mDateFormat.format(new Date());
/* File name of to be writed photo. */
        String capturedImageFilePath = path + File.separator + fileName + ".JPG";
        File newFile = new File(capturedImageFilePath);
/* Create parent directory. */
        newFile.getParentFile().mkdirs();
/* Write the image to the file as JPEG. */
        try {
            FileOutputStream out = new FileOutputStream(capturedImageFilePath);
            // Quality 50 of 100 keeps uploads small. The source bitmap is recycled after the write
            // and must not be used again.
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.close();
            bmp.recycle();
        } catch (IOException e) {
            // On a write error the file path is still returned, and uploadAvatar's exists() check
            // decides what happens next.
            newFile.deleteOnExit();
        }
        return newFile;
    }
}
