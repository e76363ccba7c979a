package com.galvoza.sdk;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.time.Duration;

import org.xbill.DNS.SimpleResolver;

/** A DNS server given as "host" or "host:port". */
final class DnsResolver {

    private final SimpleResolver resolver;

    DnsResolver(String server) throws UnknownHostException {
        int colon = server.lastIndexOf(':');
        String host = colon < 0 ? server : server.substring(0, colon);
        int port = colon < 0 ? SimpleResolver.DEFAULT_PORT : Integer.parseInt(server.substring(colon + 1));
        resolver = new SimpleResolver(new InetSocketAddress(InetAddress.getByName(host), port));
    }

    void setTimeout(int secs) {
        resolver.setTimeout(Duration.ofSeconds(secs));
    }

    DnsMessage send(DnsMessage query) throws DnsException {
        try {
            return new DnsMessage(resolver.send(query.message));
        } catch (IOException e) {
            throw new DnsException(e);
        }
    }
}
