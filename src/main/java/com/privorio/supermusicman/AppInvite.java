package com.privorio.supermusicman;

import android.content.Intent;

/**
 * App invite: the builder holds the invite intent, which HomeActivity completes and starts.
 */
public final class AppInvite {

    public static final class AppInviteBuilder {
        public final Intent intent;
        // Nothing sets these, so they stay null and the invite carries no email content.
        public String emailSubject;
        public String emailHtmlContent;

        public AppInviteBuilder(CharSequence title) {
            // Setting the package means only the Google Play services app can receive this intent.
            intent = new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE").setPackage("com.google.android.gms");
            intent.putExtra("com.google.android.gms.appinvite.TITLE", title);
        }
    }
}
