/*
 * Gson target for recommended courses. Each entry has both a web slot and an app slot, and
 * browse_type says which one to read. Both kinds share id, imgUrl, title, teacher_name and
 * see_num. Only the web kind has subject_name, and only the app kind has description.
 */
package com.live.tv.bean;

import java.util.List;

/** Courses recommended to the member; browse_type "2" is a web course, else an app course. */
public class MemberLoveBean {
    /**
     * Null when the response has no objectBeans key.
     */
    private List<ObjectBeansBean> objectBeans;

    public List<ObjectBeansBean> getObjectBeans() {
        return objectBeans;
    }

    /**
     * For browse_type "2" read getWebCourseBean; for any other value read getAppCourseBean. The
     * slot not chosen may be null if the JSON omits it.
     */
    public static class ObjectBeansBean {
        private String browse_type;
        private WebCourseBeanBean webCourseBean;
        private AppCourseBeanBean appCourseBean;

        public String getBrowse_type() {
            return browse_type;
        }

        public WebCourseBeanBean getWebCourseBean() {
            return webCourseBean;
        }

        public AppCourseBeanBean getAppCourseBean() {
            return appCourseBean;
        }
    }

    /**
     * Web course: subject_name takes the place of the app course's description.
     */
    public static class WebCourseBeanBean {
        private String id;
        private String imgUrl;
        private String title;
        private String subject_name;
        private String teacher_name;
        private String see_num;

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getSee_num() {
            return see_num;
        }
    }

    /**
     * App course: carries description but no subject_name.
     */
    public static class AppCourseBeanBean {
        private String id;
        private String imgUrl;
        private String title;
        private String teacher_name;
        private String description;
        private String see_num;

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getDescription() {
            return description;
        }

        public String getSee_num() {
            return see_num;
        }
    }
}
