package com.privorio.supermusicman;

/**
 * The {@link ApiClient} of one {@link GoogleApi} handle.
 */
public final class ClientCallbacks<O extends Api.ApiOptions> extends ApiClient {
    /**
     * Set once at construction and never changed.
     */
    private final GoogleApi<O> googleApi;

    public ClientCallbacks(GoogleApi<O> googleApi) {
        this.googleApi = googleApi;
    }
}
