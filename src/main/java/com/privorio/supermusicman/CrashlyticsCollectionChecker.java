/*
 * Decides whether crash collection is on by reading the app's manifest metadata. It answers true
 * unless the flag is stored and explicitly false.
 */
package com.privorio.supermusicman;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.crashlytics.android.CrashlyticsInitProvider;

public final class CrashlyticsCollectionChecker implements CrashlyticsInitProvider.a {
    @Override
    public final boolean r(Context context) {
        try {
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            // A missing metadata bundle and a missing key both count as enabled, because the null
            // check comes first and getBoolean defaults to true.
            if (null == bundle || bundle.getBoolean("firebase_crashlytics_collection_enabled", true)) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
