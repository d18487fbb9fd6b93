package app.api;

import l7.a_2;

import l7.c_2;

public class ApiResponse<T> {
    @a_2
    @c_2(value = "RESULT", alternate = { "result" })
    private String result;

    @a_2
    @c_2(value = "MSG", alternate = { "message", "MESSAGE" })
    private String message;

    @a_2
    @c_2(value = "DATA", alternate = { "data" })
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
        return (this.getResult().equalsIgnoreCase("SUCCESS")
                || this.getResult().equalsIgnoreCase("1"));
    }

    public boolean isUnauthorized() {
        return (this.getResult().equalsIgnoreCase("UNAUTHORIZED"));
    }

    public void setResult(String r) {
        this.result = r;
    }

    public static <T> ApiResponse<T> failure() {
        ApiResponse<T> response = new ApiResponse<>();
        response.setResult("FAIL");
        return response;
    }
}
