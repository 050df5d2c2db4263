/*
 * Gson target for the member's system messages. list holds each message's content and createTime
 * as sent, and is null when the key is absent.
 */
package com.live.tv.bean;

import java.util.List;

/** System messages of the member. */
public class SystemMessageBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String content;
        private String createTime;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
