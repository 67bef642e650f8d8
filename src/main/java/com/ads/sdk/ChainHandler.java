package com.ads.sdk;

import java.io.IOException;

public interface ChainHandler {

  /**
   * Shared handler that does nothing and always returns null.
   */
  ChainHandler NO_OP =
      new ChainHandler() {
        @Override
        public ChainResult process(Chain chain, HttpResponse response) {
          return null;
        }
      };

  /** Processes the chain with the given response; the result may be null. */
  ChainResult process(Chain request, HttpResponse response) throws IOException;
}
