/*
 * Keeps a set of started activities and tells registered listeners when the set goes from empty to
 * one member or from one member to empty. register and unregister move an activity in and out of
 * the set. The set ignores repeated calls for the same activity, so only a real first addition or
 * last removal notifies. The tracker is a lazily created, process-wide singleton that keeps its
 * listeners for its whole life.
 */
package airtel.com.networkingairtel.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the started activities and tells its listeners when the first one starts (the app comes to
 * the foreground) and when the last one stops (it goes to the background).
 */
public class ActivityTracker {

    public enum ForegroundState {
        IN_FOREGROUND,
        IN_BACKGROUND
    }

    public interface Listener {
        void onForegroundStateChanged(ForegroundState foregroundState);
    }

    private static ActivityTracker instance;
    private final Set<Activity> startedActivities = new HashSet<>();
    private final List<Listener> listeners = new ArrayList<>();

    public static ActivityTracker getInstance() {
        if (null == instance) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public boolean isInForeground() {
        return !startedActivities.isEmpty();
    }

    public void register(Activity activity) {
        // add returns false for an activity already present, so registering it twice never
        // notifies again; a size of 1 after a real add means the set was empty before.
        if (startedActivities.add(activity) && startedActivities.size() == 1) {
            notifyListeners(ForegroundState.IN_FOREGROUND);
        }
    }

    public void unregister(Activity activity) {
        // remove returns false for an activity that was never registered, so an unmatched
        // unregister cannot report the background.
        if (startedActivities.remove(activity) && startedActivities.isEmpty()) {
            notifyListeners(ForegroundState.IN_BACKGROUND);
        }
    }

    private void notifyListeners(ForegroundState foregroundState) {
        for (Listener listener : listeners) {
            listener.onForegroundStateChanged(foregroundState);
        }
    }
}
