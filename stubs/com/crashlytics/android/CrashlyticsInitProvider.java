// Plain stand-in for Crashlytics' com.crashlytics.android.CrashlyticsInitProvider (not on Maven Central); only its nested interface a is used.
package com.crashlytics.android;

import android.content.Context;

public class CrashlyticsInitProvider {

    /**
     * Decides whether crash collection is enabled for the given context.
     */
    public interface a {
        boolean r(Context context);
    }
}
