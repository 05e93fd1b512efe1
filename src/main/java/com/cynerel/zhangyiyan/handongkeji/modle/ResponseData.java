package com.cynerel.zhangyiyan.handongkeji.modle;

/**
 * The answer of one server call: the body the server sent, or null when the call failed.
 */
public class ResponseData {

    private final String json;

    /**
     * Null marks a failed call, so check it before parsing.
     */
    public ResponseData(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
