/*
 * Gson target for the home page response. It has four sections, each a list paired with its title
 * string: classList, nearSchoolList, openClassList and trialLessonList. Every section has its own
 * nested item class, filled by field name, with all values kept as strings. Nothing in this class
 * has a setter, so the parsed result is only read.
 */
package com.live.tv.bean;

import java.util.List;

/** Sections of the home page. */
public class HomeInit {
    /**
     * When the key is missing this list is null rather than empty; check it before iterating, as
     * for the other three lists.
     */
    private List<ClassListBean> classList;
    private String classTitle;
    /**
     * Each item's distance arrives already formatted as a string; nothing here converts units or
     * sorts by it.
     */
    private List<NearSchoolListBean> nearSchoolList;
    private String nearSchoolTitle;
    private List<OpenClassListBean> openClassList;
    private String openClassTitle;
    private List<TrialLessonListBean> trialLessonList;
    /**
     * Titles are shown as sent; a missing title stays null.
     */
    private String trialLessonTitle;

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public List<NearSchoolListBean> getNearSchoolList() {
        return nearSchoolList;
    }

    public String getNearSchoolTitle() {
        return nearSchoolTitle;
    }

    public List<OpenClassListBean> getOpenClassList() {
        return openClassList;
    }

    public String getOpenClassTitle() {
        return openClassTitle;
    }

    public List<TrialLessonListBean> getTrialLessonList() {
        return trialLessonList;
    }

    public String getTrialLessonTitle() {
        return trialLessonTitle;
    }

    /**
     * Course item with only an id, a cover path and a title.
     */
    public static class ClassListBean {
        private String id;
        private String path;
        private String title;

        public String getId() {
            return id;
        }

        public String getPath() {
            return path;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Nearby school item: logo image, title, address and distance string, with its id for opening
     * the school.
     */
    public static class NearSchoolListBean {
        private String id;
        private String logo;
        private String title;
        private String address;
        private String distance;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }
    }

    /**
     * Open-class item; see_num and the other values stay unparsed strings.
     */
    public static class OpenClassListBean {
        private String id;
        private String path;
        private String title;
        private String teacher;
        private String description;
        private String see_num;

        public String getId() {
            return id;
        }

        public String getPath() {
            return path;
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

        public String getSee_num() {
            return see_num;
        }
    }

    /**
     * Has the same fields as OpenClassListBean plus subject_name. The two are separate types, so
     * an item of one cannot be passed where the other is expected.
     */
    public static class TrialLessonListBean {
        private String id;
        private String path;
        private String title;
        private String teacher;
        private String description;
        private String see_num;
        private String subject_name;

        public String getId() {
            return id;
        }

        public String getPath() {
            return path;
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

        public String getSee_num() {
            return see_num;
        }

        public String getSubject_name() {
            return subject_name;
        }
    }
}
