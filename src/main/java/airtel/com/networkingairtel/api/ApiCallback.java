package airtel.com.networkingairtel.api;

import airtel.com.networkingairtel.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {

    protected abstract void onSuccess(T result);

    protected abstract void onError(Throwable e);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Every HTTP status outside 2xx goes to onError (with a toast), since such a response has
        // no body; the rest go to onSuccess.
        if (!response.isSuccessful()) {
            // The Throwable has no message, so callers cannot tell which status caused it.
            onError(new Throwable());
            Utils.showToast("Something went wrong.Please try again later", true);
        } else {
            onSuccess(response.body());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Here onError is called without a toast, unlike the branch above.
        onError(t);
    }
}
