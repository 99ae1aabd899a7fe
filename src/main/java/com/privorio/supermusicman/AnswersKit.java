package com.privorio.supermusicman;

/**
 * Answers kit of the Crashlytics group: event analytics.
 */
public final class AnswersKit extends SdkKit {
    @Override
    public final String getIdentifier() {
        return "com.crashlytics.sdk.android:answers";
    }

    @Override
    public final String getVersion() {
        // Returns the same version string as CoreKit and ReportingKit.
        return "2.9.8.30";
    }

    @Override
    public final Object performWork() {
        // There is no crash-reporting service behind this app, so there is nothing to send.
        return null;
    }
}
