package app.net;

import com.fenlerix.aikewulianclient.http.responses.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the server's envelope: code 200 is success, any other code or an HTTP
 * failure goes to onError with the message.
 */
public abstract class BaseCallback<T extends BaseResponse> implements Callback<T> {

    public static final int CODE_SUCCESS = 200;

    public abstract void onSuccess(T response);

    public abstract void onError(String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // A non-2xx status or an empty body reports the HTTP reason phrase, which can be empty.
        if (!response.isSuccessful() || body == null) {
            onError(response.message());
        } else if (body.code != CODE_SUCCESS) {
            onError(body.msg);
        } else {
            onSuccess(body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Network errors and body parsing failures land here, and getMessage can be null.
        onError(t.getMessage());
    }
}
