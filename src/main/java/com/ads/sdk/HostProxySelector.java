package com.ads.sdk;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

/**
 * A selector that returns no proxy for a particular host and port and delegates all other
 * lookups to the wrapped selector.
 */
public class HostProxySelector extends ProxySelector {

  /**
   * Fixed-size list shared by every matching select call; callers must not try to modify it.
   */
  public static final List<Proxy> NO_PROXY_LIST = Arrays.asList(Proxy.NO_PROXY);

  public final ProxySelector delegate;
  public final String host;
  public final int port;

  public HostProxySelector(ProxySelector delegate, String host, int port) {
    Preconditions.checkNotNull(delegate);
    this.delegate = delegate;
    Preconditions.checkNotNull(host);
    this.host = host;
    this.port = port;
  }

  /**
   * Install an overriding {@link ProxySelector} for the given host and port. Calls to select for
   * that host and port return no proxy; all other calls go to the previous default selector.
   *
   * @param host Host to match
   * @param port port to match
   */
  public static void install(String host, int port) {
    // Wraps whatever selector was the default, so installing twice nests the selectors and each
    // host/port pair is bypassed.
    ProxySelector defaultSelector = ProxySelector.getDefault();
    ProxySelector.setDefault(new HostProxySelector(defaultSelector, host, port));
  }

  @Override
  public void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {
    delegate.connectFailed(uri, socketAddress, e);
  }

  @Override
  public List<Proxy> select(URI uri) {
    // The port must match exactly. A URI with no explicit port reports -1, so it matches only if
    // port is -1.
    boolean match = host.equals(uri.getHost()) && (port == uri.getPort());
    return match ? NO_PROXY_LIST : delegate.select(uri);
  }
}
