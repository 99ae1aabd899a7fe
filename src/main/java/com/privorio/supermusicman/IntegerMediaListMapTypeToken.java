package com.privorio.supermusicman;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Type token for HashMap<Integer, ArrayList<MediaItem>>, matching the shape of groupedSongs.
 */
public final class IntegerMediaListMapTypeToken extends JsonTypeToken<HashMap<Integer, ArrayList<MediaItem>>> {
    final PreferencesCache preferencesCache;

    public IntegerMediaListMapTypeToken(PreferencesCache preferencesCache) {
        super();
        this.preferencesCache = preferencesCache;
    }
}
