/*
 * Pairs a backup name with its Counter; both fields are set once, in the constructor.
 */
package com.privorio.supermusicman;

public final class BackupEntry {
    public final Counter backup;
    public final String backupName;

    public BackupEntry(String key, Counter counter) {
        backupName = key;
        backup = counter;
    }
}
