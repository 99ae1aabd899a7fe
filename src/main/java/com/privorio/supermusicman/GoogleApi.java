/*
 * Each GoogleApi wraps one Api with its options and registers with the manager that
 * GoogleApiManager.getInstance returns for the application context. It takes a distinct id from
 * that manager's counter and then posts itself to the manager's handler. Settings supplies the
 * settings provider and looper; DEFAULT_SETTINGS uses a DefaultSettingsProvider and the main
 * looper. buildClient and createClientHelper both derive ClientSettings from the options' account
 * and scopes plus the application context, then pass them to the API's client builder or to a new
 * ClientHelper.
 */
package com.privorio.supermusicman;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;

/**
 * Handle for one {@link Api}, registered with the {@link GoogleApiManager} when constructed.
 */
public class GoogleApi<O extends Api.ApiOptions> {

    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS;
        public final SettingsProvider settingsProvider;
        public final Looper looper;

        static {
            // A fresh Builder leaves both fields null, so both fallbacks below always run when
            // DEFAULT_SETTINGS is built.
            Builder builder = new Builder();
            if (builder.settingsProvider == null) {
                builder.settingsProvider = new DefaultSettingsProvider();
            }
            if (builder.looper == null) {
                builder.looper = Looper.getMainLooper();
            }
            DEFAULT_SETTINGS = new Settings(builder.settingsProvider, builder.looper);
        }

        /**
         * Private, so Settings objects can only be created from code inside GoogleApi, such as the
         * static block above.
         */
        private Settings(SettingsProvider settingsProvider, Looper looper) {
            super();
            this.settingsProvider = settingsProvider;
            this.looper = looper;
        }

        /**
         * Has no build method; callers inside the package set its fields directly.
         */
        public static final class Builder {
            Looper looper;
            SettingsProvider settingsProvider;
        }
    }


    protected final GoogleApiManager googleApiManager;
    public final int id;
    public final ApiKey<O> apiKey;
    private final Context mContext;
    private final SettingsProvider settingsProvider;

    /**
     * The Google API options.
     */
    private final O options;

    /**
     * The {@link Looper} taken from the settings.
     */
    private final Looper looper;

    private final ApiClient apiClient;

    private final Api<O> api;


    public GoogleApi(Context context, Api<O> api, O options, Settings settings) {
        Preconditions.checkNotNull(context, "Null context is not permitted.");
        Preconditions.checkNotNull(api, "Api must not be null.");
        Preconditions.checkNotNull(settings, "Settings must not be null; use Settings.DEFAULT_SETTINGS instead.");

        // The application context is kept rather than the caller's context, and it is what the
        // manager lookup and the client settings use.
        mContext = context.getApplicationContext();
        this.api = api;
        this.options = options;
        looper = settings.looper;
        apiKey = new ApiKey<>(this.api, this.options);
        apiClient = new ClientCallbacks<>(this);

        googleApiManager = GoogleApiManager.getInstance(mContext);
        // getAndIncrement returns the value before the increment, so each construction gets its
        // own id; a counter at 5 gives id 5 and leaves 6.
        id = googleApiManager.nextClientId.getAndIncrement();
        // This is assigned before the instance is posted to the manager's handler, so every field
        // is set by the time the handler can use it.
        settingsProvider = settings.settingsProvider;

        // Hand this instance to the manager's handler.
        googleApiManager.handler.sendMessage(googleApiManager.handler.obtainMessage(7, this));

    }

    /**
     * Constructs a {@link ClientSettings} builder from the options and the application context.
     */
    private ClientSettings.SettingsBuilder buildClientSettings() {
        ClientSettings.SettingsBuilder builder = new ClientSettings.SettingsBuilder();
        Account account;
        GoogleSignInAccount googleSignInAccount;
        // A GoogleAccountOptions with a non-null sign-in account supplies the account. Otherwise
        // AccountOptions.getAccount is used, and any other options give null. For example,
        // GoogleAccountOptions whose sign-in account is null fall through to the AccountOptions
        // check.
        if ((options instanceof Api.ApiOptions.GoogleAccountOptions)
                && ((googleSignInAccount = ((Api.ApiOptions.GoogleAccountOptions) options).getGoogleSignInAccount()) != null)) {
            account = googleSignInAccount.getAccount();
        } else {
            account = options instanceof Api.ApiOptions.AccountOptions ? ((Api.ApiOptions.AccountOptions) options).getAccount() : null;
        }
        builder.account = account;
        GoogleSignInAccount scopesAccount;
        // Scopes follow the same test: the sign-in account's requested scopes are used when
        // present, and otherwise an empty set.
        builder = builder.setScopes(
                (options instanceof Api.ApiOptions.GoogleAccountOptions)
                        && ((scopesAccount = ((Api.ApiOptions.GoogleAccountOptions) options).getGoogleSignInAccount()) != null)
                ? scopesAccount.getRequestedScopes()
                : Collections.<Scope>emptySet());
        builder.realClientClassName = mContext.getClass().getName();
        builder.packageName = mContext.getPackageName();
        return builder;
    }

    public final Api.Client buildClient(Looper looper,
                                        GoogleApiManager.RegistrationCallback<O> callback) {
        // Settings are built before the clientBuilder check, so this work is done even when the
        // check below throws.
        ClientSettings clientSettings = buildClientSettings().build();

        // Throws IllegalStateException when the Api has no clientBuilder.
        Preconditions.checkState(
                api.clientBuilder != null,
                "This API was constructed with a SimpleClientBuilder. Use getSimpleClientBuilder");
        // The same callback object is passed for both of the last two arguments.
        return api.clientBuilder.buildClient(mContext, looper, clientSettings, options, callback, callback);
    }

    public final ClientHelper createClientHelper(
            Context context, Handler handler) {
        // The ClientHelper gets the caller's context, while its settings still come from the
        // stored application context.
        return new ClientHelper(context, handler, buildClientSettings().build());
    }

}
