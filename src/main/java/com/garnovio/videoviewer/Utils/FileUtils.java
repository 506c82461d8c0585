/*
 * Converts between files and uris for the file scheme only; neither method uses its context, and
 * getPath returns null for any other uri.
 */
package com.garnovio.videoviewer.Utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileUtils {
    public static Uri getUri(Context context, File file) {
        return Uri.fromFile(file);
    }

    /** The path that a file uri names, or null for any other uri. */
    public static String getPath(Context context, Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }
}
