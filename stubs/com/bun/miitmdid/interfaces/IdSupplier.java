// Stand-in for the MSA OAID SDK (com.bun.miitmdid): the ids the SDK hands its listener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
