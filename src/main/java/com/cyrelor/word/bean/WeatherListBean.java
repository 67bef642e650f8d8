package com.cyrelor.word.bean;

/**
 * The API's seven-day weather answer.
 */
public class WeatherListBean {

    /**
     * The answer's data part.
     */
    public static class DataBean {
    }
}
