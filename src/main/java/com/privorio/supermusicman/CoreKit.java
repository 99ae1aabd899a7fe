package com.privorio.supermusicman;

/**
 * Core kit of the Crashlytics group: the crash-reporting core.
 */
public final class CoreKit extends SdkKit {
    @Override
    public final String getIdentifier() {
        return "com.crashlytics.sdk.android:core";
    }

    @Override
    public final String getVersion() {
        // Returns the same version string as AnswersKit and ReportingKit.
        return "2.9.8.30";
    }

    @Override
    public final Object performWork() {
        // There is no crash-reporting service behind this app, so there is nothing to send.
        return null;
    }
}
