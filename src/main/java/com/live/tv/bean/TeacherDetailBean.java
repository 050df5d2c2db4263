/*
 * Gson holder for a teacher's detail: teacherName, subject_name, introduction text and
 * headerImage, each a plain string filled by field name with no setters.
 */
package com.live.tv.bean;

/** Detail of a teacher. */
public class TeacherDetailBean {
    private String teacherName;
    private String subject_name;
    private String introduction;
    private String headerImage;

    public String getTeacherName() {
        return teacherName;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getHeaderImage() {
        return headerImage;
    }
}
