/*
 * Declares a two-method callback contract for connected and disconnected events.
 */
package com.ads.sdk;

public interface DraggableViewHolder {

  void onConnected();

  void onDisconnected();
}
