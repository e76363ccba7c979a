/*
 * Persists one resolved domain list per namespace in SharedPreferences under five keys: encoded
 * domain JSON, cache time, encoded forbidden flag, expire time and a legacy forbidden-expire time.
 * buildEntry turns a ResolveResult into a CacheEntry, and store writes it, or clears the keys when
 * there is nothing to keep. getCached reads an entry back, drops it once expired, and rewrites it
 * when its normalised form differs from what is stored. Each preferences access blocks on the
 * Future; an interrupted or failed Future falls back to defaults or skips the write.
 */
package com.galvoza.sdk;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class DomainCache {

    private final Future<SharedPreferences> preferences;

    public DomainCache(Future<SharedPreferences> preferences) {
        this.preferences = preferences;
    }

    /**
     * Immutable snapshot of one namespace's cache. An entry has data when it is forbidden or holds
     * a domain, so a forbidden entry with no domains is still kept.
     */
    public static final class CacheEntry {

        private final List<DomainInfo> domains;
        private final boolean forbidden;
        private final long expireTime;
        private final long cacheTime;

        public static CacheEntry empty() {
            // An expire time of 0 means the entry never expires (see isExpired), and a cache time
            // of 0 means it was never cached.
            return of(Collections.<DomainInfo>emptyList(), false, 0L, 0L);
        }

        public static CacheEntry of(List<DomainInfo> domains, boolean forbidden, long expireTime, long cacheTime) {
            return new CacheEntry(domains, forbidden, expireTime, cacheTime);
        }

        private CacheEntry(List<DomainInfo> domains, boolean forbidden, long expireTime, long cacheTime) {
            this.domains = domains != null ? domains : Collections.<DomainInfo>emptyList();
            this.forbidden = forbidden;
            this.expireTime = expireTime;
            this.cacheTime = cacheTime;
        }

        public List<DomainInfo> getDomains() { return domains; }

        public boolean isForbidden() { return forbidden; }

        public long getExpireTime() { return expireTime; }

        public long getCacheTime() { return cacheTime; }

        public boolean hasData() { return forbidden || !domains.isEmpty(); }

        public boolean isEmpty() { return !hasData(); }
    }

    /**
     * An empty namespace, or a stored cache time that is not positive, is treated as no cache. The
     * keys are cleared and an empty entry is returned.
     */
    public CacheEntry getCached(String namespace, long defaultCacheIllegalSeconds) {
        if (TextUtils.isEmpty(namespace)) {
            return CacheEntry.empty();
        }

        String cacheValue = getStringPref(cacheKey(namespace), "");
        String cachedDomainValue = DomainCodec.decode(cacheValue);
        long cachedTime = getLongPref(timeKey(namespace), 0L);
        String forbiddenStat = getStringPref(forbiddenKey(namespace), "");
        String forbiddenFlag = DomainCodec.decode(forbiddenStat);
        boolean cachedForbidden = "1".equals(forbiddenFlag);
        long expireTime = getLongPref(expireKey(namespace), 0L);
        long legacyForbiddenExpire = getLongPref(forbiddenExpireKey(namespace), 0L);

        if (cachedTime > 0) {
            long now = System.currentTimeMillis();
            // The expiry falls back in order: stored expire time, then legacy forbidden-expire,
            // then cache time plus the default. For example, cached at 1,000,000 ms with a 600 s
            // default and no stored times gives 1,600,000. A default of 0 or less gives 0, which
            // never expires.
            long effectiveExpire = expireTime > 0
                    ? expireTime
                    : (legacyForbiddenExpire > 0
                    ? legacyForbiddenExpire
                    : addClamped(cachedTime, defaultCacheIllegalSeconds));
            boolean expired = isExpired(effectiveExpire, now);
            // Once expired, both the domains and the forbidden flag are dropped, so the entry has
            // no data and falls through to clearEntry below.
            List<DomainInfo> domains = expired
                    ? Collections.<DomainInfo>emptyList()
                    : filterValid(DomainInfo.parseList(cachedDomainValue));
            boolean stillForbidden = cachedForbidden && !expired;
            CacheEntry entry = CacheEntry.of(domains, stillForbidden, effectiveExpire, cachedTime);
            if (entry.hasData()) {
                // Rewrites when filtering removed invalid domains, when the JSON re-serialises
                // differently, when the expiry was derived rather than stored, or when the legacy
                // key exists. saveEntry removes the legacy key, so that migration happens once.
                if (!TextUtils.equals(cachedDomainValue, DomainInfo.toJsonArray(domains))
                    || cachedForbidden != stillForbidden
                    || getLongPref(expireKey(namespace), 0L) != effectiveExpire
                    || legacyForbiddenExpire != 0) {
                    saveEntry(namespace, entry);
                }
                return entry;
            }
        }

        clearEntry(namespace);
        return CacheEntry.empty();
    }

    /**
     * The result's TTL is used as an absolute expire time in milliseconds and compared with now. A
     * TTL of 0 or less becomes now plus the default seconds. A result already past its expiry
     * gives an empty entry, which makes store clear the namespace.
     */
    CacheEntry buildEntry(ResolveResult result, long defaultCacheIllegalSeconds) {
        if (result == null || !result.isSuccess()) {
            return CacheEntry.empty();
        }
        long now = System.currentTimeMillis();
        // Only the domains are filtered; the forbidden flag is kept as is, so a forbidden result
        // with no valid domains is still stored.
        List<DomainInfo> validDomains = filterValid(result.getDomains());
        boolean forbidden = result.isForbidden();
        long expireTime = result.getTtl();
        if (expireTime <= 0) {
            expireTime = addClamped(now, defaultCacheIllegalSeconds);
        }
        if (isExpired(expireTime, now)) {
            return CacheEntry.empty();
        }

        return CacheEntry.of(validDomains, forbidden, expireTime, now);
    }

    void store(String namespace, CacheEntry entry) {
        // A null or empty entry clears the namespace instead of writing, so storing an unusable
        // result wipes the earlier cache.
        if (TextUtils.isEmpty(namespace) || entry == null || !entry.hasData()) {
            clearEntry(namespace);
            return;
        }
        saveEntry(namespace, entry);
    }

    public void clearEntry(String namespace) {
        if (TextUtils.isEmpty(namespace)) {
            return;
        }
        try {
            SharedPreferences prefs = preferences.get();
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(cacheKey(namespace));
            editor.remove(timeKey(namespace));
            editor.remove(forbiddenKey(namespace));
            editor.remove(expireKey(namespace));
            editor.remove(forbiddenExpireKey(namespace));
            // apply commits in the background, while reads through the same SharedPreferences
            // instance see the change at once.
            editor.apply();
        } catch (InterruptedException | ExecutionException ignored) {
        }
    }

    private void saveEntry(String namespace, CacheEntry entry) {
        try {
            SharedPreferences prefs = preferences.get();
            SharedPreferences.Editor editor = prefs.edit();
            String domainsJson = DomainInfo.toJsonArray(entry.getDomains());
            // The domain JSON and the forbidden flag pass through DomainCodec.encode here, and
            // getCached reads them back through DomainCodec.decode.
            editor.putString(cacheKey(namespace), DomainCodec.encode(domainsJson));
            editor.putLong(timeKey(namespace), entry.getCacheTime());
            // Not forbidden is stored as an encoded "", which getCached reads as anything but "1".
            editor.putString(forbiddenKey(namespace), DomainCodec.encode(entry.isForbidden() ? "1" : ""));
            editor.putLong(expireKey(namespace), entry.getExpireTime());
            editor.remove(forbiddenExpireKey(namespace));
            editor.apply();
        } catch (InterruptedException | ExecutionException ignored) {
            // ignore cache failure
        }
    }

    private List<DomainInfo> filterValid(List<DomainInfo> source) {
        if (source == null || source.isEmpty()) {
            return Collections.emptyList();
        }
        List<DomainInfo> filtered = new ArrayList<>();
        for (DomainInfo domain : source) {
            if (domain != null && domain.isValid()) {
                filtered.add(domain);
            }
        }
        return filtered;
    }

    private boolean isExpired(long expireTime, long now) {
        return expireTime > 0 && now >= expireTime;
    }

    /**
     * Converts seconds to milliseconds and adds them to base, capping at Long.MAX_VALUE. For
     * example, base Long.MAX_VALUE minus 500 plus 1 s gives Long.MAX_VALUE. Seconds of 0 or less
     * return 0, which means no expiry rather than base.
     */
    private long addClamped(long base, long seconds) {
        if (seconds <= 0) {
            return 0;
        }
        long diffMs = seconds * 1000L;
        if (Long.MAX_VALUE - base < diffMs) {
            return Long.MAX_VALUE;
        }
        return base + diffMs;
    }

    private String cacheKey(String namespace) {
        return "FM_remote_domain_cache_" + namespace;
    }

    private String timeKey(String namespace) {
        return "FM_remote_domain_cache_time_" + namespace;
    }

    private String forbiddenKey(String namespace) {
        return "FM_remote_domain_forbidden_" + namespace;
    }

    private String expireKey(String namespace) {
        return "FM_remote_domain_expire_" + namespace;
    }

    private String forbiddenExpireKey(String namespace) {
        return "FM_remote_domain_forbidden_expire_" + namespace;
    }

    private String getStringPref(String key, String def) {
        try {
            SharedPreferences prefs = preferences.get();
            return prefs.getString(key, def);
        } catch (ClassCastException | InterruptedException | ExecutionException error) {
            return def;
        }
    }

    private long getLongPref(String key, long def) {
        try {
            return preferences.get().getLong(key, def);
        } catch (InterruptedException | ExecutionException error) {
            return def;
        }
    }
}
