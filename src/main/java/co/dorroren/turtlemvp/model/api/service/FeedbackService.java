package co.dorroren.turtlemvp.model.api.service;

import co.dorroren.turtlemvp.model.bean.http.ResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 反馈接口
 */
public interface FeedbackService {

    /**
     * Sends a feedback text; from is the login platform, empty for a guest.
     */
    @FormUrlEncoded
    @POST("feedback")
    Call<ResultBean> feedback(@Field("content") String content,
                              @Field("uuid") String uuid,
                              @Field("from") String from);
}
