/*
 * Gson target for a home-page teacher with id, name, subject and picture path.
 */
package com.live.tv.bean;

/** Teacher shown on the home page. */
public class Teacher {
    private String id;
    /**
     * The upper-case field names match upper-case JSON keys; Gson maps by exact name, so a field
     * renamed to name would stay null.
     */
    private String NAME;
    private String SUBJECT;
    private String path;

    public String getId() {
        return id;
    }

    public String getNAME() {
        return NAME;
    }

    public String getSUBJECT() {
        return SUBJECT;
    }

    public String getPath() {
        return path;
    }
}
