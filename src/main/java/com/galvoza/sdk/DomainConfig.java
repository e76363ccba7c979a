/*
 * Resolver settings: DNS servers from getDomains, query hosts, timeout, and the enable and refresh
 * switches.
 */
package com.galvoza.sdk;

public interface DomainConfig {

    String[] getDomains();

    String[] getHosts();

    long getTimeout();

    boolean isRefreshNeeded();

    boolean isEnabled();
}
