package airtel.com.networkingairtel.api;

import a.aa;
import a.ac;
import a.u;
import a.x;

import airtel.com.networkingairtel.utils.AppConstants;
import airtel.com.networkingairtel.utils.DebugLog;
import airtel.com.networkingairtel.utils.SecurePreferences;

import android.content.Context;

import c.m;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ApiClient {


    private static GameApi service;

    static {
        createService();
    }

    public static GameApi getService() {
        return service;
    }

    /**
     * Builds the shared field set for every call from stored preferences; a key missing from
     * storage gives whatever SecurePreferences returns for it.
     */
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
        // appVersionNg and appIdNg are sent only once a user identifier has been stored.
        if (SecurePreferences.getInstance(context).getSecureString("user_identifier")!=null){
            map.put("appVersionNg",AppConstants.appVersion);
            map.put("appIdNg",AppConstants.gameId);
        }
        return map;
    }

    /**
     * Public and re-callable; each call replaces the shared service, so callers holding the old
     * one keep using it.
     */
    public static void createService() {

        x.a_2 okHttpClient = new x.a_2().a(60L, TimeUnit.SECONDS).b(60L, TimeUnit.SECONDS);
        okHttpClient.a().add(new u() {
            @Override
            public ac a(u.a_2 chain) throws IOException {
                aa request = chain.a().e().a("Content-Type", "application/json").a();
                // Logs every outgoing request, not only in debug builds.
                DebugLog.log(getClass().getSimpleName(), "request.body : " + request.toString());
                return chain.a(request);
            }
        });

        // Body logging is added only in debug builds.
        if (AppConstants.isDebug) {
            a.b.a_2 loggingInterceptor = new a.b.a_2();
            loggingInterceptor.a(a.b.a_2.a_3.BODY);
            okHttpClient.a(loggingInterceptor);
        }

        m retrofit = new m.a_2()
                .a(AppConstants.baseUrl)
                .a(c.a.a.a_2.a())
                .a(okHttpClient.b())
                .a();

        service = retrofit.a(GameApi.class);
    }
}
