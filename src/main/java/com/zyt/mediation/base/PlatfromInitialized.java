package com.zyt.mediation.base;

import com.zyt.mediation.bean.AdConfigBean;

/**
 * The start of one ad network: init() with the network's entry of the config; adapters of the
 * network load only once isInitSuccess().
 */
public interface PlatfromInitialized {

    void init(AdConfigBean.InitInfo initInfo);

    boolean isInitSuccess();
}
