/*
 * Receives the video details, the message from a collection change and the PlayUrl used for
 * playback.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.PlayUrl;
import com.live.tv.bean.message;
import com.live.tv.bean.video;
import com.live.tv.mvp.base.BaseView;

public interface IVideoView extends BaseView {

    //获取直播详情
    void onVideo(video msg);

    //收藏->取消收藏
    void onCollection(message msg);

    //授权播放
    void onStsInfoUrl(PlayUrl msg);
}
