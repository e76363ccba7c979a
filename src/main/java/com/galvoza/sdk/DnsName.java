package com.galvoza.sdk;

import org.xbill.DNS.Name;
import org.xbill.DNS.TextParseException;

final class DnsName {

    final Name name;

    private DnsName(Name name) {
        this.name = name;
    }

    static DnsName fromString(String value) throws DnsException {
        try {
            return new DnsName(Name.fromString(value));
        } catch (TextParseException e) {
            throw new DnsException(e);
        }
    }
}
