/*
 * Receives a news detail, collection results and comment results. onComment gets a page number
 * alongside the Comments, and posting or liking a comment each return a message.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.Comments;
import com.live.tv.bean.NewsDetailBean;
import com.live.tv.bean.message;
import com.live.tv.mvp.base.BaseView;

public interface INewsView extends BaseView {

    //获取资讯详情
    void newsDetail(NewsDetailBean msg);

    //收藏/取消收藏
    void onCollection(message msg);

    //评论详情（列表）
    void onComment(Comments msg ,int page);

    //新增评论
    void onDoComment(message msg);

    //点赞
    void onThumbupComment(message msg);
}
