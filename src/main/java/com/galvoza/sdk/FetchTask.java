/*
 * Background job that resolves and caches domains for one config snapshot of a DomainManager. It
 * releases the manager's latch when the result is usable or the resolver is blocked; otherwise
 * waiters run out their timeout.
 */
package com.galvoza.sdk;

import java.util.concurrent.Callable;

class FetchTask implements Callable<ResolveResult> {

    final DomainManager manager;
    final DomainConfig config;

    FetchTask(DomainManager manager, DomainConfig config) {
        this.manager = manager;
        this.config = config;
    }

    public ResolveResult fetchDomains() {
        ResolveResult result = manager.resolveAndCache(config);
        if (result.isSuccess() || manager.resolver.isBlocked()) {
            manager.latch.countDown();
        }
        return result;
    }

    @Override
    public ResolveResult call() throws Exception {
        return fetchDomains();
    }
}
