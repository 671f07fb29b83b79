/*
 * Plays one looping audio track in a started, unbound service. Callers send a start or stop intent
 * through startMusic and stopMusic, and onStartCommand routes each one by its action. The player
 * is created once in onCreate. Starting runs on a new thread and stopping runs on the caller's
 * thread, and both lock the service instance, so they never touch the player at the same time.
 */
package airtel.com.networkingairtel.service;

import airtel.com.networkingairtel.utils.DebugLog;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class MusicPlayerService extends Service {

    private static final String TAG = MusicPlayerService.class.getSimpleName();
    /**
     * Holds only the thread from the latest start request; each call replaces it.
     */
    Thread playbackThread;
    private MediaPlayer mediaPlayer;

    /**
     * startService creates the service first if needed, then delivers the intent to
     * onStartCommand, so this works whether or not the service is already running.
     */
    public static void startMusic(Context context) {
        Intent serviceIntent = new Intent(context, MusicPlayerService.class);
        serviceIntent.setAction("start_music");
        context.startService(serviceIntent);
    }

    /**
     * Each call starts a new thread. The isPlaying check stops repeated start requests from
     * restarting the track. The thread holds the service's lock, so a stop request cannot release
     * the player between its check and start.
     */
    private void startPlayback() {
        playbackThread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (MusicPlayerService.this) {
                    if (null != mediaPlayer) {
                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.setLooping(true);
                            mediaPlayer.start();
                            DebugLog.log(TAG, " Playing music");
                        }
                    }
                }
            }
        });
        playbackThread.start();
    }

    public static void stopMusic(Context context) {
        Intent serviceIntent = new Intent(context, MusicPlayerService.class);
        serviceIntent.setAction("stop_music");
        context.startService(serviceIntent);
    }

    /**
     * Uses the same lock as the playback thread. Setting mediaPlayer to null makes later playback
     * threads skip their work, and stopSelf ends the service even when the player was already
     * gone.
     */
    private synchronized void stopPlayback() {
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MediaPlayer.create returns null when the raw resource cannot be loaded, and every later
        // use checks for null.
        mediaPlayer = MediaPlayer.create(this,
                getResources().getIdentifier("audio", "raw", getPackageName()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY can make the system restart the service with a null intent, and this check
        // ignores that delivery.
        if (null != intent) {
            String action = intent.getAction();
            if ("start_music".equals(action)) {
                startPlayback();
            } else if ("stop_music".equals(action)) {
                stopPlayback();
            }
        }
        return START_STICKY;
    }

}
