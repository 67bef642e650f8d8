/*
 * Declares text matching at a position into a DateParserBucket, plus flags.
 */
package com.ads.sdk;

public interface Matcher {
  int match(DateParserBucket bucket, CharSequence text, int position);

  int getFlags();
}
