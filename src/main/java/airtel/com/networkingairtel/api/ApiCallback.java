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
        // Only 500 and 404 go to onError (with a toast); every other value, including other
        // failures, goes to onSuccess.
        if (response.code() == 500
                || response.code() == 404) {
            // The Throwable has no message, so callers cannot tell which of the two values caused
            // it.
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
