/*
 * Serializable data for one video; duration and size hold formatted display text, not numbers.
 */
package com.garnovio.videoviewer.model;

import java.io.Serializable;

public class VideoItem implements Serializable {
    public String path;
    public String title;
    public long id;
    public String displayTitle;
    public String duration;
    public String resolution;
    public String size;
}
