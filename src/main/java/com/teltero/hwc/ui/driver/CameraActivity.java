/*
 * Runs a portrait camera screen that previews the back camera on a SurfaceView and lets the user
 * either shoot a document photo or pick one from the gallery. The camera is opened in initPreview
 * from onResume or surfaceChanged, and released and nulled in onPause, so each resume reopens it.
 * isGalleryActivityResult stops that reopening while a picked image is on its way to approval. A
 * shot is decoded, scaled to the screen, rotated and cropped to the on-screen frame, scaled to a
 * fixed size and saved as a JPEG. Both shots and picked images go to DocumentSendActivity, and an
 * approved result is passed back to the caller with documentId and path.
 */
package com.teltero.hwc.ui.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltero.hwc.R;
import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.base.BaseActivity;
import com.teltero.hwc.model.TransportDocumentType;
import com.teltero.hwc.tools.RealPathUtil;
import com.teltero.hwc.tools.RequestCodes;
import com.teltero.hwc.tools.WebnakTools;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class CameraActivity extends BaseActivity implements Camera.AutoFocusCallback, View.OnClickListener {
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private int documentId = 0;
    private ImageButton buttonShutter;
    private String imagePath = "";
    /**
     * Sampling factor set by setBestPreviewAndPictureSizes from the chosen picture height, then
     * applied when the captured JPEG is decoded.
     */
    private int inSampleSize = 1;
    /**
     * Frame rectangle in screen pixels, computed in onCreate and used to crop the captured image
     * to the area between the top and bottom overlays.
     */
    private int frame_left = 0;
    private int frame_top = 0;
    private int frame_width = 0;
    private int frame_height = 0;
    /**
     * True while a gallery pick is being handed to the approval screen, so onResume and
     * surfaceChanged skip restarting the camera.
     */
    private boolean isGalleryActivityResult = false;
    /**
     * Set only when continuous-picture focus was rejected and auto focus was accepted; focus()
     * does nothing otherwise.
     */
    private boolean isFocusModeAuto = false;
    private boolean isVertical = true;


    /**
     * Halves the height once, then doubles the factor until the halved height divided by it is at
     * most 900, so the result is always a power of two. For example, 3000 gives 1500, 1500/1 > 900
     * makes the factor 2, and 750 stops the loop, returning 2. Heights of 900 or less return 1.
     */
    private static int calculateInSampleSize(int height) {
        int inSampleSize = 1;
        if (height > 900) {
            int i = height / 2;
            while (i / inSampleSize > 900) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;

    }

    /**
     * Cancels any pending focus run before starting a new one; the result goes to onAutoFocus,
     * which ignores it.
     */
    private void focus() {
        if (camera != null && isFocusModeAuto) {
            camera.cancelAutoFocus();
            camera.autoFocus(this);
        }
    }

    /**
     * Keeps the largest-area supported picture size that fits inside maxSize in both dimensions. A
     * size that is too large or not bigger than the current best is swapped for the best so far.
     * For example, with a max of 1280x720 and supported sizes 1920x1080, 1280x720 and 640x480, it
     * returns 1280x720. If nothing fits, it falls back to the first supported size.
     */
    private Camera.Size getBestPictureSize(Camera.Size maxSize, Camera.Parameters parameters) {
        Iterator iterator = parameters.getSupportedPictureSizes().iterator();
        Camera.Size bestSize = null;
        while (iterator.hasNext()) {
            Camera.Size size = (Camera.Size) iterator.next();
            if ((size.width > maxSize.width) || (size.height > maxSize.height) || ((bestSize != null) && (size.width * size.height <= bestSize.width * bestSize.height))) {
                size = bestSize;
            }
            bestSize = size;
        }
        if (bestSize == null) {
            bestSize = (Camera.Size) parameters.getSupportedPictureSizes().get(0);
        }
        return bestSize;
    }

    /**
     * Screen ratio is height over width (portrait) while camera sizes are width over height
     * (landscape), so matching ratios mean the same shape once rotated. Among sizes within 0.1 of
     * that ratio, it keeps the one whose height is closest to the screen width. On a 1080x1920
     * screen, 1920x1080 matches exactly. If no size is close in ratio, the second pass ignores
     * ratio. A null list returns null.
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> list) {
        final double ASPECT_TOLERANCE = 0.1D;
        final double targetRatio = (double) pHeight / (double) pWidth;
        if (list == null) {
            return null;
        }
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        final int targetHeight = pWidth;
        for (Camera.Size size : list) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : list) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    /**
     * Requires surfaceHolder from onCreate; reopens the camera only when onPause has nulled it.
     * Opening or orientation failures are only logged, leaving camera null, which skips the rest.
     */
    private void initPreview() {
        if (camera == null) {
            try {
                camera = Camera.open();
                setCameraDisplayOrientation();
            } catch (Exception e) {
                Timber.w(e, "%s initPreview method cameraOpen or setCameraDisplayOrientation Failed", getClass().getName());
            }
        }

        if ((camera != null) && (surfaceHolder.getSurface() != null)) {
            try {
                // Preview must be stopped before the display and parameters are changed; a failure
                // here (e.g. not yet started) is ignored.
                camera.stopPreview();
            } catch (Exception e) {
                Timber.w(e, "%s camera.stopPreview() failed", getClass().getName());
            }

            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (Throwable e) {
                Toast.makeText(this, "Kamera başlatılamadı.", Toast.LENGTH_LONG)
                        .show();
            }
            setBestPreviewAndPictureSizes();
        }
    }

    /**
     * In vertical mode documentId is used as an index into TransportDocumentType.values() together
     * with the tender number. Otherwise the integer type id from the intent is passed as is.
     */
    private void openDocumentApprove() {
        if (isVertical) {
            DocumentSendActivity.startActivityForResult(this, TransportDocumentType.values()[documentId], imagePath, mTenderNumber, RequestCodes.ACTIVITY_DOCUMENTAPPROVE);
        } else {
            DocumentSendActivity.startActivityForResult(this, mDocumentTypeId, imagePath, RequestCodes.ACTIVITY_DOCUMENTAPPROVE);
        }
    }

    private void openGallery() {
        Intent intent;
        // Before API 19 a GET_CONTENT chooser is used; from 19 on a PICK on external images. Both
        // ask for local-only content, and the result arrives in onActivityResult under
        // ACTIVITY_OPENGALLERY.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
            startActivityForResult(Intent.createChooser(intent, "Fotoğraf Seç"), RequestCodes.ACTIVITY_OPENGALLERY);
        } else {
            intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
            startActivityForResult(intent, RequestCodes.ACTIVITY_OPENGALLERY);
        }
    }

    /**
     * Requires a non-null camera. It chooses a preview size, then a picture size matched to it,
     * applies them with JPEG quality 100, and derives inSampleSize from the picture height.
     */
    private void setBestPreviewAndPictureSizes() {
        int i=0;
        Iterator iterator;
        Camera.Size size;
        Camera.Parameters parameters = camera.getParameters();

        ArrayList matchingSizes = new ArrayList();
        iterator = parameters.getSupportedPreviewSizes().iterator();
        while (iterator.hasNext()) {
            size = (Camera.Size) iterator.next();
            // Prefers preview sizes whose height (the short side in landscape) equals the screen
            // width in pixels.
            if (size.height == this.pWidth) {
                matchingSizes.add(size);
            }
        }

        Camera.Size previewSize = null;
        if (matchingSizes.size() == 0) {
            previewSize = getOptimalPreviewSize(parameters.getSupportedPreviewSizes());
        } else {
            // Keeps the size with the smallest value of pHeight minus width, which means the
            // widest match, including widths beyond the screen height. With pHeight 1920, widths
            // 1920 (0) and 2340 (-420) yield 2340.
            i = Integer.MAX_VALUE;
            iterator = matchingSizes.iterator();

            while (iterator.hasNext()) {
                size = (Camera.Size) iterator.next();
                Camera.Size candidate = previewSize;
                if (previewSize == null) {
                    candidate = size;
                }
                previewSize = candidate;
                if (i > this.pHeight - size.width) {
                    i = this.pHeight - size.width;
                    previewSize = size;
                }
            }

        }

        Camera.Size pictureSize = null;
        Iterator pictureIterator;

        // First choice for the picture size is an exact match of the preview size.
        pictureIterator = parameters.getSupportedPictureSizes().iterator();
        while (pictureIterator.hasNext()) {
            size = (Camera.Size) pictureIterator.next();
            if ((previewSize != null) && (size.width == previewSize.width) && (size.height == previewSize.height)) {
                pictureSize = previewSize;
                break;
            }
        }

        if (pictureSize == null) {
            float f = (float) previewSize.width / previewSize.height;
            pictureIterator = parameters.getSupportedPictureSizes().iterator();

            while (pictureIterator.hasNext()) {
                size = (Camera.Size) pictureIterator.next();
                float f1 = (float) size.width / size.height;
                // Second choice is the first listed size whose float ratio equals the preview
                // ratio exactly and that is at least as wide as the preview.
                if (((size.width == previewSize.width) && (size.height == previewSize.height)) || ((f1 == f) && (previewSize.width <= size.width))) {
                    pictureSize = size;
                    break;
                }
            }

        }
        if (pictureSize == null) {
            // Last choice is the largest picture size that fits inside the preview size.
            pictureSize = getBestPictureSize(previewSize, this.camera.getParameters());
        }
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        parameters.setJpegQuality(100);
        this.camera.setParameters(parameters);
        this.inSampleSize = calculateInSampleSize(pictureSize.height);

        try {
            // Continuous-picture focus is tried first. If setParameters throws, auto focus is
            // tried and isFocusModeAuto is set so taps on the frame trigger focus().
            Camera.Parameters continuousParameters = this.camera.getParameters();
            continuousParameters.setFocusMode("continuous-picture");
            this.camera.setParameters(continuousParameters);
        } catch (Exception e) {
            try {
                Camera.Parameters autoParameters = this.camera.getParameters();
                autoParameters.setFocusMode("auto");
                this.camera.setParameters(autoParameters);
                this.isFocusModeAuto = true;
            } catch (Exception e2) {
                Timber.w(e2, "%s camera setParameter autoFocus param fail", getClass().getName());
            }
        }
    }

    /**
     * Rotates the preview by the sensor mounting angle minus the display rotation, kept in 0..359.
     * For example, a sensor at 90 with rotation 0 gives 90, and with rotation 90 gives 0.
     */
    private void setCameraDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(CAMERA_FACING_BACK, info);

        int j = 0;
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            default:
                j = 0;
                break;
            case Surface.ROTATION_270:
                j = 270;
                break;
            case Surface.ROTATION_180:
                j = 180;
                break;
            case Surface.ROTATION_90:
                j = 90;
                break;
            case Surface.ROTATION_0:
                j = 0;
        }

        int orientation = (info.orientation - j + 360) % 360;
        try {
            camera.setDisplayOrientation(orientation);
        } catch (Exception e) {
            Timber.w(e, "%s setCameraDisplayOrientation setDisplayOrientation failed", getClass().getName());
        }
    }

    private void startPreview() {
        try {
            if (camera != null) {
                camera.startPreview();
            }

        } catch (Exception e) {
            Timber.w(e, "%s startPreview method failed", getClass().getName());
        }

    }

    /**
     * Disables the shutter until the capture finishes or fails, so a second tap cannot start
     * another capture while one is in progress. setAlpha uses a 0 to 255 scale here.
     */
    private void takePhoto() {
        this.buttonShutter.setEnabled(false);
        this.buttonShutter.setClickable(false);
        this.buttonShutter.setAlpha(85);
        try {
            camera.takePicture(null, null, mPictureCallback);
        } catch (Exception e) {
            Timber.w(e, "%s takePhoto method takePicture Failed", getClass().getName());
            this.buttonShutter.setEnabled(true);
            this.buttonShutter.setClickable(true);
            this.buttonShutter.setAlpha(255);
        }
    }

    /**
     * Converts using the horizontal physical dpi over the 160 baseline rather than the density
     * scale. For example, 20 dp at xdpi 320 gives 40 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the approval screen clears the gallery flag, so a later resume restarts
        // the camera even if approval was cancelled.
        if (requestCode == RequestCodes.ACTIVITY_DOCUMENTAPPROVE) {
            this.isGalleryActivityResult = false;
        }
        // Approval succeeded: the caller receives the document id and the saved or picked image
        // path, and this screen closes.
        if ((requestCode == RequestCodes.ACTIVITY_DOCUMENTAPPROVE) && (resultCode == RESULT_OK)) {
            Intent result = new Intent();
            result.putExtra("documentId", this.documentId);
            result.putExtra("path", this.imagePath);
            setResult(RESULT_OK, result);
            finish();
        } else if ((requestCode == RequestCodes.ACTIVITY_OPENGALLERY) && (resultCode == RESULT_OK)) {
            // Set before the path is resolved so the resume that follows this result does not
            // reopen the camera. It is reset below if the path cannot be resolved.
            this.isGalleryActivityResult = true;
            String realPath = RealPathUtil.getRealPathFromIntent(this, data);
            if ((realPath != null) && (realPath.length() > 0)) {
                this.imagePath = realPath;
                openDocumentApprove();
            } else {
                Toast.makeText(this, "Fotoğraf seçiminde hata oluştu.", Toast.LENGTH_SHORT).show();
                this.isGalleryActivityResult = false;
            }
        }

    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            // Buttons and the center frame share this listener. A tap on the frame only refocuses
            // in auto focus mode.
            case R.id.camera_shutter:
                takePhoto();
                break;
            case R.id.camera_gallery:
                openGallery();
                break;
            case R.id.camera_frame_center:
                focus();
                break;
            case R.id.camera_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_camera);
        // Locks the screen to portrait; the crop math in onPictureTaken assumes this layout.
        this.setRequestedOrientation(1);

        // Get container views.
        SurfaceView cameraSurface = findViewById(R.id.camera_surface);
        View frameTop = findViewById(R.id.camera_frame_top);
        View frameCenter = findViewById(R.id.camera_frame_center);
        View frameBottom = findViewById(R.id.camera_frame_bottom);
        rl_button_wrapper = (RelativeLayout) findViewById(R.id.rl_button_wrapper);

        // Set event listeners.
        TextView cameraCancel=(TextView)findViewById(R.id.camera_cancel);
        cameraCancel.setOnClickListener(this);
        buttonShutter = (ImageButton) findViewById(R.id.camera_shutter);
        buttonShutter.setOnClickListener(this);
        ((ImageButton) findViewById(R.id.camera_gallery)).setOnClickListener(this);
        frameCenter.setOnClickListener(this);

        // Set camera controls.
        surfaceHolder = cameraSurface.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Extras: isVertical defaults to false, DOCUMENT_TYPE_ID to -1, and tenderNumber may be
        // null.
        isVertical = getIntent().getBooleanExtra("isVertical", false);

        mDocumentTypeId = getIntent().getIntExtra("DOCUMENT_TYPE_ID", -1);
        mTenderNumber = getIntent().getStringExtra("tenderNumber");


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Full display size in pixels, used for preview size matching and for scaling captured
        // images.
        pWidth = metrics.widthPixels;
        pHeight = metrics.heightPixels;

        int paddingPixel;
        paddingPixel = (int) (150 * metrics.density);
        leftPadding = (int) (dpToPx(20));
        int bottomFrameHeightDND = (int) getResources().getDimension(R.dimen._100sdp);
        //soldan 20 dp den bıraktık pixel e translate ettik
        frame_left = (int) (20 * metrics.density);
        // 2.(Center)Ortada da camera frame genişliği için soldan birakli dp ile pixel e translate edip sagdan borakli kadar çıkarıyoruz
        frame_width = pWidth - frame_left * 2;
        // birde rl_button_wrapperdaki height ı çıkartıyoruz ve yukarıda atladığımız kadar da çıkarıyoruz
        frame_height = pHeight - bottomFrameHeightDND - frame_left;


        // The frame starts 20 dp in from the left, right and top, and ends above the bottom bar.
        // On a 1080x1920 screen with density 3 and a 300 px bar, this gives left 60, width 960 and
        // height 1920 - 300 - 60 = 1560.
        frame_top = frame_left;


        frameTop.getLayoutParams().height = frame_top;
        frameBottom.getLayoutParams().height = bottomFrameHeightDND;

        // Presets a cancelled result that still carries documentId, so a back press or the cancel
        // button returns the id to the caller.
        if (getIntent() != null && getIntent().hasExtra("documentId")) {
            this.documentId = getIntent().getIntExtra("documentId", 0);
            Intent intent = new Intent();
            intent.putExtra("documentId", this.documentId);
            setResult(Activity.RESULT_CANCELED, intent);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The camera is released on every pause and nulled, so initPreview opens it again on
            // the next resume.
            if (camera != null) {
                camera.stopPreview(); // Call stopPreview() to stop updating the
                // preview surface
                camera.release();
                camera = null;
            }
        } catch (Exception ex) {
            Timber.w(ex, "%s onPause method failed", getClass().getName());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        WebnakApplication.getInstance().isDriverRun = true;
        // Both this path and surfaceChanged run initPreview. The surface may not exist yet at
        // resume, and initPreview does its setup only when it does.
        if (!this.isGalleryActivityResult) {
            initPreview();
            startPreview();
        }
    }

    @Override
    protected void onStop() {
        WebnakApplication.getInstance().isDriverRun = false;
        super.onStop();
    }

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            // Runs again on each surface size change. The camera stays open, so only the preview
            // display and parameters are reapplied.
            if (!isGalleryActivityResult) {
                initPreview();
                startPreview();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        }
    };


    private final Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Preview stops after a capture, so it is restarted before the image is processed.
            startPreview();

            //  Decode orginal bitmap from callback.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Downsamples the JPEG while decoding to limit memory, using the factor chosen for the
            // current picture size.
            options.inSampleSize = inSampleSize;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

            //  Scale original bitmap to parent container size.
            Bitmap scaled;
            if (isVertical) {
                // The sensor image is landscape, so it is scaled to screen height by screen width
                // to line up with the rotated preview.
                scaled = Bitmap.createScaledBitmap(bitmap, pHeight, pWidth, true);
            }else {
                scaled = Bitmap.createScaledBitmap(bitmap, pHeight, pWidth, true);
            }
            if (bitmap != scaled) {
                bitmap.recycle();
            }



            //Cropped part of original bitmap.
            Matrix matrix = new Matrix();
            // Crops in landscape coordinates and then rotates 90 degrees. The frame's top offset
            // becomes x, its left offset becomes y, and its height and width swap, so the result
            // is frame_width wide and frame_height tall.
            matrix.setRotate(90);
            Bitmap cropped = Bitmap.createBitmap(scaled, frame_top, frame_left, frame_height, frame_width, matrix, true);
            if (cropped != scaled) {
                scaled.recycle();
            }


            //  Scale cropped bitmap to target image size.
            if (WebnakTools.isTablet(CameraActivity.this))
                bitmap = Bitmap.createScaledBitmap(cropped, 1280, 1600, true);
            else
                bitmap = Bitmap.createScaledBitmap(cropped, 800, 1280, true);

            // Locate output image file.
            File captured_file_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // Files go to DCIM/Webnak under a name with second precision; the folder is created
            // first if needed.
            String time_stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            String captured_file_name = captured_file_path + File.separator
                    + "Webnak" + File.separator + time_stamp + ".JPG";

            new File(captured_file_name)
                    .getParentFile()
                    .mkdirs();

            try {
                //  Write final image file.
                FileOutputStream fOut = new FileOutputStream(captured_file_name);
                // Saved at JPEG quality 90. imagePath is set only after a successful write, then
                // the approval screen opens.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                fOut.close();
                bitmap.recycle();
                //  Open approve screen
                imagePath = captured_file_name;

                openDocumentApprove();

            } catch (Exception ex) {
                Timber.w(ex, "%s FileOutputStream failed", getClass().getName());
                Toast.makeText(CameraActivity.this, "Fotoğraf hafızaya kaydedilirken hata oluştu.", Toast.LENGTH_SHORT)
                        .show();
            }

            // Re-enables the shutter whether saving succeeded or failed.
            buttonShutter.setEnabled(true);
            buttonShutter.setClickable(true);
            buttonShutter.setAlpha(255);
        }
    };

    /**
     * Matches the camera id used by Camera.open() for the first back-facing camera when reading
     * its mounting orientation.
     */
    private static final int CAMERA_FACING_BACK = 0;

    /**
     * Display size in pixels, set in onCreate and read by the size selection and the capture
     * scaling.
     */
    private int pWidth, pHeight, leftPadding;
    private RelativeLayout rl_button_wrapper;
    private int mDocumentTypeId;
    private String mTenderNumber;

}
