/*
 * Gson type token for ArrayList<String> that PreferencesCache uses to parse album names. It keeps
 * the cache reference but does not read it.
 */
package com.privorio.supermusicman;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

public final class StringListTypeToken extends TypeToken<ArrayList<String>> {
    final PreferencesCache preferencesCache;

    public StringListTypeToken(PreferencesCache preferencesCache) {
        super();
        this.preferencesCache = preferencesCache;
    }
}
