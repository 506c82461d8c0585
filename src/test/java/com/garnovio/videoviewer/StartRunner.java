/*
 * Prints the state of the app's two screens instead of asserting on it. main drives the start
 * method through JUnit, because Robolectric sets up Android only when its runner runs the class.
 * start walks every adapter position through rowAt and, when asked, taps one row and builds the
 * detail screen from the intent that tap recorded.
 */
package com.garnovio.videoviewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovio.videoviewer.Activities.SXVPVideoDetailActivityFliper;
import com.garnovio.videoviewer.Activities.SXVPVideoListActivity;

import mediastore.MediaStoreStandIn;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: Robolectric starts the launcher on the media-store stand-in, whose listing
 * is the system property "listing", prints each row's texts and, given a row number (from 1) in the
 * property "row", taps that row and prints what the opened screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartRunner.class);
        // Failures go to standard error with their traces and the exit code becomes 1, so a
        // calling script can tell that a run failed.
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row at a position, scrolled into view: the list lays out only the rows on screen. */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling the main looper lets the scroll's layout pass run; without it findViewByPosition
        // finds no view for a row that was off screen.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void start() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        SXVPVideoListActivity launcher = Robolectric.buildActivity(SXVPVideoListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) content(launcher);
        System.out.println(launcher.getTitle() + ": " + list.getAdapter().getItemCount() + " videos");
        // The loop counts the adapter's items, not the list's children, because only rows on
        // screen exist as views.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            System.out.println((i + 1) + ". " + text(row, R.id.tv_title) + " | " + text(row, R.id.tv_duration)
                    + " | " + text(row, R.id.tv_resolution) + " | " + text(row, R.id.tv_size));
        }
        String row = System.getProperty("row", "");
        if (row.isEmpty()) {
            return;
        }
        // Row numbers start at 1, so "2" taps position 1; a value that isn't a number makes
        // parseInt throw and the run exit with 1.
        rowAt(list, Integer.parseInt(row) - 1).findViewById(R.id.video_item_layout).performClick();
        // Robolectric records the started intent instead of launching it, so the detail screen is
        // built by hand from that intent.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        SXVPVideoDetailActivityFliper screen =
                Robolectric.buildActivity(SXVPVideoDetailActivityFliper.class, intent).setup().get();
        VideoView video = (VideoView) content(screen);
        System.out.println("Tapped row " + row + ": " + screen.getClass().getSimpleName());
        System.out.println("title: " + screen.getTitle());
        System.out.println("video: " + shadowOf(video).getVideoPath());
        System.out.println("playing: " + video.isPlaying());
    }
}
