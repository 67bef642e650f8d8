/*
 * Process-wide singleton that reports custom events through AdEventReporter. startSession creates
 * the EventSession whose UUID later events and session reports copy, so it must run first. Signed
 * events are kept in records, which reportSession attaches to a SessionRecord, and signed contents
 * also go to EventCache; splash exposures are sent unsigned and are not recorded.
 */
package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义事件管理工具类
 */
public class TrackerManager {

    /**
     * Grows with every event reported, and nothing in this class clears it, so each session report
     * carries all events since the manager was created.
     */
    public List<TrackingRecord> records = new ArrayList<>();
    public EventSession session;


    public static volatile TrackerManager INSTANCE;

    public static TrackerManager getInstance() {
        // Double-checked locking; volatile ensures that a thread seeing a non-null INSTANCE also
        // sees a fully constructed object.
        if (INSTANCE == null) {
            synchronized (TrackerManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TrackerManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 自定义普通事件 @param trackCode 事件code @param trackLabel 事件label @param pdata 产品数据
     */
    public void reportEvent(String trackCode, String trackLabel, String pdata) {

        TrackingRecord record = new TrackingRecord(trackCode, trackLabel);
        // Sharing the session UUID ties the event to the current session; without startSession
        // this line fails on a null session.
        record.setUuid(session.getUuid());
        this.records.add(record);
        String content = record.sign();
        AdEventReporter.report(record.getAppKey(), record.getSecret(), pdata, content);
        EventCache.add(content);
    }

    /**
     * 自定义事件:上报Splash曝光事件
     */
    public void reportSplashExpose(String pdata, String reqId) {
        // The event name and request id fill the app key and secret slots, with no signed content.
        AdEventReporter.report("Splash_Expose", reqId, pdata, null);
    }

    /**
     * 上报会话事件，携带本次会话的全部事件记录
     */
    public void reportSession(String appKey, String secret, String pdata) {

        SessionRecord sessionRecord = new SessionRecord(appKey, secret);
        sessionRecord.setParent(session);
        sessionRecord.setUuid(session.getUuid());
        sessionRecord.setTracks(this.records);
        String content = sessionRecord.sign();
        AdEventReporter.report(sessionRecord.getAppKey(), sessionRecord.getSecret(), pdata, content);
        EventCache.add(content);
    }

    /**
     * 自定义普通事件 @param eventCode 事件code @param eventLabel 事件label @param pdata 产品数据
     * @param extraParam 扩展参数
     */
    public void reportEventWithParams(String eventCode, String eventLabel, String pdata, ExtraParams extraParam) {

        TrackingRecord record = new TrackingRecord(eventCode, eventLabel);
        record.onEvent(extraParam);
        record.setUuid(session.getUuid());
        this.records.add(record);
        String content = record.sign();
        AdEventReporter.report(record.getAppKey(), record.getSecret(), pdata, content);
        EventCache.add(content);
    }

    /**
     * 自定义事件:上报Splash曝光事件
     */
    public void reportSplashExposeWithExtra(String pdata, String reqId, String extra) {
        AdEventReporter.report("Splash_Expose", reqId, pdata, extra);
    }

    /**
     * 开始会话 @param appKey 应用的标识key @param secret 应用的密钥
     */
    public void startSession(String appKey, String secret, String pdata) {
        // Each call replaces the previous session, and signing increments the counter persisted
        // for this app key.
        this.session = new EventSession(appKey, secret);
        String content = session.sign();
        AdEventReporter.report(session.getAppKey(), session.getSecret(), pdata, content);
        EventCache.add(content);
    }
}
