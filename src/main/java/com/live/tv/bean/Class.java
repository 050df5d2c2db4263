/*
 * Gson target for a page of a school's courses. records holds one RecordsBean per course with id,
 * isListen, cover path, title, description, teacher and see_num, all kept as strings. Gson fills
 * the fields by name, so none of them has a setter.
 */
package com.live.tv.bean;

import java.util.List;

/** Page of a school's courses. */
public class Class {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String id;
        private String isListen;
        private String path;
        private String title;
        private String description;
        private String teacher;
        private String see_num;

        public String getId() {
            return id;
        }

        public String getIsListen() {
            return isListen;
        }

        public String getPath() {
            return path;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getSee_num() {
            return see_num;
        }
    }
}
