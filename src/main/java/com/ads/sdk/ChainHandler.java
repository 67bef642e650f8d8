package com.ads.sdk;

import java.io.IOException;

public interface ChainHandler {

  /**
   * Shared handler that does nothing and always returns null.
   */
  ChainHandler NO_OP =
      new ChainHandler() {
        @Override
        public Request2 process(Interceptor2.Chain chain, Response2 response) {
          return null;
        }
      };

  /** Processes the chain with the given response; the result may be null. */
  Request2 process(Interceptor2.Chain request, Response2 response) throws IOException;
}
