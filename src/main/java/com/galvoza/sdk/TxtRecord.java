package com.galvoza.sdk;

import java.util.List;

import org.xbill.DNS.TXTRecord;

final class TxtRecord extends DnsRecord {

    TxtRecord(TXTRecord record) {
        super(record);
    }

    @SuppressWarnings("unchecked")
    List<String> getStrings() {
        return ((TXTRecord) record).getStrings();
    }
}
