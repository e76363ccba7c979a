/*
 * Looks up a domain list by sending TXT queries for "<namespace>.<host>." to the configured DNS
 * servers and hands any answers to DomainCodec to parse. resolve walks the hosts in order, tries
 * two servers per host starting from a round-robin offset, and returns the first authoritative,
 * successful result. Volatile fields shared across calls limit the work: a lifetime query cap, a
 * cooldown after repeated failed resolves that doubles each time it starts, and a lasting block
 * after enough timed-out queries.
 */
package com.galvoza.sdk;

import android.text.TextUtils;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xbill.DNS.DClass;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.TXTRecord;
import org.xbill.DNS.Type;

final class DnsDomainResolver {

    /**
     * One threshold serves two counters: ten failed resolve calls in a row start a cooldown, and
     * ten timed-out queries block the resolver.
     */
    private static final int MAX_FAILURES_PER_RUN = 10;
    /**
     * Lifetime cap on the queries this instance sends; resolve and isBlocked both check it, and
     * nothing here resets it.
     */
    private static final int MAX_TOTAL_QUERIES = 50;

    /**
     * Timeout for each query. It grows by 2 seconds after each timed-out query, up to 12.
     */
    private volatile int timeoutSeconds = 3;
    /**
     * Length of the next cooldown. It doubles each time a cooldown starts, so 5, then 10, then 20
     * minutes.
     */
    private volatile int cooldownMinutes = 5;

    private volatile int failureCount = 0;
    private volatile int queryCount = 0;

    private volatile int consecutiveFailures = 0;
    private volatile long cooldownUntil = 0;
    private volatile int serverIndex = 0;
    private volatile boolean blocked = false;

    /**
     * Sends one TXT query and returns each TXT answer with its character-strings joined into one
     * string. An I/O error, a null response or a non-NOERROR rcode all give an empty list, so
     * callers cannot tell a failure from an absent record.
     */
    private List<String> queryTxt(String server, String domain) {
        try {
            DnsResolver resolver = new DnsResolver(server);
            resolver.setTimeout(timeoutSeconds);
            Name name = Name.fromString(domain);
            Record question = Record.newRecord(name, Type.TXT, DClass.IN);
            Message query = Message.newQuery(question);
            Message response = resolver.send(query);

            // no response or non-zero rcode
            if (response == null || response.getRcode() != Rcode.NOERROR) {
                return Collections.emptyList();
            }

            List<String> records = new ArrayList<>();
            for (Record record : response.getSection(Section.ANSWER)) {
                if (!(record instanceof TXTRecord)) continue;
                TXTRecord txt = (TXTRecord) record;
                List<String> segments = txt.getStrings();
                // A TXT record with no strings still adds an empty entry, so the list keeps one
                // entry per TXT record.
                String merged = "";
                if (segments != null && !segments.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (String s : segments) sb.append(s);
                    merged = sb.toString();
                }
                records.add(merged);
            }
            return records;
        } catch (UnknownHostException e) {
            return Collections.emptyList();
        } catch (IOException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Returns empty without sending anything while blocked, past the query cap, cooling down, or
     * when the config is missing, disabled, or has no hosts or servers. These early returns do not
     * count as failures.
     */
    ResolveResult resolve(DomainConfig configSnapshot, String namespace, long timeoutMs) {
        if (blocked) return ResolveResult.empty();
        if (queryCount >= MAX_TOTAL_QUERIES) return ResolveResult.empty();
        if (System.currentTimeMillis() < cooldownUntil) return ResolveResult.empty();

        if (configSnapshot == null || !configSnapshot.isEnabled()) {
            return ResolveResult.empty();
        }

        String[] hosts = configSnapshot.getHosts();
        String[] servers = configSnapshot.getDomains();

        if (hosts == null || hosts.length == 0 || servers == null || servers.length == 0) {
            return ResolveResult.empty();
        }

        // Load balancing across host+server combinations via round-robin offset
        int len = servers.length;
        // Example of the server pick: with 3 servers and offset 1, the second usable host
        // (hostSlot 1) tries servers[(1+2+0)%3] = servers[0], then servers[1].
        int offset = serverIndex;

        try {
            // Each usable host is queried with a rotated server order
            int hostSlot = 0;
            for (String host : hosts) {
                String domain = buildDomain(configSnapshot, namespace, host);
                // A skipped host does not advance hostSlot, so the next usable host gets the
                // server pair the skipped host would have used.
                if (TextUtils.isEmpty(domain)) continue;

                // Two servers per host
                for (int i = 0; i < 2; i++) {
                    String server = servers[(offset + (hostSlot * 2) + i) % len];
                    // The query is counted before it is sent, so a failed query still uses up the
                    // cap. The cap is checked only on entry, so one resolve can send up to two
                    // queries per host past it.
                    queryCount++;

                    List<String> rawDomains = queryWithBackoff(server, domain);
                    // A parsed result that is not authoritative or not successful falls through to
                    // the next server instead of being returned.
                    if (rawDomains.isEmpty()) continue;

                    ResolveResult result = DomainCodec.parseResult(rawDomains, namespace, timeoutMs);
                    if (result.isAuthoritative() && result.isSuccess()) {
                        consecutiveFailures = 0;
                        return result;
                    }
                }
                hostSlot++;
            }

            // A failure is recorded only when every host and server was tried without a usable
            // result.
            recordFailure();
            return ResolveResult.empty();
        } finally {
            // Advance round-robin offset for next resolve cycle
            if (len > 0) {
                // This runs after the early checks on every path, success included, so each
                // resolve starts one server further along the list.
                serverIndex = (offset + 1) % len;
            }
        }
    }

    /**
     * Trailing dots are stripped so that "example.com." and "example.com" both give
     * "<namespace>.example.com.". An empty host gives null, and resolve skips that host.
     */
    private String buildDomain(DomainConfig config, String namespace, String host) {
        if (TextUtils.isEmpty(host)) return null;
        while (host.endsWith(".")) {
            host = host.substring(0, host.length() - 1);
        }
        return namespace + "." + host + ".";
    }

    /**
     * On the tenth failed resolve in a row, sets the cooldown end to now plus cooldownMinutes,
     * resets the count and doubles the next cooldown. A successful resolve resets the count to 0.
     */
    private void recordFailure() {
        consecutiveFailures++;
        if (consecutiveFailures >= MAX_FAILURES_PER_RUN) {
            cooldownUntil = System.currentTimeMillis() + cooldownMinutes * 60 * 1000L;
            consecutiveFailures = 0;
            cooldownMinutes = cooldownMinutes * 2; // exponential back-off for next run
        }
    }

    /**
     * A query counts as timed out only when it returned nothing and took at least the timeout
     * minus 500 ms. For example, with 3 s an empty answer after 2.6 s counts. failureCount is
     * never reset, so the tenth such timeout sets blocked permanently.
     */
    private List<String> queryWithBackoff(String server, String domain) {
        long startTime = System.currentTimeMillis();
        List<String> results = queryTxt(server, domain);

        // If query timed out, increase timeout for subsequent attempts
        if (results.isEmpty() && isTimedOut(startTime)) {
            timeoutSeconds = Math.min(timeoutSeconds + 2, 12);
            failureCount++;

            if (failureCount >= MAX_FAILURES_PER_RUN) {
                blocked = true;
            }
        }
        return results;
    }

    /**
     * Ignores the cooldown, so this stays false while resolve is only cooling down.
     */
    boolean isBlocked() {
        return blocked || queryCount >= MAX_TOTAL_QUERIES;
    }

    private boolean isTimedOut(long queryStartTime) {
        long elapsed = System.currentTimeMillis() - queryStartTime;
        return elapsed >= (timeoutSeconds * 1000L - 500);
    }
}
