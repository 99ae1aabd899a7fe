/*
 * Unchecked exception naming an unavailable Feature; getMessage builds its text on every call by
 * prefixing the feature with "Missing ".
 */
package com.privorio.supermusicman;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException
{
    private final Feature missingFeature;

    public MissingFeatureException(Feature feature)
    {
        missingFeature = feature;
    }

    @Override
    public final String getMessage()
    {
        // A null feature gives "Missing null".
        return "Missing " + missingFeature;
    }

}
