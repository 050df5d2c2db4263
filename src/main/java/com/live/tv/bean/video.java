/*
 * Read-only course-video detail with getters only. VideoDetailActivity passes videoId on to
 * request the playable address, and compares is_collection against "0" to pick the collect icon.
 */
package com.live.tv.bean;

/** Detail of a course video. */
public class video {
    private String videoId;
    private String title;
    private String teacher;
    private String description;
    private String path;
    private String is_collection;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getDescription() {
        return description;
    }

    public String getPath() {
        return path;
    }

    public String getIs_collection() {
        return is_collection;
    }
}
