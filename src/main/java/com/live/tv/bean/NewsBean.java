/*
 * Gson target for a news page: records lists the items, each with id, illustration picture, title,
 * createTime and clickCount, all strings as sent.
 */
package com.live.tv.bean;

import java.util.List;

/** Page of news. */
public class NewsBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * createTime and clickCount stay raw strings; nothing here parses or formats them.
     */
    public static class RecordsBean {
        private String id;
        private String illustration;
        private String title;
        private String createTime;
        private String clickCount;

        public String getId() {
            return id;
        }

        public String getIllustration() {
            return illustration;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getClickCount() {
            return clickCount;
        }
    }
}
