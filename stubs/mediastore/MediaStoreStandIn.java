/*
 * Stand-in for the device's media store, which Robolectric lacks: a content provider that the
 * start registers for the authority "media". It answers the video query with the rows of a plain
 * listing file, one video a line, its fields split by tabs: id, path, title, display name,
 * duration in ms, resolution, size in bytes.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class MediaStoreStandIn extends ContentProvider {
    private static final List<String> COLUMNS = Arrays.asList(
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.SIZE);

    public File listing = new File(System.getProperty("listing", "stubs/videos.txt"));

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Answers with the listing's rows in the columns asked for, or null when it can't be read. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection, arguments and sort order are ignored here, unlike the real media store, which
        // filters and sorts by them.
        String[] columns = projection == null ? COLUMNS.toArray(new String[0]) : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        try {
            for (String line : Files.readAllLines(listing.toPath())) {
                String[] fields = line.split("\t");
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    int field = COLUMNS.indexOf(columns[i]);
                    row[i] = field < 0 ? null : fields[field];
                }
                cursor.addRow(row);
            }
        } catch (IOException e) {
            return null;
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts, deletes and updates throw here, whereas the media store accepts them.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
