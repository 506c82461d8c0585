/*
 * Does all its work in the constructor, so creating an instance is what styles the view; the
 * context goes unused.
 */
package com.garnovio.videoviewer.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/** Sets the app's typeface, a system family, on a text view. */
public class FontHelper {
    public FontHelper(Context context, TextView textView) {
        textView.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
    }
}
