package app.api;

import java.util.ArrayList;

import app.json.o_2;

import com.google.gson.annotations.SerializedName;

public class ListResponse {

    @SerializedName("RESULT")
    private String result;

    @SerializedName("MSG")
    private String message;

    @SerializedName("DATA")
    private ArrayList<o_2> data;

    public ArrayList<o_2> getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public String getResult() {
        return this.result;
    }
}
