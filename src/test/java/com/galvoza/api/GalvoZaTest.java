/*
 * Tests GalvoZa's domain list against a local DNS stub that answers one name with JSON listing two
 * domains. The galvoza.* system properties are set before each test to configure it. start() runs
 * GalvoZa on the Robolectric application, waits for its DomainManager and reads the list back by
 * reporting each domain as failed. The cases are a plain fetch, failover past a dead DNS address,
 * the cache while DNS is gone, and a cached list stored without an expiry.
 */
package com.galvoza.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.Base64;

import com.galvoza.sdk.DomainManager;

import dnsstub.DnsStub;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalvoZaTest {
    private static final List<String> DOMAINS = Arrays.asList("a.example.test", "b.example.test");

    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private int port;
    private DnsStub dns;

    @Before
    public void setUp() throws IOException {
        port = freePort();
        Path data = folder.newFile().toPath();
        // One line of the stub's data: the queried name, then the JSON returned for it.
        Files.write(data, Collections.singletonList(
                "galvoza.example.test. {\"ns\":\"galvoza\",\"domains\":[{\"domain\":\"a.example.test\"},{\"domain\":\"b.example.test\"}]}"));
        dns = new DnsStub(port, data);
        System.setProperty("galvoza.namespace", "galvoza");
        System.setProperty("galvoza.hosts", "example.test");
        // galvoza.dns takes host:port entries separated by commas. The timeout is in seconds, as
        // the 1 s timeout followed by a 1.1 s sleep in the cache test shows.
        System.setProperty("galvoza.dns", "127.0.0.1:" + port);
        System.setProperty("galvoza.timeout", "60");
    }

    @After
    public void tearDown() {
        dns.close();
    }

    @Test
    public void startFetchesTheDomainListFromDns() {
        assertEquals(DOMAINS, start());
    }

    @Test
    public void aDeadDnsServerFailsOverToTheNext() throws IOException {
        // freePort() closes its socket, so nothing listens at the first address and lookup has to
        // move on to the second.
        System.setProperty("galvoza.dns", "127.0.0.1:" + freePort() + ",127.0.0.1:" + port);
        assertEquals(DOMAINS, start());
    }

    @Test
    public void withDnsDownASecondStartReadsTheCacheUntilItExpires() throws InterruptedException {
        System.setProperty("galvoza.timeout", "1");
        // The first start fills the cache. With DNS closed, the second start, still within 1 s,
        // gets both domains.
        start();
        dns.close();
        assertEquals(DOMAINS, start());
        Thread.sleep(1100);
        // Past the 1 s lifetime and with no DNS, the manager has no domain, so the walk returns an
        // empty list.
        GalvoZa.getInstance().start(RuntimeEnvironment.getApplication());
        assertEquals(Collections.emptyList(), domains(GalvoZa.getInstance().getDomainManager()));
    }

    @Test
    public void aCachedListWithoutStoredExpiryLastsTheCacheSecondsFromItsCacheTime() {
        dns.close();
        String list = "[{\"domain\":\"a.example.test\"},{\"domain\":\"b.example.test\"}]";
        RuntimeEnvironment.getApplication().getSharedPreferences("galvoza", Context.MODE_PRIVATE).edit()
                .putString("FM_remote_domain_cache_galvoza", Base64.encodeToString(list.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))
                .putLong("FM_remote_domain_cache_time_galvoza", System.currentTimeMillis() - 1000)
                .commit();
        assertEquals(DOMAINS, start());
    }

    private static List<String> start() {
        GalvoZa.getInstance().start(RuntimeEnvironment.getApplication());
        DomainManager manager = GalvoZa.getInstance().getDomainManager();
        // awaitReady's outcome is not checked: a lookup that misses the 5 s bound shows up as a
        // wrong list.
        manager.awaitReady(5000);
        return domains(manager);
    }

    // walks the list: each reported failure moves to the next domain, the last one disables the list
    private static List<String> domains(DomainManager manager) {
        List<String> list = new ArrayList<>();
        for (String domain = manager.getCurrentDomain(false); domain != null; domain = manager.getCurrentDomain(false)) {
            list.add(domain);
            if (manager.reportFailure(domain, true)) break;
        }
        return list;
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system choose a free port. Closing the socket leaves that port unbound,
        // for the stub or as a dead address.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
