/*
 * Gson target for search hits. objectBeans lists items with id, type, cover path, title,
 * subject_name, teacher and see_num, all strings.
 */
package com.live.tv.bean;

import java.util.List;

/** Result of a course search; type "2" is an open class. */
public class SearchCoursesBean {
    private List<ObjectBeansBean> objectBeans;

    public List<ObjectBeansBean> getObjectBeans() {
        return objectBeans;
    }

    public static class ObjectBeansBean {
        private String id;
        /**
         * Compared as a string: "2" marks an open class, and any other value is not one.
         */
        private String type;
        private String path;
        private String title;
        private String subject_name;
        private String teacher;
        private String see_num;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getPath() {
            return path;
        }

        public String getTitle() {
            return title;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getSee_num() {
            return see_num;
        }
    }
}
