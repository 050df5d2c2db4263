/*
 * Describes a backend's HTTP endpoints as a Retrofit interface, so a Retrofit instance generates
 * the implementation and each call returns a cold RxJava Observable that sends nothing until it is
 * subscribed. Paths are relative and are resolved against that instance's base URL, which Retrofit
 * requires to end in a slash. Nearly every method is form-encoded and posts the entries of a
 * caller-built string map as form fields; getCitys posts with no fields, getAllCategories is a
 * plain GET, and updateLogo posts a caller-built RequestBody unchanged. Each response is converted
 * into an HttpResult that wraps the payload type named in the method's signature.
 */
package com.live.tv.http;

import com.live.tv.bean.Banner;
import com.live.tv.bean.CitysBean;
import com.live.tv.bean.ClassBalance;
import com.live.tv.bean.CodeResult;
import com.live.tv.bean.Comments;
import com.live.tv.bean.Coupon;
import com.live.tv.bean.HomeInit;
import com.live.tv.bean.LiveCategory;
import com.live.tv.bean.MemberLoveBean;
import com.live.tv.bean.MyCollectionBean;
import com.live.tv.bean.News;
import com.live.tv.bean.NewsBean;
import com.live.tv.bean.NewsDetailBean;
import com.live.tv.bean.OpenClass;
import com.live.tv.bean.OpenClassSubject;
import com.live.tv.bean.School;
import com.live.tv.bean.SchoolBean;
import com.live.tv.bean.SearchCoursesBean;
import com.live.tv.bean.SendSMS;
import com.live.tv.bean.SystemMessageBean;
import com.live.tv.bean.Teacher;
import com.live.tv.bean.TeacherDetailBean;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.bean.message;
import com.live.tv.bean.nearAgency;
import com.live.tv.bean.nearbyClassInfo;
import com.live.tv.bean.reservationOrder;
import com.live.tv.bean.video;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * For the form-encoded methods, Retrofit throws IllegalArgumentException when the map is null or
 * holds a null key or value, so callers must fill every entry, while an empty map gives an empty
 * form body. Retrofit URL-encodes both names and values, so callers pass raw text. Because
 * getCitys is a POST without a body, Retrofit sends an empty request body for it. On a successful
 * status the Observable emits one HttpResult and completes. A non-2xx status or a network failure
 * arrives as onError instead, so subscribers must handle both outcomes.
 */
public interface APIService {
    /**
     * 通过获取验证码信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/member/v1.0/sendSms.json")
    Observable<HttpResult<SendSMS>> sendSMS(@FieldMap Map<String, String> params);

    /**
     * 通过手机号注册
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/member/v1.0/phone/register.json")
    Observable<HttpResult<UserBean>> register(@FieldMap Map<String, String> params);

    /**
     * 通过手机号登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/member/v1.0/phone/login.json")
    Observable<HttpResult<UserBean>> getSMSLogin(@FieldMap Map<String, String> params);

    /**
     * 通过登录密码登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/member/v1.0/account/login.json")
    Observable<HttpResult<UserBean>> getLogin(@FieldMap Map<String, String> params);

    /**
     * 忘记密码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/member/v1.0/phone/password.json")
    Observable<HttpResult<String>> password(@FieldMap Map<String, String> params);


    /**
     * 获取城市
     *
     * @return
     */
    @POST("api/app/member/v1.0/account/getCitys.json")
    Observable<HttpResult<List<CitysBean>>> getCitys();


    /**
     * 获取区县
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/member/v1.0/account/getSchools.json")
    Observable<HttpResult<List<SchoolBean>>> getSchools(@FieldMap Map<String, String> params);


    /**
     * 提交用户头像
     *
     * @param body
     * @return
     */
    @POST("api/app/member/v1.0/account/updateLogo.json")
    Observable<HttpResult<String>> updateLogo(@Body RequestBody body);


    /**
     * 提交用户其他信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/member/v1.0/account/updateMemberDetail.json")
    Observable<HttpResult<String>> updateMemberDetail(@FieldMap Map<String, String> params);

    /**
     * 获取轮播图数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/home/v1.0/banner.json")
    Observable<HttpResult<List<Banner>>> getBanner(@FieldMap Map<String, String> params);

    /**
     * 获取所有分类
     *
     * @return
     */
    @GET("api/app/home/v1.0/column.json")
    Observable<HttpResult<List<LiveCategory>>> getAllCategories();

    /**
     * 获取资讯分类
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/home/v1.0/news/limit.json")
    Observable<HttpResult<List<News>>> getNews(@FieldMap Map<String, String> params);

    /**
     * 获取展示页始化
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/home/v1.0/recommend/init.json")
    Observable<HttpResult<HomeInit>> getHomeInit(@FieldMap Map<String, String> params);

    /**
     * 获取开放课科目
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/home/v1.0/openClassSubject.json")
    Observable<HttpResult<List<OpenClassSubject>>> getOpenClassSubject(@FieldMap Map<String, String> params);


    /**
     * 获取开放课信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/home/v1.0/page/openClass.json")
    Observable<HttpResult<OpenClass>> getOpenClass(@FieldMap Map<String, String> params);


    /**
     * 获试听课科目
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/home/v1.0/trialLessonSubject.json")
    Observable<HttpResult<List<OpenClassSubject>>> getTrialLessonSubject(@FieldMap Map<String, String> params);


    /**
     * 获取试听课
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/home/v1.0/page/trialLesson.json")
    Observable<HttpResult<OpenClass>> getTrialLesson(@FieldMap Map<String, String> params);


    /**
     * 获取资讯列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/home/v1.0/page/news.json")
    Observable<HttpResult<NewsBean>> getNewsList(@FieldMap Map<String, String> params);

    /**
     * 获取老师信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/home/v1.0/teacher.json")
    Observable<HttpResult<List<Teacher>>> getTeacher(@FieldMap Map<String, String> params);


    /**
     * 获取老师详情信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/home/v1.0/teacherDetail.json")
    Observable<HttpResult<TeacherDetailBean>> teacherDetail(@FieldMap Map<String, String> params);


    /**
     * 获取推荐列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/school/v1.0/init.json")
    Observable<HttpResult<List<School>>> getSchool(@FieldMap Map<String, String> params);

    /**
     * 获取班型详情
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/school/v1.0/classType/detai.json")
    Observable<HttpResult<School>> getSubjectsInfo(@FieldMap Map<String, String> params);

    /**
     * 获取科目集
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/school/v1.0/classType/subjects.json")
    Observable<HttpResult<List<OpenClassSubject>>> getSubjects(@FieldMap Map<String, String> params);


    /**
     * 获取科目对应课程
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/school/v1.0/classType/courses.json")
    Observable<HttpResult<com.live.tv.bean.Class>> getCourses(@FieldMap Map<String, String> params);


    /**
     * 获取高中列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/school/v1.0/highSchool/list.json")
    Observable<HttpResult<List<School>>> gethighSchool(@FieldMap Map<String, String> params);


    /**
     * 视频课详情
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/school/v1.0//course/detail.json")
    Observable<HttpResult<video>> getVideo(@FieldMap Map<String, String> params);


    /**
     * 根据ID查询机构信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/school/v1.0/queryAgencyById.json")
    Observable<HttpResult<nearbyClassInfo>> QueryAgencyById(@FieldMap Map<String, String> params);


    /**
     * 查询附近机构
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/school/v1.0/queryNearAgency.json")
    Observable<HttpResult<List<nearAgency>>> queryNearAgency(@FieldMap Map<String, String> params);


    /**
     * 提交教育机构预约
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/operate/v1.0/doReservation.security")
    public Observable<HttpResult<message>> doReservation(@FieldMap Map<String, String> params);

    /**
     * 更新预约状态
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/member/v1.0/updateReservationOrderState.security")
    public Observable<HttpResult<String>> updateReservationOrderState(@FieldMap Map<String, String> params);


    /**
     * 点赞资讯评论
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/operate/v1.0//news/thumbupComment.security")
    public Observable<HttpResult<message>> getThumbupComment(@FieldMap Map<String, String> params);

    /**
     * 评论资讯
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/operate/v1.0/news/doComment.security")
    public Observable<HttpResult<message>> getDoComment(@FieldMap Map<String, String> params);


    /**
     * 创建订单
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/operate/v1.0/createOrder.security")
    public Observable<HttpResult<message>> getCreateOrder(@FieldMap Map<String, String> params);

    /**
     * 查询优惠卷
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/member/v1.0//querySantaoCouponByStatus.security")
    public Observable<HttpResult<List<Coupon>>> getYHJ(@FieldMap Map<String, String> params);

    /**
     * 用户中心
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/member/v1.0/queryMemberDetail.security")
    public Observable<HttpResult<UserCenterBean>> getUserCenter(@FieldMap Map<String, String> params);

    /**
     * 查询消息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/User/message")
    public Observable<HttpResult<SystemMessageBean>> getMessageList(@FieldMap Map<String, String> params);


    /**
     * 查询评论
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/school/v1.0//course/queryComment.json")
    public Observable<HttpResult<Comments>> queryComment(@FieldMap Map<String, String> params);

    /**
     * 评论课程
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/operate/v1.0/course/doComment.security")
    public Observable<HttpResult<message>> doComment(@FieldMap Map<String, String> params);


    /**
     * 点赞课程评论
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/operate/v1.0/course/thumbupComment.security")
    public Observable<HttpResult<message>> thumbupComment(@FieldMap Map<String, String> params);


    /**
     * 收藏课程
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/operate/v1.0/doCollection.security")
    public Observable<HttpResult<message>> doCollection(@FieldMap Map<String, String> params);

    /**
     * 查询新闻评论
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/home/v1.0/page/newsComment.json")
    public Observable<HttpResult<Comments>> getNewsComment(@FieldMap Map<String, String> params);


    /**
     * 获取已经预约的订单
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/member/v1.0/reservationOrder.security")
    public Observable<HttpResult<List<reservationOrder>>> getReservationOrder(@FieldMap Map<String, String> params);


    /**
     * 获取已经预约订单
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/member/v1.0/queryAgencyReservationOrder.security")
    public Observable<HttpResult<List<reservationOrder>>> queryAgencyReservationOrder(@FieldMap Map<String, String> params);


    /**
     * 查询课节余额
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/member/v1.0//queryClassBalance.security")
    public Observable<HttpResult<List<ClassBalance>>> queryClassBalance(@FieldMap Map<String, String> params);


    /**
     * 搜索
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/home/v1.0/searchCourses.json")
    public Observable<HttpResult<SearchCoursesBean>> searchCourses(@FieldMap Map<String, String> params);


    /**
     * 获取二维码信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/operate/v1.0/scanAddress.security")
    public Observable<HttpResult<CodeResult>> imageCodeInfo(@FieldMap Map<String, String> params);


    /**
     * 获取学生的学习记录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/school/v1.0/getMemberBrowses.json")
    public Observable<HttpResult<MemberLoveBean>> getMemberBrowses(@FieldMap Map<String, String> params);


    /**
     * 获取资讯详情
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/home/v1.0//news/detail.json")
    Observable<HttpResult<NewsDetailBean>> newsDetail(@FieldMap Map<String, String> params);


    /**
     * 查询我的收藏
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/member/v1.0/queryCollection.security")
    Observable<HttpResult<List<MyCollectionBean>>> queryCollection(@FieldMap Map<String, String> params);


    /**
     * 查询我的关注
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/school/v1.0/getMemberLove.json")
    Observable<HttpResult<MemberLoveBean>> getMemberLove(@FieldMap Map<String, String> params);


    /**
     * 提交意见反馈
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/member/v1.0/insertMemberAdvice.json")
    public Observable<HttpResult<String>> feedBack(@FieldMap Map<String, String> params);

    /**
     * 更新会员预约状态
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/member/v1.0/updateMemberReservationOrderState.security")
    public Observable<HttpResult<String>> updateMemberReservationOrderState(@FieldMap Map<String, String> params);
}
