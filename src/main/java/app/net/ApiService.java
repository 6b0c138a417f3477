package app.net;

import com.fenlerix.aikewulianclient.http.requests.BindWechatRequest;
import com.fenlerix.aikewulianclient.http.requests.ForgetPwdRequest;
import com.fenlerix.aikewulianclient.http.requests.LoginRequest;
import com.fenlerix.aikewulianclient.http.requests.RegisterRequest;
import com.fenlerix.aikewulianclient.http.requests.UpdateEmailRequest;
import com.fenlerix.aikewulianclient.http.requests.UpdatePwdRequest;
import com.fenlerix.aikewulianclient.http.responses.CommonResponse;
import com.fenlerix.aikewulianclient.http.responses.HelpListResponse;
import com.fenlerix.aikewulianclient.http.responses.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app server's calls. Requests without an account (updatePwd, updateEmail, updateNickname,
 * logout) are identified by the stored token that ApiClient adds.
 */
public interface ApiService {

    @POST("user/login")
    Call<LoginResponse> login(@Body LoginRequest request);

    /** type: 1 register, 2 login, 3 forgotten password, 4 change password, 5 change email, 6 bind WeChat */
    @FormUrlEncoded
    @POST("user/sendVerifyCode")
    Call<CommonResponse> sendVerifyCode(@Field("account") String account, @Field("type") int type);

    @POST("user/register")
    Call<CommonResponse> register(@Body RegisterRequest request);

    @POST("user/forgetPwd")
    Call<CommonResponse> forgetPwd(@Body ForgetPwdRequest request);

    @POST("user/updatePwd")
    Call<CommonResponse> updatePwd(@Body UpdatePwdRequest request);

    @POST("user/updateEmail")
    Call<CommonResponse> updateEmail(@Body UpdateEmailRequest request);

    /**
     * Answers with a LoginResponse, like login.
     */
    @POST("user/bindWechat")
    Call<LoginResponse> bindWechat(@Body BindWechatRequest request);

    /**
     * Form encoded: the nickname is sent as a URL-encoded form field, not as JSON.
     */
    @FormUrlEncoded
    @POST("user/updateNickname")
    Call<CommonResponse> updateNickname(@Field("nickname") String nickname);

    /** Closes the account of the token's user. */
    @POST("user/logout")
    Call<CommonResponse> logout();

    /** page is 0-based. */
    @GET("help/list")
    Call<HelpListResponse> getHelpList(@Query("pageSize") int pageSize, @Query("page") int page);
}
