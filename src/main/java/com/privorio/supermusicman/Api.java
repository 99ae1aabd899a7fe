package com.privorio.supermusicman;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Describes one API: its options type and the builder that makes its client.
 */
public final class Api<O extends Api.ApiOptions> {

    /**
     * Builds the client; null when the API has none.
     */
    ClientBuilder<O> clientBuilder;

    /**
     * Options given when a {@link GoogleApi} handle is made.
     */
    public interface ApiOptions {

        /**
         * Options that name the signed-in Google account the client acts for.
         */
        interface GoogleAccountOptions extends ApiOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }

        /**
         * Options that name a plain Android account instead.
         */
        interface AccountOptions extends ApiOptions {
            Account getAccount();
        }
    }

    /**
     * A connection to the API's service.
     */
    public interface Client {
    }

    /**
     * The options parameter is typed by O, so a builder only takes options of its own API's type.
     */
    public abstract static class ClientBuilder<O extends ApiOptions> {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings settings, O options,
                                           ApiClient.ConnectionCallbacks connectionCallbacks,
                                           ApiClient.OnConnectionFailedListener connectionFailedListener);
    }
}
