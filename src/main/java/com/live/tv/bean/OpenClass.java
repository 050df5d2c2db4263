/*
 * Gson target for an open-class page. Each RecordsBean carries id, cover path, title, teacher,
 * description and see_num as strings, plus an int isFree.
 */
package com.live.tv.bean;

import java.util.List;

/** Page of open classes. */
public class OpenClass {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String id;
        private String path;
        private String title;
        private String teacher;
        private String description;
        private String see_num;
        /**
         * An int, so a missing key reads as 0.
         */
        private int isFree;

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

        public int getIsFree() {
            return isFree;
        }
    }
}
