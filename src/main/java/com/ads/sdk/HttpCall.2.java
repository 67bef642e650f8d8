package com.ads.sdk;

import java.io.IOException;

/**
 * Extends Cloneable so implementations can be copied, though clone is not declared here.
 */
public interface HttpCall extends Cloneable {

    HttpResponse execute() throws IOException;

}
