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
        // A null feature gives "Missing null"; the extra 8 is the length of "Missing ".
        String valueOf = String.valueOf(missingFeature);
        return new StringBuilder(valueOf.length() + 8).append("Missing ").append(valueOf).toString();
    }

}
