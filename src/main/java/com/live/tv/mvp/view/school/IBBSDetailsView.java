package com.live.tv.mvp.view.school;

import com.live.tv.bean.Comments;
import com.live.tv.bean.message;
import com.live.tv.mvp.base.BaseView;

/**
 * View for a post's comments; pos identifies the affected comment.
 */
public interface IBBSDetailsView extends BaseView {
    void onComment(Comments list, int pos);

    void onDoComment(message ret);
    void onThumbupComment(message ret);
}
