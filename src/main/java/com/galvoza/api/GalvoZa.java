/*
 * Builds and holds one DomainManager for the process. start reads its settings from JVM system
 * properties, opens the SharedPreferences on an IO executor so the cache receives a pending Future
 * instead of the caller waiting, and starts an asynchronous prefetch. getDomainManager returns
 * null until start has run, and the volatile field lets other threads see the manager once it is
 * published.
 */
package com.galvoza.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvoza.sdk.DomainCache;
import com.galvoza.sdk.DomainConfig;
import com.galvoza.sdk.DomainManager;
import com.galvoza.sdk.TaskExecutors;

import java.util.concurrent.Callable;

/** Starts the domain SDK; settings are the system properties galvoza.hosts, galvoza.dns (host:port, comma-separated), galvoza.namespace and galvoza.timeout (cache seconds). */
public final class GalvoZa {

    private static final GalvoZa INSTANCE = new GalvoZa();

    private volatile DomainManager domainManager;

    public static GalvoZa getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        final Context app = context.getApplicationContext();
        DomainCache cache = new DomainCache(TaskExecutors.io().submit(new Callable<SharedPreferences>() {
            @Override
            public SharedPreferences call() {
                return app.getSharedPreferences("galvoza", Context.MODE_PRIVATE);
            }
        }));
        String namespace = System.getProperty("galvoza.namespace", "");
        DomainManager manager = new DomainManager(cache, namespace);
        manager.setConfig(new Settings(namespace));
        manager.prefetchAsync();
        // Publishing happens after setConfig and prefetchAsync, so a reader never sees a manager
        // without its config.
        domainManager = manager;
    }

    public DomainManager getDomainManager() {
        return domainManager;
    }

    private static final class Settings implements DomainConfig {
        private final String[] hosts = list("galvoza.hosts");
        private final String[] servers = list("galvoza.dns");
        /**
         * Long.getLong falls back to 86400 seconds when the property is missing or not a number.
         */
        private final long timeout = Long.getLong("galvoza.timeout", 86400L);
        private final boolean enabled;

        Settings(String namespace) {
            // Any empty input disables it; for example, leaving galvoza.dns unset yields a
            // zero-length array and enabled false.
            enabled = !namespace.isEmpty() && hosts.length > 0 && servers.length > 0;
        }

        private static String[] list(String key) {
            String value = System.getProperty(key, "");
            // Entries are not trimmed, so "a, b" yields "a" and " b".
            return value.isEmpty() ? new String[0] : value.split(",");
        }

        @Override public String[] getDomains() { return servers; }

        @Override public String[] getHosts() { return hosts; }

        @Override public long getTimeout() { return timeout; }

        @Override public boolean isRefreshNeeded() { return false; }

        @Override public boolean isEnabled() { return enabled; }
    }
}
