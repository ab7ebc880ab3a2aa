package com.teltero.hwc.tools.camera;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user take a photo with a camera app or pick one from the gallery, and hands the result
 * to Callbacks as files in the app's cache. The camera writes into a new MediaStore entry (no file
 * provider is needed), which is copied and removed again once the result is in.
 */
public class EasyImage {

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    public enum ImageSource {
        GALLERY,
        CAMERA
    }

    private static final int REQ_SOURCE_CHOOSER = 9051;

    private static final String PREFERENCES_NAME = "easy_image";
    private static final String KEY_FOLDER_NAME = "folder_name";
    private static final String KEY_ALLOW_MULTIPLE = "allow_multiple";
    private static final String KEY_PHOTO_URI = "photo_uri";
    private static final String KEY_TYPE = "type";
    private static final String DEFAULT_FOLDER_NAME = "EasyImage";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    /**
     * Settings kept in SharedPreferences, so they also hold after the activity is recreated.
     */
    public static class Configuration {

        private final SharedPreferences preferences;

        private Configuration(Context context) {
            this.preferences = getPreferences(context);
        }

        /**
         * Name of the folder in the app's cache that the picked images are copied into.
         */
        public Configuration setImagesFolderName(String folderName) {
            preferences.edit().putString(KEY_FOLDER_NAME, folderName).apply();
            return this;
        }

        public Configuration setAllowMultiplePickInGallery(boolean allowMultiple) {
            preferences.edit().putBoolean(KEY_ALLOW_MULTIPLE, allowMultiple).apply();
            return this;
        }
    }

    /**
     * Opens a chooser with the gallery and, when a MediaStore entry for the photo can be made, the
     * camera. type comes back unchanged in the callbacks. The activity must pass its
     * onActivityResult on to handleActivityResult.
     */
    public static void openChooserWithGallery(Activity activity, String chooserTitle, int type) {
        SharedPreferences preferences = getPreferences(activity);

        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (preferences.getBoolean(KEY_ALLOW_MULTIPLE, false)) {
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent chooser = Intent.createChooser(galleryIntent, chooserTitle);

        Uri photoUri = createCameraPhotoUri(activity);
        if (photoUri != null) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            cameraIntent.setClipData(ClipData.newRawUri("", photoUri));
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        }

        // Stored rather than held in memory: the activity may be recreated while the camera runs.
        preferences.edit()
                .putInt(KEY_TYPE, type)
                .putString(KEY_PHOTO_URI, photoUri != null ? photoUri.toString() : null)
                .apply();

        activity.startActivityForResult(chooser, REQ_SOURCE_CHOOSER);
    }

    /**
     * Null when the entry cannot be made, e.g. without storage permission on older systems.
     */
    private static Uri createCameraPhotoUri(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Does nothing for request codes that are not the chooser's. A result without a picked Uri, or
     * with the photo's own Uri, is the camera's.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != REQ_SOURCE_CHOOSER) return;

        SharedPreferences preferences = getPreferences(activity);
        int type = preferences.getInt(KEY_TYPE, 0);
        String storedUri = preferences.getString(KEY_PHOTO_URI, null);
        Uri photoUri = storedUri != null ? Uri.parse(storedUri) : null;
        preferences.edit().remove(KEY_PHOTO_URI).apply();

        Uri pickedUri = null;
        if (data != null) {
            pickedUri = data.getData();
            if (pickedUri == null && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                pickedUri = data.getClipData().getItemAt(0).getUri();
            }
        }
        boolean isCamera = pickedUri == null || pickedUri.equals(photoUri);
        ImageSource source = isCamera ? ImageSource.CAMERA : ImageSource.GALLERY;

        if (resultCode != Activity.RESULT_OK) {
            deleteCameraPhoto(activity, photoUri);
            callbacks.onCanceled(source, type);
            return;
        }

        try {
            List<File> files = new ArrayList<>();
            if (isCamera) {
                if (photoUri == null) throw new IOException("No camera photo to read");
                files.add(copyToCache(activity, photoUri));
            } else if (data.getClipData() != null) {
                ClipData clipData = data.getClipData();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    files.add(copyToCache(activity, clipData.getItemAt(i).getUri()));
                }
            } else {
                files.add(copyToCache(activity, data.getData()));
            }
            deleteCameraPhoto(activity, photoUri);
            callbacks.onImagesPicked(files, source, type);
        } catch (Exception e) {
            deleteCameraPhoto(activity, photoUri);
            callbacks.onImagePickerError(e, source, type);
        }
    }

    private static void deleteCameraPhoto(Context context, Uri photoUri) {
        if (photoUri == null) return;
        try {
            context.getContentResolver().delete(photoUri, null, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies the image byte for byte, so its EXIF data (e.g. orientation) stays.
     */
    private static File copyToCache(Context context, Uri uri) throws IOException {
        String folderName = getPreferences(context).getString(KEY_FOLDER_NAME, DEFAULT_FOLDER_NAME);
        File folder = new File(context.getCacheDir(), folderName);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File file = File.createTempFile("IMG_", ".jpg", folder);

        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot read " + uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        if (file.length() == 0) {
            file.delete();
            throw new IOException("Empty image " + uri);
        }
        return file;
    }
}
