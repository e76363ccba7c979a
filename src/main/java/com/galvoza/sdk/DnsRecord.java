package com.galvoza.sdk;

import org.xbill.DNS.Record;
import org.xbill.DNS.TXTRecord;

class DnsRecord {

    final Record record;

    DnsRecord(Record record) {
        this.record = record;
    }

    static DnsRecord newRecord(DnsName name, int type, int dclass) {
        return new DnsRecord(Record.newRecord(name.name, type, dclass));
    }

    static DnsRecord of(Record record) {
        return record instanceof TXTRecord ? new TxtRecord((TXTRecord) record) : new DnsRecord(record);
    }
}
