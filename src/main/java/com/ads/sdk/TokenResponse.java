package com.ads.sdk;

/**
 * The access token registration's answer: the token (key), its lifetime in seconds (timestamp),
 * the user id (value) and the user type (count).
 */
public class TokenResponse extends ApiResult2<TimedEntry> {
}
