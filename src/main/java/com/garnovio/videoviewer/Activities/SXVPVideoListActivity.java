/*
 * Runs one media-store video query when the activity is created and turns each returned row into a
 * VideoItem whose duration and size are already display text. It then hands the whole list to
 * VideoListAdapter inside a RecyclerView built in code. The query runs once, in onCreate, on the
 * main thread.
 */
package com.garnovio.videoviewer.Activities;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.text.format.Formatter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovio.videoviewer.adapter.VideoListAdapter;
import com.garnovio.videoviewer.model.VideoItem;

import java.util.ArrayList;
import java.util.List;

/** The launcher: lists the videos of the device's media store. */
public class SXVPVideoListActivity extends Activity {
    /**
     * The order matters because the loop reads each column by its index here, from 0 for the id to
     * 6 for the size.
     */
    private static final String[] COLUMNS = {
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.SIZE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<VideoItem> videos = new ArrayList<>();
        // There is no selection or sort order, so every video comes in the provider's order; a
        // null cursor leaves the list empty rather than failing.
        Cursor cursor = getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, COLUMNS, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                VideoItem item = new VideoItem();
                item.id = cursor.getLong(0);
                item.path = cursor.getString(1);
                item.title = cursor.getString(2);
                item.displayTitle = cursor.getString(3);
                // Durations are stored in milliseconds, so 95000 ms becomes 95 s and is shown as
                // 01:35.
                item.duration = DateUtils.formatElapsedTime(cursor.getLong(4) / 1000);
                item.resolution = cursor.getString(5);
                item.size = Formatter.formatFileSize(this, cursor.getLong(6));
                videos.add(item);
            }
            cursor.close();
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The last argument reaches the opened video screen as its "folderposition" extra, as the
        // adapter test shows with 3.
        recyclerView.setAdapter(new VideoListAdapter(this, videos, 0));
        setContentView(recyclerView);
    }
}
