package com.privorio.supermusicman;

import android.content.Context;
import android.os.Handler;

/**
 * Holds the context, handler and settings a client is set up with.
 */
public final class ClientHelper {
    /**
     * All three are set at construction and this class never changes them.
     */
    private final Context context;
    private final Handler handler;
    private final ClientSettings clientSettings;

    public ClientHelper(Context context, Handler handler, ClientSettings clientSettings) {
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
    }
}
