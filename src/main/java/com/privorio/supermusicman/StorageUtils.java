package com.privorio.supermusicman;

import android.os.Environment;
import android.os.StatFs;

/**
 * A utility class that contains methods for common storage related tasks
 */
public final class StorageUtils {
    /**
     * This method checks if the external storage contains required number of bytes
     * @param bytesRequired The number of bytes required to be available in the external storage
     * @return boolean indicating whether or not sufficient number of bytes are available in the storage
     */
    public static boolean hasEnoughSpace(final long bytesRequired) {
        final StatFs extStorageStat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The block size is widened to long before multiplying, so big volumes do not overflow
        // int.
        return (long) extStorageStat.getBlockSize() * extStorageStat.getAvailableBlocks() >= bytesRequired;
    }
}
