/*
 * Holds one bridge message as five optional string fields and converts it to and from JSON. toJson
 * writes one object under these field names, and fromJsonArray reads an array of such objects
 * back, so both directions share the same keys.
 */
package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeMessage {

    public String handlerName;
    public String callbackId;
    public String data;
    public String responseId;
    public String responseData;

    public BridgeMessage() {
    }

    public  String getHandlerName() {
        return handlerName;
    }

    public  String getCallbackId() {
        return callbackId;
    }

    public  String getData() {
        return data;
    }

    public  String getResponseId() {
        return responseId;
    }

    public  String getResponseData() {
        return responseData;
    }

    /**
     * org.json's put drops a key whose value is null, so the output holds only the fields that are
     * set. Null is returned only when put throws.
     */
    public  String toJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("callbackId", getCallbackId());
            jo.put("data", getData());
            jo.put("handlerName", getHandlerName());
            jo.put("responseData", getResponseData());
            jo.put("responseId", getResponseId());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jo.toString();
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    /**
     * A key missing from an object leaves the matching field null. Parsing stops at the first
     * JSONException, such as input that is not an array or an element that is not an object. The
     * list then holds only the messages read before the failure, and input that cannot be parsed
     * at all yields an empty list.
     */
    public static List<BridgeMessage> fromJsonArray(String jsonArray) {
        ArrayList<BridgeMessage> linkedList = new ArrayList<>();

        try {
            JSONArray jArray = new JSONArray(jsonArray);
            for (int i = 0; i < jArray.length(); i++) {
                BridgeMessage message = new BridgeMessage();
                JSONObject jObject = jArray.getJSONObject(i);
                message.setHandlerName((jObject.has("handlerName")) ? jObject.getString("handlerName") : null);
                message.setCallbackId((jObject.has("callbackId")) ? jObject.getString("callbackId") : null);
                message.setResponseData((jObject.has("responseData")) ? jObject.getString("responseData") : null);
                message.setResponseId((jObject.has("responseId")) ? jObject.getString("responseId") : null);
                message.setData((jObject.has("data")) ? jObject.getString("data") : null);
                linkedList.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return linkedList;
    }
}
