package com.privorio.supermusicman;

/**
 * Names a {@link GoogleApi} handle by its api and options.
 */
public final class ApiKey<O extends Api.ApiOptions> {
    /**
     * There is no equals or hashCode, so two keys match only when they are the same object.
     */
    private final Api<O> api;
    private final O options;

    public ApiKey(Api<O> api, O options) {
        this.api = api;
        this.options = options;
    }
}
