/*
 * Collects a client's settings in a mutable SettingsBuilder, then fixes them into a ClientSettings
 * whose fields are final. Any builder field left unset stays null in the result. The scopes set is
 * shared by reference, not copied.
 */
package com.privorio.supermusicman;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Account, scopes and caller names a client is built with.
 */
public final class ClientSettings {
    public final Account account;
    public final Set<Scope> scopes;
    public final String realClientClassName;
    public final String packageName;

    /**
     * Private, so build() is the only way to make an instance.
     */
    private ClientSettings(SettingsBuilder builder) {
        account = builder.account;
        scopes = builder.scopes;
        realClientClassName = builder.realClientClassName;
        packageName = builder.packageName;
    }

    public static final class SettingsBuilder {
        Account account;
        String realClientClassName;
        String packageName;
        /**
         * Only this field has a setter; the other three are package-private and assigned directly.
         */
        private Set<Scope> scopes;

        public SettingsBuilder setScopes(Set<Scope> scopes) {
            this.scopes = scopes;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values, so later builder changes
         * do not reach it, except through the shared scopes set.
         */
        public ClientSettings build() {
            return new ClientSettings(this);
        }
    }
}
