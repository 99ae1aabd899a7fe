/*
 * Contract for results that expose a Play services Status through getStatus.
 */
package com.privorio.supermusicman;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}
