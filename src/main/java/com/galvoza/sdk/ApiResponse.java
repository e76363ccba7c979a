/*
 * Turns a JSON response string into an ApiResponse by reading the "code", "config", "body" and
 * "msg" keys, each only when it is present and not JSON null. A missing or null key leaves its
 * field at the default: 0 for code, null for the strings. When the text is not valid JSON, the
 * parser's exception message becomes the message and every other field keeps its default.
 */
package com.galvoza.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
    private int code;
    private String message;
    private String body;
    private String config;
    public int getCode() {
        return code;
    }
    public String getMessage() {
        return message;
    }
    public String getBody() {
        return body;
    }
    public String getConfig() {
        return config;
    }
    /**
     * Each key is checked with has and isNull before it is read. Without the null check, optString
     * would turn a JSON null into text instead of leaving the field null.
     */
    public static ApiResponse parse(String dataStr) {
        ApiResponse apiResponse = new ApiResponse();
        try {
            JSONObject json = new JSONObject(dataStr);
            String code_name = "code";
            if (json.has(code_name)) {
                if (!json.isNull(code_name)) {
                    // optInt gives 0 for a value it cannot read as a number, so {"code":"x"} ends
                    // up with the same code as a missing key.
                    apiResponse.setCode(json.optInt(code_name));
                }
            }
            String config_name = "config";
            if (json.has(config_name)) {
                if (!json.isNull(config_name)) {
                    // optString turns a non-string value into its text, so a nested config object
                    // is kept as its JSON text.
                    apiResponse.setConfig(json.optString(config_name));
                }
            }
            String body_name = "body";
            if (json.has(body_name)) {
                if (!json.isNull(body_name)) {
                    apiResponse.setBody(json.optString(body_name));
                }
            }
            String message_name = "msg";
            if (json.has(message_name)) {
                if (!json.isNull(message_name)) {
                    apiResponse.setMessage(json.optString(message_name));
                }
            }
        } catch (JSONException e) {
            // The message field also carries parse errors, so a message alone does not tell a
            // server "msg" apart from malformed input.
            apiResponse.setMessage(e.getMessage());
        }
        return apiResponse;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setBody(String body) {
        this.body = body;
    }
    public void setConfig(String config) {
        this.config = config;
    }
    public void setCode(int code) {
        this.code = code;
    }
}
