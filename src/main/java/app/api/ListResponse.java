/*
 * Gson envelope like ApiResponse, except that DATA is kept as a raw JsonArray and only the exact
 * upper-case keys RESULT, MSG and DATA are read.
 */
package app.api;

import java.util.ArrayList;

import com.google.gson.JsonArray;

import com.google.gson.annotations.SerializedName;

public class ListResponse {

    @SerializedName("RESULT")
    private String result;

    @SerializedName("MSG")
    private String message;

    @SerializedName("DATA")
    private JsonArray data;

    public JsonArray getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public String getResult() {
        return this.result;
    }
}
