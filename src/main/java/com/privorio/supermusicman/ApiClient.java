package com.privorio.supermusicman;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

/**
 * Base type for clients; sAllClients is weak-keyed, so membership never keeps a client alive, and
 * access locks on the set.
 */
public abstract class ApiClient {
  @GuardedBy("sAllClients")
  private static final Set<ApiClient> sAllClients = Collections.newSetFromMap(new WeakHashMap<ApiClient,
      Boolean>());


  /**
   * Callbacks invoked as {@link ApiClient} connection status changes.
   *
   * @see OnConnectionFailedListener
   */
  public interface ConnectionCallbacks {
    /**
     * Called when the client has connected.
     */
    void onConnected();

    /**
     * Called when the connection has been suspended.
     */
    void onConnectionSuspended();
  }

  /**
   * Listener invoked when an {@link ApiClient} fails to connect.
   *
   * @see ConnectionCallbacks
   */
  public interface OnConnectionFailedListener {
    /**
     * Called when connecting failed.
     *
     * @param result The error that occurred while connecting the client.
     */
    void onConnectionFailed(ConnectionResult result);

  }
}
