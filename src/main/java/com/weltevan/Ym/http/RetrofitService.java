package com.weltevan.Ym.http;

import com.weltevan.Ym.http.entity.AppInfo;
import com.weltevan.Ym.http.entity.BaseResponse;
import com.weltevan.Ym.http.entity.GoodsData;
import com.weltevan.Ym.http.entity.LoginEntity;
import com.weltevan.Ym.http.entity.PayInfo;
import com.weltevan.Ym.http.entity.UploadImage;
import com.weltevan.Ym.http.entity.UserInfo;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 请求接口
 */
public interface RetrofitService {
    /**
     * 登录信息
     */
    @POST("api/user/login")
    Call<BaseResponse<LoginEntity>> requestLogin(@Body Map<String,Object> map);

    /**
     * 获取验证码
     */
    @POST("/api/user/getVerify")
    Call<BaseResponse<LoginEntity>> requestSms(@Body Map<String,Object> map);

    /**
     * 获取用户数据
     */
    @GET("/api/user/getInfo")
    Call<BaseResponse<UserInfo>> requestUserInfo();

    /**
     * 设置头像
     */
    @POST("/api/user/setPortrait")
    Call<BaseResponse<String>> requestSetHead(@Body Map<String,Object> map);

    /**
     * 注销用户
     */
    @POST("/api/user/logOff")
    Call<BaseResponse<String>> requestDeleteUser();

    /**
     * 购买商品
     */
    @POST("/api/goods/goodsPay")
    Call<BaseResponse<PayInfo>> requestPay(@Body Map<String,Object> map);

    /**
     * 获取商品
     */
    @POST("/api/goods/getGoodsList")
    Call<BaseResponse<GoodsData>> requestGoodsList(@Body Map<String,Object> map);

    /**
     * 获取应用信息
     */
    @POST("api/app/getApp")
    Call<BaseResponse<AppInfo>> requestAppInfo(@Body Map<String,Object> map);

    /**
     * 上传图片
     */
    @POST("/api/common/upload/portrait")
    @Multipart
    Call<BaseResponse<UploadImage>> requestUploadImage(@Part MultipartBody.Part part);

}
