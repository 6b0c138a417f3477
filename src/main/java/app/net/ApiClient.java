/*
 * Builds the app server's Retrofit service on first use and rebuilds it whenever baseUrl changes.
 * The first call fills a null baseUrl from resources. Each call returns a new service proxy from
 * the cached Retrofit, and every request reads the stored token again before it is sent.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.common.SharedPrefsUtil;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app server's Retrofit client: {@code ApiClient.instance.createApi().login(req).enqueue(cb)}.
 * Callbacks run on the main thread; the stored key_token goes in the "token" header.
 */
public class ApiClient {

    public static final ApiClient instance = new ApiClient();

    /** Server address; null means the string resource api_base_url. */
    public static String baseUrl;

    /**
     * These hold the cached Retrofit and the address it was built for. createApi reads and writes
     * both only while holding its lock.
     */
    private Retrofit retrofit;
    private String retrofitUrl;

    public synchronized ApiService createApi() {
        if (baseUrl == null) {
            baseUrl = MyApp.application.getString(R.string.api_base_url);
        }
        // Comparing against retrofitUrl means a new value assigned to baseUrl drops the old client
        // on the next createApi call.
        if (retrofit == null || !baseUrl.equals(retrofitUrl)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        String token = SharedPrefsUtil.getString(MyApp.application, "key_token");
                        Request request = chain.request();
                        // The token is read per request, not when the client is built, so a new
                        // login applies without a rebuild. A null or empty token sends no header.
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitUrl = baseUrl;
        }
        return retrofit.create(ApiService.class);
    }
}
