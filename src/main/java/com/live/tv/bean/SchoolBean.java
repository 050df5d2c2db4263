package com.live.tv.bean;

/** High school to choose in the profile. */
public class SchoolBean {
    private String id;
    private String school_name;

    public String getId() {
        return id;
    }

    public String getSchool_name() {
        return school_name;
    }
}
