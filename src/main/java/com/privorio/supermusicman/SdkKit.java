package com.privorio.supermusicman;

/**
 * One part of an SDK: its identifier, its version and the work it does when started.
 */
public abstract class SdkKit {
    public abstract String getIdentifier();

    public abstract String getVersion();

    /**
     * Called when the kit is started; what the returned object holds is left to each kit.
     */
    protected abstract Object performWork();
}
