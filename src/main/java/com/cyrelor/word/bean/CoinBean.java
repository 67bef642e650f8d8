package com.cyrelor.word.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The coins in a reward answer, {"coin": n}; 0 when the answer has none.
 */
public class CoinBean {

    public int coin;

    public CoinBean(String data) {
        try {
            coin = new JSONObject(data).optInt("coin");
        } catch (JSONException e) {
            coin = 0;
        }
    }

    public int getCoin() {
        return coin;
    }
}
