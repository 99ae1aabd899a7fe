package com.privorio.supermusicman;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Type token for HashMap<Integer, ArrayList<MediaItem>>, matching the shape of playlistsSongsCache.
 */
public final class IntegerMediaListMapTypeToken extends TypeToken<HashMap<Integer, ArrayList<MediaItem>>> {
    final PreferencesCache preferencesCache;

    public IntegerMediaListMapTypeToken(PreferencesCache preferencesCache) {
        super();
        this.preferencesCache = preferencesCache;
    }
}
