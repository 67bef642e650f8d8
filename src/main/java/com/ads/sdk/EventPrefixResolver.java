package com.ads.sdk;

import android.support.annotation.NonNull;
import android.text.TextUtils;

public final class EventPrefixResolver {

  @NonNull
  public static String resolvePrefix(String todo) {
    final String prefix = ApiConstants.partner;
    if (TextUtils.isEmpty(todo)) {
      return prefix;
    }

    if (("hotsoon_video".equals(todo) || "hotsoon_video_detail_draw".equals(todo))) {
      return prefix + "_MVID";
    } else if ("video".equals(todo) || todo.startsWith("subv_")) {
      return prefix + "_VID";
    } else {
      return prefix + "_NEWS";
    }
  }
}
