/*
 * Keeps static trace-section bookkeeping, debug logging and once-only warnings. beginSection and
 * endSection must be called in matched, nested pairs with the same names; sections beyond depth 20
 * are only counted, and their ends consume that count before any other check.
 */
package com.ads.sdk;

import android.support.annotation.RestrictTo;
import android.support.v4.os.TraceCompat;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LottieTrace {

  public static final Set<String> loggedWarnings = new HashSet<>();

  private static final int MAX_DEPTH = 20;
  public static boolean debugEnabled = false;
  public static boolean traceEnabled = false;
  public static int traceDepth = 0;
  public static int overflowDepth = 0;
  public static String[] traceNames;
  public static long[] sectionStartNanos;

  public static void beginSection(String sectionName) {
    if (!traceEnabled) {
      return;
    }

    if (traceDepth == MAX_DEPTH) {
      overflowDepth++;
      return;
    }

    // Names and start times are stored by depth so endSection can check nesting and measure the
    // duration.
    traceNames[traceDepth] = sectionName;
    sectionStartNanos[traceDepth] = System.nanoTime();
    TraceCompat.beginSection(sectionName);
    traceDepth++;
  }


  public static float endSection(String sectionName) {
    if (overflowDepth > 0) {
      overflowDepth--;
      return 0;
    }

    if (!traceEnabled) {
      return 0;
    }

    traceDepth--;
    if (traceDepth == -1) {
      throw new IllegalStateException("Can't end trace section. There are none.");
    }

    if (!sectionName.equals(traceNames[traceDepth])) {
      throw new IllegalStateException(
              "Unbalanced trace call " + sectionName + ". Expected " + traceNames[traceDepth] + ".");
    }
    TraceCompat.endSection();
    long elapsedTimeNs = System.nanoTime() - sectionStartNanos[traceDepth];
    // Returns elapsed milliseconds, e.g. 2,500,000 ns gives 2.5.
    return (float) elapsedTimeNs / 1000000;
  }


  public static void debug(String message) {
    if (debugEnabled) {
      Log.d("LOTTIE", message);
    }
  }


  public static void warn(String warning) {
    // Each distinct warning text is logged once for the life of the process.
    if (loggedWarnings.contains(warning)) {
      return;
    }
    Log.w("LOTTIE", warning);
    loggedWarnings.add(warning);
  }

}
