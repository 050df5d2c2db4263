package com.live.tv;

/**
 * Intent-extra keys shared between screens.
 */
public class Constants {

    public static final String TEACH_ID = "teach_id";
    public static final String SCHOOL_ID = "school_id";
    public static final String SCHOOL_NAME = "school_name";
}
