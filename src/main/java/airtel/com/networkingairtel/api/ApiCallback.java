package airtel.com.networkingairtel.api;

import airtel.com.networkingairtel.utils.Utils;

import c.l;

public abstract class ApiCallback<T> implements c.d<T> {

    protected abstract void onSuccess(T result);

    protected abstract void onError(Throwable e);

    @Override
    public void a(c.b_2<T> call, l<T> response) {
        // Only 500 and 404 go to onError (with a toast); every other value, including other
        // failures, goes to onSuccess.
        if (response.a() == 500
                || response.a() == 404) {
            // The Throwable has no message, so callers cannot tell which of the two values caused
            // it.
            onError(new Throwable());
            Utils.showToast("Something went wrong.Please try again later", true);
        } else {
            onSuccess(response.b());
        }
    }

    @Override
    public void a(c.b_2<T> call, Throwable t) {
        // Here onError is called without a toast, unlike the branch above.
        onError(t);
    }
}
