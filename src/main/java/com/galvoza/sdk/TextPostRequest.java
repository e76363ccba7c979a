/*
 * Request whose body is a UTF-8 plain-text string. With a non-empty body it sends its own
 * content-type and content-length headers; with no body it uses the base headers.
 */
package com.galvoza.sdk;

import java.util.HashMap;
import java.util.Map;

public class TextPostRequest extends BaseRequest {
    private String body;
    public TextPostRequest(boolean useHttps, String domain) {
        super(useHttps, domain);
    }
    public void setBody(String body) {
        this.body = body;
    }
    @Override
    public byte[] getBody() {
        // A null or empty string gives no body, which makes getHeaders fall back to the base
        // headers.
        if (body == null || body.length() <= 0) {
            return null;
        }
        return this.body.getBytes(Charsets.UTF_8);
    }
    @Override
    public Map<String, String> getHeaders() {
        byte[] b = getBody();
        if (b == null || b.length == 0) {
            return super.getHeaders();
        }
        // This map replaces the base headers instead of adding to them. content-length counts
        // UTF-8 bytes, so "é" gives 2.
        Map<String, String> headers = new HashMap<>();
        headers.put("content-type", "text/plain;charset=utf-8");
        headers.put("content-length", String.valueOf(getBody().length));
        return headers;
    }
}
