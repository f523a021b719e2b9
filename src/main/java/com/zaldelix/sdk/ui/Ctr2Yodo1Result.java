/*
 * Parses an SDK message from JSON into public fields and keeps the parsed object so any other
 * top-level key can be read later.
 */
package com.zaldelix.sdk.ui;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One SDK message: flag, resultCode, errorMsg and data (an object or an array), plus named
 * top-level values.
 */
public class Ctr2Yodo1Result {

    public int flag;
    public int resultCode;
    public String errorMsg = "";
    public JSONObject objData;
    public JSONArray aryData;

    private JSONObject json = new JSONObject();

    public Ctr2Yodo1Result(String params) {
        try {
            json = new JSONObject(params);
        } catch (Exception e) {
            // On malformed input the constructor stops here: json stays an empty object, the
            // fields keep 0, 0, "" and null, and every getter returns its opt default.
            return;
        }
        flag = json.optInt("flag");
        resultCode = json.optInt("resultCode");
        errorMsg = json.optString("errorMsg");
        // data fills at most one of objData and aryData, depending on whether it is an object or
        // an array; the other stays null, and both stay null when data is absent.
        objData = json.optJSONObject("data");
        aryData = json.optJSONArray("data");
    }

    public String getStringValue(String key) {
        // optString gives "" for a missing key, and optInt gives 0.
        return json.optString(key);
    }

    public int getIntValue(String key) {
        return json.optInt(key);
    }

    public JSONObject getValue(String key) {
        return json.optJSONObject(key);
    }
}
