package co.dorroren.turtlemvp.model.api.service;

import co.dorroren.turtlemvp.model.bean.http.ResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户接口
 */
public interface UserService {

    /**
     * Uploads a social user; platform is "wechat", "qq" or "sina".
     */
    @FormUrlEncoded
    @POST("user/upload")
    Call<ResultBean> uploadUserInfo(@Field("uid") String uid,
                                    @Field("screen_name") String screen_name,
                                    @Field("platform") String platform);
}
