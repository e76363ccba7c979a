/*
 * Keeps the domain list for one cache key and hands out the domain to use, backed by DomainCache
 * and refreshed through DnsDomainResolver. The first read after setConfig loads the stored entry
 * once. The fetch paths start one FetchTask at a time; it resolves, stores the result and releases
 * the latch awaitReady waits on. reportFailure steps through the list and disables it after the
 * last domain, until enableIfAvailable turns it back on. setConfig resets this state and cancels a
 * pending fetch.
 */
package com.galvoza.sdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class DomainManager {

    /**
     * Package-visible so that FetchTask can check isBlocked.
     */
    final DnsDomainResolver resolver;
    private final Object lock = new Object();
    /**
     * Released when data first becomes available: a cache hit, a successful fetch, or a blocked
     * resolver. setConfig swaps in a new latch, so a thread already waiting on the old one waits
     * out its timeout.
     */
    volatile CountDownLatch latch = new CountDownLatch(1);
    private final DomainCache cache;
    private final String cacheKey;
    private volatile List<DomainInfo> domains = Collections.emptyList();
    private volatile int domainIndex = 0;
    private volatile DomainConfig config;
    private volatile boolean forbidden = false;
    private volatile long expireTime = 0L;
    private volatile boolean enabled = true;
    /**
     * lastRefresh limits refreshIfNeeded fetches to one per 20 s, and lastAttempt limits
     * maybeFetch to one per 30 s.
     */
    private final AtomicLong lastRefresh = new AtomicLong(0L);
    private final AtomicLong lastAttempt = new AtomicLong(0L);
    private volatile boolean loaded = false;
    private volatile boolean resultReady = false;

    private volatile Future<ResolveResult> pendingFuture;

    public DomainManager(DomainCache cache, String cacheKey) {
        this.cache = cache;
        this.resolver = new DnsDomainResolver();
        this.cacheKey = cacheKey;
    }

    public void setConfig(DomainConfig config) {
        this.config = config;
        Future<ResolveResult> previous = this.pendingFuture;
        // cancel(false) lets a fetch that is already running finish. resolveAndCache then sees
        // that the config has changed and discards the result.
        if (previous != null) previous.cancel(false);
        this.pendingFuture = null;
        this.latch = new CountDownLatch(1);
        this.lastRefresh.set(0L);
        this.lastAttempt.set(0L);
        this.loaded = false;
        this.resultReady = false;
        reset();
    }

    public boolean isConfigured() {
        return config != null && config.isEnabled();
    }

    public void prefetchAsync() {
        TaskExecutors.network().execute(new RefreshTask(this));
    }

    public boolean isForbiddenNow() {
        if (!isConfigured()) return false;
        loadCacheOnce();
        return isForbiddenAt(System.currentTimeMillis());
    }

    /**
     * The checks run in order: forbidden, resolver blocked, result ready, then the 30 s throttle.
     * true means fetchAsync was called, though fetchAsync may still skip the fetch when one is
     * pending.
     */
    public boolean maybeFetch() {
        if (!isConfigured()) return false;
        long now = System.currentTimeMillis();
        if (isForbiddenAt(now)) {
            return false;
        }

        if (resolver.isBlocked()) {
            // Releases waiters so that awaitReady does not sit out its full timeout for a fetch
            // that can no longer run.
            latch.countDown();
            return false;
        }

        if (resultReady) {
            return false;
        }

        if (!tryAcquireRefresh()) {
            return false;
        }
        fetchAsync();
        return true;
    }

    private boolean tryAcquireRefresh() {
        long now = System.currentTimeMillis();
        long previous = lastAttempt.get();
        // For example, after an attempt at 10,000 ms, a call at 35,000 is refused and one at
        // 40,000 passes. The compareAndSet lets only one of several racing callers win.
        if (previous > 0 && now - previous < 30000L) {
            return false;
        }
        return lastAttempt.compareAndSet(previous, now);
    }

    /**
     * Matches either the API or the stat name. It does not check expiry, unlike getCurrentDomain.
     */
    public boolean containsDomain(String domainOrStat) {
        if (!isConfigured() || TextUtils.isEmpty(domainOrStat) || !enabled) {
            return false;
        }
        loadCacheOnce();
        List<DomainInfo> current = this.domains;
        if (current == null) return false;
        for (DomainInfo info : current) {
            if (info == null || !info.isValid()) continue;
            if (domainOrStat.equals(info.getDomain()) || domainOrStat.equals(info.getStat())) {
                return true;
            }
        }
        return false;
    }

    public String getCurrentDomain(boolean force) {
        if (!isConfigured()) return null;
        loadCacheOnce();
        if (!enabled) {
            return null;
        }

        long now = System.currentTimeMillis();
        if (isForbiddenAt(now)) {
            return null;
        }

        List<DomainInfo> list = getValidDomains(now);
        if (list.isEmpty()) {
            return null;
        }

        // After the list shrinks, domainIndex can be past its end; the first domain is used then,
        // without changing the index.
        int currentIndex = domainIndex;
        if (currentIndex >= list.size()) {
            currentIndex = 0;
        }
        return list.get(currentIndex).getDomain();
    }

    /**
     * Returns false after moving to the next domain, and true when none is left. With three
     * domains at index 0, the first two failures move to 1 and then 2; the third resets to 0,
     * disables the list and returns true.
     */
    public synchronized boolean reportFailure(String domainOrStat, boolean isNewFailure) {
        if (!isConfigured()) return true;
        boolean switched = advanceIndex(System.currentTimeMillis());
        if (switched) {
            return false;
        }
        domainIndex = 0;
        enabled = false;
        return true;
    }

    /**
     * Re-enables at the first domain only when unexpired, valid domains exist.
     */
    public synchronized boolean enableIfAvailable() {
        long now = System.currentTimeMillis();
        List<DomainInfo> list = getValidDomains(now);
        if (list.isEmpty()) {
            return false;
        }
        domainIndex = 0;
        enabled = true;
        return true;
    }

    public void awaitReady(long timeoutMs) {
        if (!isConfigured()) return;
        try {
            latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException interrupted) {
            // Restores the interrupt flag so callers up the stack can still see the interrupt.
            Thread.currentThread().interrupt();
        }
    }

    public void releaseLatch() {
        if (isConfigured()) {
            latch.countDown();
        }
    }

    public void awaitPrefetch() {
        awaitReady(1500L);
    }

    ResolveResult resolveAndCache(DomainConfig configSnapshot) {
        // getTimeout serves both as the resolver's timeout argument and, in storeResult, as the
        // default cache lifetime in seconds.
        ResolveResult result = resolver.resolve(configSnapshot, cacheKey, configSnapshot.getTimeout());
        // a config set meanwhile has its own fetch; this one's domains neither replace its state nor release its wait
        if (configSnapshot != config) return ResolveResult.empty();
        if (result.isSuccess()) {
            storeResult(result, configSnapshot);
        }
        return result;
    }

    /**
     * The entry is applied in memory before it is persisted. Setting loaded keeps loadCacheOnce
     * from overwriting it with the older stored entry, and resultReady stops maybeFetch from
     * fetching again.
     */
    private void storeResult(ResolveResult result, DomainConfig configSnapshot) {
        DomainCache.CacheEntry entry = cache.buildEntry(result, configSnapshot.getTimeout());
        applyCache(entry);
        loaded = true;
        resultReady = true;
        cache.store(cacheKey, entry);
    }

    /**
     * When the config asks for a refresh, fetches under the 20 s throttle. Otherwise it fetches
     * only when nothing usable is held and the list is not forbidden.
     */
    final void refreshIfNeeded() {
        if (!isConfigured()) return;
        loadCacheOnce();
        if (!enabled) {
            return;
        }
        if (needsRefresh()) {
            throttledFetch();
            return;
        }
        long now = System.currentTimeMillis();
        if (!isForbiddenAt(now) && getValidDomains(now).isEmpty()) {
            fetchAsync();
        }
    }

    private void loadCacheOnce() {
        DomainConfig snapshot = this.config;
        if (snapshot == null || !snapshot.isEnabled() || TextUtils.isEmpty(cacheKey)) {
            return;
        }
        if (loaded) return;
        synchronized (lock) {
            if (loaded) return;
            DomainCache.CacheEntry entry = cache.getCached(cacheKey, snapshot.getTimeout());
            // storeResult does not take the lock, so a fetch may finish during getCached. Checking
            // again here keeps the newer result from being overwritten by the cached one.
            if (!loaded) {
                applyCache(entry);
                loaded = true;
                // An empty cache leaves the latch closed, so waiters keep waiting for the network
                // fetch.
                if (entry.hasData()) {
                    latch.countDown();
                    resultReady = true;
                }
            }
        }
    }

    private void fetchAsync() {
        DomainConfig snapshot = this.config;
        if (snapshot == null || !snapshot.isEnabled()) return;
        long now = System.currentTimeMillis();
        if (isForbiddenAt(now)) return;

        Future<ResolveResult> p = pendingFuture;
        if (p != null && !p.isDone()) return;
        Future<ResolveResult> task = TaskExecutors.io().submit(new FetchTask(this, snapshot));
        // Checked again after submitting. If another thread stored a pending fetch in the
        // meantime, this task is cancelled so only one runs.
        Future<ResolveResult> prev = pendingFuture;
        if (prev != null && !prev.isDone()) {
            task.cancel(true);
            return;
        }
        pendingFuture = task;
    }

    private void throttledFetch() {
        DomainConfig snapshot = this.config;
        if (snapshot == null || !snapshot.isEnabled()) return;
        long now = System.currentTimeMillis();
        long last = lastRefresh.get();
        // For example, after a refresh at 100,000 ms, calls before 120,000 return without
        // fetching.
        if (last > 0 && now - last < 20000L) return;
        if (!lastRefresh.compareAndSet(last, now)) return;
        fetchAsync();
    }

    private boolean needsRefresh() {
        if (!isConfigured()) return false;
        return config.isRefreshNeeded();
    }

    private void reset() {
        this.domains = Collections.emptyList();
        this.forbidden = false;
        this.expireTime = 0L;
        this.domainIndex = 0;
        this.enabled = true;
    }

    private boolean isExpiredAt(long now) {
        return expireTime > 0 && now >= expireTime;
    }

    private boolean isForbiddenAt(long now) {
        return forbidden && !isExpiredAt(now);
    }

    /**
     * An empty entry resets everything, including re-enabling the list at index 0. A non-empty one
     * is copied into an unmodifiable list.
     */
    private void applyCache(DomainCache.CacheEntry entry) {
        if (entry == null || entry.isEmpty()) {
            reset();
            return;
        }
        this.domains = copyList(entry.getDomains());
        this.forbidden = entry.isForbidden();
        this.expireTime = entry.getExpireTime();
        if (domainIndex >= this.domains.size()) {
            domainIndex = 0;
        }
    }

    private List<DomainInfo> getValidDomains(long now) {
        List<DomainInfo> snapshot = this.domains;
        if (snapshot == null || snapshot.isEmpty()) return Collections.emptyList();
        List<DomainInfo> result = new ArrayList<>();
        for (DomainInfo info : snapshot) {
            // The expiry is one time for the whole list, so once it passes, every entry is
            // filtered out.
            if (info == null || !info.isValid() || isExpiredAt(now)) continue;
            result.add(info);
        }
        return result;
    }

    private List<DomainInfo> copyList(List<DomainInfo> source) {
        if (source == null || source.isEmpty()) return Collections.emptyList();
        return Collections.unmodifiableList(new ArrayList<>(source));
    }

    /**
     * Moves to the next domain when there is one and returns true. Otherwise it rewinds to index 0
     * and returns false, as it also does when the list is disabled.
     */
    private boolean advanceIndex(long now) {
        if (!enabled) {
            return false;
        }
        List<DomainInfo> list = getValidDomains(now);
        int currentIndex = domainIndex;
        if (currentIndex >= list.size()) {
            currentIndex = 0;
        }
        if (!list.isEmpty() && currentIndex + 1 < list.size()) {
            domainIndex = currentIndex + 1;
            return true;
        }
        domainIndex = 0;
        return false;
    }
}
