/*
 * Groups three SDK kits (core, answers and reporting) under one kit with a fixed identifier and
 * version string, and exposes them to callers as a read-only collection. It does no work of its
 * own: performWork returns null.
 */
package com.privorio.supermusicman;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public final class CrashlyticsKit extends SdkKit implements SdkKitGroup {
    public final Collection<? extends SdkKit> kits;
    public final CoreKit coreKit;
    public final AnswersKit answersKit;
    public final ReportingKit reportingKit;

    public CrashlyticsKit() {
        this(new CoreKit(), new AnswersKit(), new ReportingKit());
    }

    private CrashlyticsKit(CoreKit core, AnswersKit answers, ReportingKit reporting) {
        coreKit = core;
        answersKit = answers;
        reportingKit = reporting;
        // The wrapper keeps callers of getKits from adding or removing kits. The order is core,
        // answers, reporting.
        kits = Collections.unmodifiableCollection(Arrays.asList(new SdkKit[]{core, answers, reporting}));
    }

    @Override
    public final Collection<? extends SdkKit> getKits() {
        return kits;
    }

    @Override
    public final String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    @Override
    public final String getVersion() {
        return "2.9.8.30";
    }

    @Override
    public final Object performWork() {
        return null;
    }
}
