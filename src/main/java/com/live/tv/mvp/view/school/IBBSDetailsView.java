package com.live.tv.mvp.view.school;

import com.live.tv.bean.Comments;
import com.live.tv.bean.message;
import com.live.tv.mvp.base.BaseView;

/**
 * View for a post's comments; page is the page number the comments were requested for.
 */
public interface IBBSDetailsView extends BaseView {
    void onComment(Comments comments, int page);

    void onDoComment(message ret);
    void onThumbupComment(message ret);
}
