package com.privorio.supermusicman;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One per process: gives {@link GoogleApi} handles their ids and receives them on its handler.
 */
public final class GoogleApiManager {
    private static final Object lock = new Object();
    private static GoogleApiManager instance;

    /**
     * Atomic, so ids taken from several threads never repeat.
     */
    final AtomicInteger nextClientId = new AtomicInteger(0);
    final Handler handler;

    /**
     * Receives the connection events of a client made by {@link GoogleApi#buildClient}.
     */
    public interface RegistrationCallback<O extends Api.ApiOptions>
            extends ApiClient.ConnectionCallbacks, ApiClient.OnConnectionFailedListener {
    }

    private GoogleApiManager(Context context) {
        // Work posted to this handler runs on the main thread.
        handler = new Handler(context.getMainLooper());
    }

    public static GoogleApiManager getInstance(Context context) {
        // The lock makes concurrent first calls create only one manager.
        synchronized (lock) {
            if (instance == null) {
                // The application context holds no activity. Later calls ignore their context
                // argument.
                instance = new GoogleApiManager(context.getApplicationContext());
            }
            return instance;
        }
    }
}
