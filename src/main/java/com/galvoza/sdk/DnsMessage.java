package com.galvoza.sdk;

import java.util.ArrayList;
import java.util.List;

import org.xbill.DNS.Message;
import org.xbill.DNS.Record;

final class DnsMessage {

    final Message message;

    DnsMessage(Message message) {
        this.message = message;
    }

    static DnsMessage newQuery(DnsRecord question) {
        return new DnsMessage(Message.newQuery(question.record));
    }

    int getRcode() {
        return message.getRcode();
    }

    List<DnsRecord> getSection(int section) {
        List<DnsRecord> records = new ArrayList<>();
        for (Record record : message.getSection(section)) records.add(DnsRecord.of(record));
        return records;
    }
}
