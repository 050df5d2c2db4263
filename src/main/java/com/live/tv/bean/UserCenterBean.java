/*
 * Gson target for the member profile: name, phone, logo, signature, class, grade, school fields,
 * province and city, all strings and read-only after parsing.
 */
package com.live.tv.bean;

import com.google.gson.annotations.SerializedName;

/** Profile of the member. */
public class UserCenterBean {
    private String name;
    private String phone;
    private String logo;
    private String signature;
    /**
     * "class" is a Java keyword, so the JSON key is mapped onto classX; without the annotation
     * classX would stay null.
     */
    @SerializedName("class")
    private String classX;
    private String grade;
    /**
     * Kept as sent; nothing here checks its value.
     */
    private String highSchoolModel;
    private String high_school_address;
    private String school_name;
    private String province;
    private String city;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getLogo() {
        return logo;
    }

    public String getSignature() {
        return signature;
    }

    public String getClassX() {
        return classX;
    }

    public String getGrade() {
        return grade;
    }

    public String getHighSchoolModel() {
        return highSchoolModel;
    }

    public String getHigh_school_address() {
        return high_school_address;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
