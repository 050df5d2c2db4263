/*
 * Declares a second Retrofit interface with one form-encoded POST that sends the caller's fields
 * and emits an HttpResult carrying a PlayUrl.
 */
package com.live.tv.http;

import com.live.tv.bean.PlayUrl;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService1 {

    /**
     * 获取播放地址
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/common/v1.0/stsInfoUrl.json")
    public Observable<HttpResult<PlayUrl>> stsInfoUrl(@FieldMap Map<String, String> params);
}
