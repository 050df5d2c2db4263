/*
 * Gson target for a comment page. records lists the comments, each with author name and logo,
 * creation time, comment count, text, nested replies and a like flag. size comes from the same
 * response.
 */
package com.live.tv.bean;

import java.util.List;

/** Page of comments with their replies. */
public class Comments {
    private List<RecordsBean> records;
    /**
     * Read from the JSON rather than derived from records.
     */
    private int size;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public static class RecordsBean {
        private String id;
        private String memberName;
        private String memberLogo;
        private String createTime;
        private String commentCount;
        private String content;
        /**
         * Null when a comment has no replyList key, because Gson leaves absent fields unset.
         */
        private List<ReplyListBean> replyList;
        /**
         * The only field with a setter, so the like state can be changed locally without reloading
         * the page; it stays 0 when the key is absent.
         */
        private int isThumbup;

        public String getId() {
            return id;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberLogo() {
            return memberLogo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getContent() {
            return content;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public int getIsThumbup() {
            return isThumbup;
        }

        public void setIsThumbup(int isThumbup) {
            this.isThumbup = isThumbup;
        }

        public static class ReplyListBean {
            private String memberName;
            private String content;

            public String getMemberName() {
                return memberName;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
