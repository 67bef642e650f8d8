/*
 * Supplies request parameters as a fresh empty HashMap on each call, whatever the page id.
 */
package com.ads.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * 目前使用hashMap存储参数
 */
public class ParamMapProvider implements ParamsProvider {

    @Override
    public Map<String, String> getParams(String pageId) {
        return new HashMap<>();
    }

}
