/*
 * Holds the outcome of one request in one of two shapes. One is a raw JSON string parsed into an
 * ApiResponse, with fromJson true. The other is a code and message given directly or taken from an
 * exception, with fromJson false. In the JSON shape, code and message stay at 0 and null, so
 * callers read them through getParsed.
 */
package com.galvoza.sdk;

public class ApiResult {
    private int code;
    private String message;
    private final boolean fromJson;
    private String raw;
    private ApiResponse parsed;
    public ApiResult(int code, String message) {
        this.fromJson = false;
        this.code = code;
        this.message = message;
    }
    public ApiResult(String raw) {
        this.fromJson = true;
        this.raw = raw;
        this.parsed = ApiResponse.parse(raw);
    }

    public ApiResult(Exception e) {
        this.fromJson = false;
        this.code = 0;
        this.message = e.getMessage();
    }
    public boolean isFromJson() {
        return fromJson;
    }
    public int getCode() {
        return code;
    }
    public String getMessage() {
        return message;
    }
    public ApiResponse getParsed() {
        return parsed;
    }
    public boolean isRawResponse() {
        return !fromJson;
    }
}
