/*
 * Builds one shared Retrofit service for the game API, plus the common JSON body fields its
 * requests send. The static initializer runs createService when the class is first used, so
 * getService returns a ready instance; calling createService again replaces it for later callers.
 * buildParams reads identity and app values from SecurePreferences into a map that callers can
 * extend before passing it to a GameApi method.
 */
package airtel.com.networkingairtel.api;

import airtel.com.networkingairtel.utils.AppConstants;
import airtel.com.networkingairtel.utils.DebugLog;
import airtel.com.networkingairtel.utils.SecurePreferences;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {


    private static GameApi service;

    static {
        createService();
    }

    public static GameApi getService() {
        return service;
    }

    public static HashMap<String, Object> buildParams(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userIdentifier", SecurePreferences.getInstance(context).getSecureString("user_identifier"));
        map.put("application", SecurePreferences.getInstance(context).getSecureString("application"));
        map.put("applicationId", SecurePreferences.getInstance(context).getSecureString("application_id"));
        map.put("appVersion", SecurePreferences.getInstance(context).getSecureString("App_version"));
        map.put("userAgent", SecurePreferences.getInstance(context).getSecureString("user_agent"));
        map.put("deviceId", SecurePreferences.getInstance(context).getSecureString("device_id"));
        map.put("tokenId", SecurePreferences.getInstance(context).getSecureString("token_id"));
        map.put("isAuthorizationReq", SecurePreferences.getInstance(context).getSecureBoolean("is_authorization_req"));
        // The two extra fields are sent only once a user identifier is stored; without one, the
        // map holds just the eight preference-backed entries.
        if (SecurePreferences.getInstance(context).getSecureString("user_identifier")!=null){
            map.put("appVersionNg",AppConstants.appVersion);
            map.put("appIdNg",AppConstants.gameId);
        }
        return map;
    }

    public static void createService() {

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS);
        okHttpClient.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // header() replaces any Content-Type already present, so every request is declared
                // as JSON to match the Gson-serialized body.
                Request request = chain.request().newBuilder().header("Content-Type", "application/json").build();
                DebugLog.log(getClass().getSimpleName(), "request.body : " + request.toString());
                return chain.proceed(request);
            }
        });

        // This interceptor is added after the header interceptor, so the body-level log shows each
        // request with the Content-Type already applied.
        if (AppConstants.debugLogEnabled) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpClient.addInterceptor(loggingInterceptor);
        }

        // The endpoint paths in GameApi are relative and resolve against baseUrl. Gson turns each
        // HashMap body into JSON and each response into the declared Object type.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient.build())
                .build();

        service = retrofit.create(GameApi.class);
    }
}
