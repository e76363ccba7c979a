/*
 * Runnable that calls DomainManager.refreshIfNeeded, so that prefetchAsync can queue it on the
 * network executor.
 */
package com.galvoza.sdk;

class RefreshTask implements Runnable {

    final DomainManager manager;

    RefreshTask(DomainManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.refreshIfNeeded();
    }
}
