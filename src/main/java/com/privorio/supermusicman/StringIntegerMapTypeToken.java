/*
 * Gson type token for HashMap<String, Integer> that PreferencesCache uses to parse album indexes.
 * It keeps the cache reference but does not read it.
 */
package com.privorio.supermusicman;

import com.google.gson.reflect.TypeToken;
import java.util.HashMap;

public final class StringIntegerMapTypeToken extends TypeToken<HashMap<String, Integer>> {
    final PreferencesCache preferencesCache;

    public StringIntegerMapTypeToken(PreferencesCache preferencesCache) {
        super();
        this.preferencesCache = preferencesCache;
    }
}
