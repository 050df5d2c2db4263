/*
 * Gson target for an agency detail page. It holds the agency's identity, address, phone,
 * coordinates, distance and collection flag, plus two nested lists: photowall for pictures and
 * classX for the agency's classes. All scalar values are strings and there are no setters.
 */
package com.live.tv.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Detail of an agency with its photo wall and classes. */
public class nearbyClassInfo {
    private String id;
    private String title;
    private String address;
    /**
     * longitude and latitude stay strings; Double.parseDouble throws NumberFormatException on an
     * empty or null value, so check before converting.
     */
    private String longitude;
    private String latitude;
    private String phone;
    private String distance;
    private String is_collection;
    private List<PhotowallBean> photowall;
    /**
     * The JSON key is "class", a Java keyword, so it is mapped onto classX; without the annotation
     * the list is never filled.
     */
    @SerializedName("class")
    private List<ClassBean> classX;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getPhone() {
        return phone;
    }

    public String getDistance() {
        return distance;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public List<PhotowallBean> getPhotowall() {
        return photowall;
    }

    public List<ClassBean> getClassX() {
        return classX;
    }

    public static class PhotowallBean {
        /**
         * PhotowallBean's id is an int, unlike the string ids elsewhere in this class, so a
         * missing id reads as 0.
         */
        private int id;
        private String path;

        public int getId() {
            return id;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * One class of the agency: id, cover path, title and summary.
     */
    public static class ClassBean {
        private String id;
        private String path;
        private String title;
        private String summary;

        public String getId() {
            return id;
        }

        public String getPath() {
            return path;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }
    }
}
