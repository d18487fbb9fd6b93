/*
 * Gson envelope for most server replies, holding a result code, a message and a payload of type T,
 * each read from an upper- or lower-case JSON key. The checks below compare the result while
 * ignoring case. failure() builds a local reply whose result, FAIL, matches neither check.
 */
package app.api;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {
    @Expose
    @SerializedName(value = "RESULT", alternate = { "result" })
    private String result;

    @Expose
    @SerializedName(value = "MSG", alternate = { "message", "MESSAGE" })
    private String message;

    @Expose
    @SerializedName(value = "DATA", alternate = { "data" })
    private T data;

    public T getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public String getResult() {
        return this.result;
    }

    // The server reports success either as "SUCCESS" or as "1".
    public boolean isSuccess() {
        // Both checks call equalsIgnoreCase on the result, so it must be non-null. "success" and
        // "1" count as success; "0" does not.
        return (this.getResult().equalsIgnoreCase("SUCCESS")
                || this.getResult().equalsIgnoreCase("1"));
    }

    public boolean isUnauthorized() {
        return (this.getResult().equalsIgnoreCase("UNAUTHORIZED"));
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static <T> ApiResponse<T> failure() {
        ApiResponse<T> response = new ApiResponse<>();
        response.setResult("FAIL");
        return response;
    }
}
