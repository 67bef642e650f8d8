package com.cyrelor.word.bean;

/**
 * One reward record of the user, as the API's reward-record list gives it.
 */
public class HistoryBean {
}
