/*
 * Tests VideoListAdapter on a list of two videos. It checks what a tap on the second row starts
 * under each setting of the ad flags, and how a row's thumbnail is set. The ad stub loads at once
 * and closes on show, so even with ads on, the tap's intent is ready right after the click.
 * Background tasks wait in a paused executor, so each test decides when they run.
 */
package com.garnovio.videoviewer.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovio.videoviewer.Activities.SXVPVideoDetailActivityFliper;
import com.garnovio.videoviewer.R;
import com.garnovio.videoviewer.localad.AdConfig;
import com.garnovio.videoviewer.model.VideoItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoListAdapterTest {
    private Activity activity;
    private RecyclerView list;
    private VideoListAdapter adapter;
    /**
     * Holds AsyncTask background work until a test calls runAll; the thumbnail test relies on this
     * to see a bound row before its drawable is set.
     */
    private PausedExecutorService executor;

    @Before
    public void setUp() {
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void restoreAds() {
        // The flags are static and outlive a test, so each test's changes are undone here.
        AdConfig.adsEnabled = true;
        AdConfig.extraAdsEnabled = true;
    }

    private void showTwoVideos() {
        adapter = new VideoListAdapter(activity, Arrays.asList(
                video(7, "/sdcard/Movies/first.mp4", "first"),
                video(9, "/sdcard/Movies/second.mp4", "second")), 3);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling runs the pending layout, so both rows are bound before a test reads the children.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static VideoItem video(long id, String path, String title) {
        VideoItem item = new VideoItem();
        item.id = id;
        item.path = path;
        item.title = title;
        // The display name differs from the title, so the assertions show that the "title" extra
        // carries the title, not the display name.
        item.displayTitle = title + ".mp4";
        return item;
    }

    private Intent tapSecondRow() {
        // Row index 1 is why the expected "video_index" is 1 and the expected id is 9.
        list.getChildAt(1).findViewById(R.id.video_item_layout).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpensSecondVideo(Intent intent) {
        assertEquals(SXVPVideoDetailActivityFliper.class.getName(), intent.getComponent().getClassName());
        assertEquals("/sdcard/Movies/second.mp4", intent.getStringExtra("videofilename"));
        assertEquals("second", intent.getStringExtra("title"));
        assertEquals(9, intent.getLongExtra("id", -1));
        assertEquals(3, intent.getIntExtra("folderposition", -1));
        assertEquals(1, intent.getIntExtra("video_index", -1));
        assertFalse(intent.getBooleanExtra("Showbuttons", true));
        assertTrue(intent.getBooleanExtra("ShowNoti", false));
    }

    @Test
    public void withExtraAdsOffATapOpensTheVideoAtOnceAndItPlays() {
        AdConfig.extraAdsEnabled = false;
        showTwoVideos();
        Intent intent = tapSecondRow();
        assertOpensSecondVideo(intent);

        SXVPVideoDetailActivityFliper screen =
                Robolectric.buildActivity(SXVPVideoDetailActivityFliper.class, intent).setup().get();
        VideoView video = (VideoView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("second", screen.getTitle().toString());
        assertEquals("/sdcard/Movies/second.mp4", shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
    }

    @Test
    public void withAdsOffButExtraAdsOnATapOpensTheVideoAtOnce() {
        AdConfig.adsEnabled = false;
        showTwoVideos();
        assertOpensSecondVideo(tapSecondRow());
    }

    @Test
    public void withAdsOnATapShowsTheLoadedInterstitialWhoseCloseOpensTheTappedVideo() {
        showTwoVideos();
        // With the stub, the ad is loaded as soon as the adapter is shown; showing it on the tap
        // clears the loaded state and closes it, and the close opens the video.
        assertTrue(adapter.interstitialAd.isLoaded());
        Intent intent = tapSecondRow();
        assertFalse(adapter.interstitialAd.isLoaded());
        assertOpensSecondVideo(intent);
    }

    @Test
    public void aBoundRowShowsThePlaceholderAndARecycledRowIsResetToIt() throws InterruptedException {
        showTwoVideos();
        ImageView thumbnail = list.getChildAt(0).findViewById(R.id.iv_video_thumb);
        assertNull(thumbnail.getDrawable());
        // Running the queued background work and then idling the main looper delivers its result,
        // which is the placeholder icon.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        Drawable placeholder = thumbnail.getDrawable();
        assertEquals(R.drawable.video_icon, shadowOf(placeholder).getCreatedFromResId());

        // Detaching the adapter recycles the rows; the loop then waits up to 50 rounds of 50 ms,
        // in both real and looper time, for the view to get a new drawable.
        list.setAdapter(null);
        for (int i = 0; i < 50 && (thumbnail.getDrawable() == null || thumbnail.getDrawable() == placeholder); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // A different drawable made from the same icon resource shows that the recycled row was
        // reset, not left as it was.
        assertNotSame(placeholder, thumbnail.getDrawable());
        assertEquals(R.drawable.video_icon, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
    }
}
