package com.privorio.supermusicman;

import java.util.Collection;

/**
 * An SDK made of several kits.
 */
public interface SdkKitGroup {
    /**
     * The kits making up this SDK; elements may be any subclass of SdkKit.
     */
    Collection<? extends SdkKit> getKits();
}
