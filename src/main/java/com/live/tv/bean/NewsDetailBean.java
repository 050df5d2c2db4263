/*
 * Gson holder for one news item's detail: content, the is_collection flag and the comment and
 * collection counts, all kept as raw strings.
 */
package com.live.tv.bean;

/** Detail of one news item (content is HTML). */
public class NewsDetailBean {
    private String content;
    /**
     * A string flag, not a boolean, so compare it by value.
     */
    private String is_collection;
    private String comment_count;
    private String collection_count;

    public String getContent() {
        return content;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getCollection_count() {
        return collection_count;
    }
}
