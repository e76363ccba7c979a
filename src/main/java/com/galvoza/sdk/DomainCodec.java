/*
 * Decodes Base64 TXT records into JSON objects and merges the ones whose namespace matches into a
 * single ResolveResult with an absolute expiry time.
 */
package com.galvoza.sdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Base64 of UTF-8 text; a TXT record holds {"ns": namespace, "forbidden": bool, "domains": [DomainInfo json]}. */
final class DomainCodec {

    static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Undecodable input becomes an empty string, which JSONObject then rejects, so parseResult
     * skips that record.
     */
    static String decode(String value) {
        try {
            return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Records from other namespaces, and records that are not JSON, are skipped. One matching
     * record makes the result authoritative. forbidden is true if any matching record sets it, and
     * domain lists are joined in record order.
     */
    static ResolveResult parseResult(List<String> txt, String namespace, long cacheSeconds) {
        List<DomainInfo> domains = new ArrayList<>();
        boolean forbidden = false;
        boolean authoritative = false;
        for (String record : txt) {
            JSONObject object;
            try {
                object = new JSONObject(decode(record));
            } catch (JSONException e) {
                continue;
            }
            if (!namespace.equals(object.optString("ns"))) continue;
            authoritative = true;
            forbidden |= object.optBoolean("forbidden");
            JSONArray list = object.optJSONArray("domains");
            if (list != null) domains.addAll(DomainInfo.parseList(list.toString()));
        }
        // An absolute expiry in milliseconds: 60 cache seconds give now + 60000, and zero or a
        // negative value gives 0.
        long ttl = cacheSeconds > 0 ? System.currentTimeMillis() + cacheSeconds * 1000L : 0L;
        return new ResolveResult(domains, forbidden, ttl, authoritative);
    }
}
