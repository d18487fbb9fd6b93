package app.api;

import java.util.ArrayList;

import app.json.o_2;

import l7.c_2;

public class ListResponse {

    @c_2("RESULT")
    private String result;

    @c_2("MSG")
    private String message;

    @c_2("DATA")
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
