/*
 * Immutable outcome of a domain lookup: a domain list, a forbidden flag, a TTL and whether the
 * answer is authoritative. The status is derived rather than stored. Forbidden takes precedence;
 * otherwise an empty list is FAILED and a non-empty one is SUCCESS. empty() is the FAILED,
 * non-authoritative value returned when nothing usable exists.
 */
package com.galvoza.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResolveResult {

    public enum ResultStatus {
        SUCCESS,
        FORBIDDEN,
        FAILED
    }

    private final List<DomainInfo> domains;
    private final boolean forbidden;
    private final long ttl;
    private final boolean authoritative;

    public ResolveResult(List<DomainInfo> domains, boolean forbidden, long ttl, boolean authoritative) {
        this.domains = domains == null || domains.isEmpty()
                ? Collections.<DomainInfo>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(domains));
        this.forbidden = forbidden;
        this.ttl = ttl;
        this.authoritative = authoritative;
    }

    public static ResolveResult empty() {
        return new ResolveResult(Collections.<DomainInfo>emptyList(), false, 0L, false);
    }

    public List<DomainInfo> getDomains() { return domains; }

    public boolean isForbidden() { return forbidden; }

    public long getTtl() { return ttl; }

    public boolean isAuthoritative() { return authoritative; }

    public ResultStatus getStatus() {
        if (forbidden) {
            return ResultStatus.FORBIDDEN;
        }
        return domains.isEmpty() ? ResultStatus.FAILED : ResultStatus.SUCCESS;
    }

    /**
     * FORBIDDEN also counts as success, so a forbidden result with no domains is still cached and
     * releases waiters.
     */
    public boolean isSuccess() { return getStatus() != ResultStatus.FAILED; }
}
