package com.privorio.supermusicman;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.concurrent.GuardedBy;

/**
 * Singleton that tracks whether the app went to the background (UI hidden) or came back
 * to the foreground (an activity created or resumed), and notifies registered listeners.
 */
public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * Created eagerly; the private constructor makes this the only instance.
     */
    private static final ForegroundTracker INSTANCE = new ForegroundTracker();

    /**
     * Interface with all Foreground application clients.
     */
    public interface ForegroundListener {

        /**
         * Called on android Foreground state change.
         *
         * @param inBackground true if the app has gone to the background.
         */
        void onForegroundChanged(boolean inBackground);

    }

    /**
     * Starts false, so the app counts as foreground until the first hidden-UI trim.
     */
    final AtomicBoolean inBackground = new AtomicBoolean();

    final AtomicBoolean hasActivity = new AtomicBoolean();

    @GuardedBy("INSTANCE")
    private final ArrayList<ForegroundListener> listeners = new ArrayList<>();
    @GuardedBy("INSTANCE")
    private boolean registered = false;

    private ForegroundTracker() {}

    /** Returns the singleton instance. */
    public static ForegroundTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the singleton for activity lifecycle and component callbacks of the given
     * application, once.
     */
    public static void registerForegroundTracker(Application application) {
        // The instance lock lets concurrent calls register only once; later calls, even with
        // another Application, do nothing.
        synchronized (INSTANCE) {
            if (!INSTANCE.registered) {
                application.registerActivityLifecycleCallbacks(INSTANCE);
                application.registerComponentCallbacks(INSTANCE);
                INSTANCE.registered = true;
            }
        }
    }

    /** Add a ForegroundListener to be called when the app Foreground state changes. */
    public final void addListener(ForegroundListener listener) {
        // Listeners are never removed; a listener added twice is notified twice.
        synchronized (INSTANCE) {
            listeners.add(listener);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Returning from the background: notify only on the actual state change.
        boolean returnedToForeground = inBackground.compareAndSet(true, false);
        hasActivity.set(true);
        if (returnedToForeground) {
            notifyListeners(false);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Returning from the background: notify only on the actual state change.
        boolean returnedToForeground = inBackground.compareAndSet(true, false);
        hasActivity.set(true);
        if (returnedToForeground) {
            notifyListeners(false);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {}

    @Override
    public final void onConfigurationChanged(Configuration configuration) {}

    @Override
    public final void onLowMemory() {}

    /**
     * Only TRIM_MEMORY_UI_HIDDEN counts. The compare-and-set notifies once per background entry
     * until an activity is created or resumed.
     */
    @Override
    public final void onTrimMemory(int level) {
        // When the UI is hidden and the app was not yet in the background, mark it as
        // backgrounded and notify listeners.
        if (level == TRIM_MEMORY_UI_HIDDEN && inBackground.compareAndSet(false, true)) {
            hasActivity.set(true);
            notifyListeners(true);
        }
    }

    /** Notify app clients of a foreground state change. */
    private final void notifyListeners(boolean isInBackground) {
        // Listeners run under the instance lock, so addListener from another thread waits. Size is
        // read once, so a listener added during a callback is skipped this round.
        synchronized (INSTANCE) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                listeners.get(i).onForegroundChanged(isInBackground);
            }
        }
    }
}
