/*
 * Sets up app-wide state at launch and keeps background music in step with app visibility and
 * phone calls. onCreate stores the application context for static access, registers with
 * ActivityTracker so foreground changes reach handleForegroundState, installs the Picasso
 * singleton, and listens for call-state changes. Music starts on entering the foreground, or when
 * a call ends while the app is in the foreground, but only if the shouldPlayMusic preference is
 * unset or true. It stops when the app enters the background or a call rings.
 */
package airtel.com.networkingairtel.base;

import airtel.com.networkingairtel.service.MusicPlayerService;
import airtel.com.networkingairtel.utils.AppConstants;
import airtel.com.networkingairtel.utils.DebugLog;
import airtel.com.networkingairtel.utils.SecurePreferences;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseApplication extends Application implements ActivityTracker.Listener {
    public static final String TAG = BaseApplication.class.getSimpleName();
    /**
     * This is null until onCreate runs. It comes from getApplicationContext, so holding it
     * statically does not keep an Activity alive.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void configurePicasso(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder().build();
                        new Headers.Builder();

                        return chain.proceed(request);
                    }
                })
                .build();

        Picasso.Builder builder = new Picasso.Builder(context);
        builder.downloader(new OkHttp3Downloader(client));
        // The cache limit is in bytes: 100 * 1024 * 1024 = 104,857,600, which is 100 MiB of
        // decoded bitmaps.
        builder.memoryCache(new LruCache(100 * 1024 * 1024));
        builder.defaultBitmapConfig(Bitmap.Config.ARGB_8888);
        Picasso built = builder.build();
        try {
            // If an instance was already installed, the earlier one stays in use and the one just
            // built is dropped.
            Picasso.setSingletonInstance(built);
        } catch (IllegalStateException ignored) {
            // singleton instance was already set
        }
    }

    private void handleForegroundState(ActivityTracker.ForegroundState foregroundState) {
        if (ActivityTracker.ForegroundState.IN_FOREGROUND == foregroundState) {
            DebugLog.log(TAG, "App just entered the foreground. ");
            // A null preference means no choice was stored and counts as on; only a stored false
            // keeps music off. The null check must come first, because unboxing a null Boolean
            // would throw.
            if (SecurePreferences.getInstance(getApplicationContext()).getSecureBoolean(AppConstants.shouldPlayMusicKey) == null ||
                    SecurePreferences.getInstance(getApplicationContext()).getSecureBoolean(AppConstants.shouldPlayMusicKey)) {
                MusicPlayerService.startMusic(getApplicationContext());
            }
        } else {
            DebugLog.log(TAG, "App just entered the background!!. ");
            // Leaving the foreground stops music whatever the preference says.
            MusicPlayerService.stopMusic(getApplicationContext());
        }
    }

    @Override
    public void onForegroundStateChanged(ActivityTracker.ForegroundState foregroundState) {
        handleForegroundState(foregroundState);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ActivityTracker.getInstance().addListener(this);
        configurePicasso(appContext);
        TelephonyManager telephoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephoneManager.listen(new PhoneStateListener() {

            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Only ringing stops music; an off-hook state changes nothing here.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    MusicPlayerService.stopMusic(getApplicationContext());
                }

                if (state == TelephonyManager.CALL_STATE_IDLE) {
                    // Music resumes after a call only if the app is in the foreground. If the call
                    // ended while the app was in the background, the next foreground change starts
                    // the music instead.
                    if (ActivityTracker.getInstance().isInForeground()) {
                        if (SecurePreferences.getInstance(getApplicationContext()).getSecureBoolean(AppConstants.shouldPlayMusicKey) == null ||
                                SecurePreferences.getInstance(getApplicationContext()).getSecureBoolean(AppConstants.shouldPlayMusicKey)) {
                            MusicPlayerService.startMusic(getApplicationContext());
                        }
                    }
                }
            }
        }, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
