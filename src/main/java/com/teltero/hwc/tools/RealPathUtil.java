/*
 * Resolves a picked content Uri from an Intent to a file path by reading the MediaStore data
 * column. Below API 19 it queries the Uri directly. From API 19, document Uris are mapped through
 * their document id to a row of external images, and other Uris fall back to the direct query. The
 * result can be null or empty when no row matches.
 */
package com.teltero.hwc.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class RealPathUtil {
    public static String getRealPathFromIntent(Context context, Intent data) {
        Uri getImage = data.getData();
        if (Build.VERSION.SDK_INT < 19) {
            return getRealPathFromURI_API11to18(context, getImage);
        }
        return getRealPathFromURI_API19(context, getImage);
    }

    @SuppressLint({"NewApi"})
    private static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
        String result = null;
        // loadInBackground runs the query on the calling thread, and only the first row's data
        // column is read.
        Cursor cursor = new CursorLoader(context, contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null).loadInBackground();
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst()) {
                result = cursor.getString(column_index);
            }
            cursor.close();
        }
        return result;
    }

    @SuppressLint({"NewApi"})
    private static String getRealPathFromURI_API19(Context context, Uri uri) {
        String filePath = "";
        // Any Uri whose text contains "documents" is treated as a documents-provider Uri.
        if (String.valueOf(uri).contains("documents")) {
            // The part after the colon becomes the _id to look up, e.g. "image:42" gives "42", so
            // the id must contain a colon.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "_id=?", new String[]{split[1]}, null);
            String columnIndex = "_data";
            int column_index = cursor.getColumnIndex(columnIndex);
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(column_index);
            }
            cursor.close();
        } else {
            filePath = getRealPathFromURI_API11to18(context, uri);
        }
        return filePath;
    }
}
