package com.garnovio.videoviewer.Activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovio.videoviewer.R;

import mediastore.MediaStoreStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SXVPVideoListActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private RecyclerView launchOn(File listing) {
        // The listing must be set before the activity is built, because onCreate queries the
        // provider straight away.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media").listing = listing;
        SXVPVideoListActivity activity = Robolectric.buildActivity(SXVPVideoListActivity.class).setup().get();
        // The activity sets the RecyclerView itself as its content, so it is the first child of
        // the content frame.
        return (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachVideoOfTheMediaStore() throws Exception {
        File listing = folder.newFile();
        Files.writeString(listing.toPath(),
                "1\t/sdcard/a.mp4\ta\tholiday.mp4\t95000\t1920x1080\t2097152\n"
                        + "2\t/sdcard/b.mp4\tb\tconcert.mp4\t3725000\t640x480\t1536\n");
        RecyclerView list = launchOn(listing);

        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("holiday.mp4", text(first, R.id.tv_title));
        assertEquals("01:35", text(first, R.id.tv_duration));
        assertEquals("1920x1080", text(first, R.id.tv_resolution));
        // 2097152 bytes shows as 2.10 MB because the formatter counts 1000 bytes to a kB; likewise
        // 1536 bytes gives 1.54 kB.
        assertEquals("2.10 MB", text(first, R.id.tv_size));
        View second = list.getChildAt(1);
        assertEquals("concert.mp4", text(second, R.id.tv_title));
        // 3725000 ms is 3725 s, just over an hour, so the time gains an hour field: 1:02:05.
        assertEquals("1:02:05", text(second, R.id.tv_duration));
        assertEquals("640x480", text(second, R.id.tv_resolution));
        assertEquals("1.54 kB", text(second, R.id.tv_size));
    }

    @Test
    public void anUnreadableMediaStoreGivesAnEmptyList() {
        assertEquals(0, launchOn(new File(folder.getRoot(), "missing")).getChildCount());
    }
}
