/*
 * Holds a pair of names, an API domain and a stat domain, which are equal when built from one
 * name. It converts lists to and from JSON arrays. When the two names match, it writes one
 * "domain" key; otherwise it writes "api" and "stat". fromJson reads both forms. An entry missing
 * either name is dropped in both directions.
 */
package com.galvoza.sdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DomainInfo {

    private final String domain;
    private final String stat;

    public DomainInfo(String domain) {
        this(domain, domain);
    }

    public DomainInfo(String domain, String stat) {
        this.domain = domain;
        this.stat = stat;
    }

    public String getDomain() { return domain; }

    public String getStat() { return stat; }

    public boolean isValid() {
        return !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(stat);
    }

    /**
     * A null or empty list gives "", not "[]", and parseList reads "" as an empty list. Invalid
     * entries are skipped.
     */
    public static String toJsonArray(List<DomainInfo> domains) {
        if (domains == null || domains.isEmpty()) {
            return "";
        }

        JSONArray array = new JSONArray();
        for (DomainInfo info : domains) {
            if (info == null || !info.isValid()) continue;
            try {
                array.put(info.toJson());
            } catch (JSONException ignored) {
            }
        }
        return array.toString();
    }

    /**
     * Input that is not a JSON array gives an empty list. Elements that are not objects are
     * skipped, because optJSONObject returns null for them.
     */
    public static List<DomainInfo> parseList(String input) {
        if (TextUtils.isEmpty(input)) {
            return Collections.emptyList();
        }

        List<DomainInfo> result = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(input);
            for (int i = 0; i < array.length(); i++) {
                DomainInfo info = fromJson(array.optJSONObject(i));
                if (info != null) {
                    result.add(info);
                }
            }
        } catch (JSONException ignored) {
        }
        return result;
    }

    static DomainInfo fromJson(JSONObject object) {
        if (object == null) return null;
        String domain = object.optString("domain", null);
        // A non-empty "domain" fills both names. Otherwise they come from "api" and "stat"; for
        // example, {"api":"a.com","stat":"s.com"} gives the pair a.com and s.com.
        String api = TextUtils.isEmpty(domain) ? object.optString("api", null) : domain;
        String stat = TextUtils.isEmpty(domain) ? object.optString("stat", null) : domain;
        // keep only complete entries
        DomainInfo candidate = new DomainInfo(api, stat);
        return candidate.isValid() ? candidate : null;
    }

    /**
     * toJsonArray calls this only on valid entries, so domain is non-null here.
     */
    JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        if (domain.equals(stat)) {
            object.put("domain", domain);
        } else {
            object.put("api", domain);
            object.put("stat", stat);
        }
        return object;
    }
}
