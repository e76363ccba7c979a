/*
 * The server string becomes a socket address inside the super call, so an unknown host or a
 * non-numeric port fails construction with UnknownHostException or NumberFormatException.
 */
package com.galvoza.sdk;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

import org.xbill.DNS.SimpleResolver;

/** A DNS server given as "host" or "host:port". */
final class DnsResolver extends SimpleResolver {

    DnsResolver(String server) throws UnknownHostException {
        super(address(server));
    }

    private static InetSocketAddress address(String server) throws UnknownHostException {
        int colon = server.lastIndexOf(':');
        String host = colon < 0 ? server : server.substring(0, colon);
        int port = colon < 0 ? SimpleResolver.DEFAULT_PORT : Integer.parseInt(server.substring(colon + 1));
        return new InetSocketAddress(InetAddress.getByName(host), port);
    }
}
