package com.galvoza.sdk;

final class DnsException extends Exception {

    DnsException(Throwable cause) {
        super(cause);
    }
}
