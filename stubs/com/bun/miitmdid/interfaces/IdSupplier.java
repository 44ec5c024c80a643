// Stand-in for the MSA device-id SDK (not served): the ids handed to IIdentifierListener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();

    String getVAID();

    String getAAID();
}
