/*
 * A small stand-in for the ksoap2 library, written for this project: the exception call()
 * throws when the service answers with a SOAP Fault.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    private static final long serialVersionUID = 1L;

    public final String faultcode;
    public final String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        // ksoap2's getMessage() gives only the faultstring, not this code-plus-string text.
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
