/*
 * A small stand-in for the ksoap2 library, written for this project: the envelope WebHelper
 * builds. getResponse() gives the first value inside the answer's first Body element.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** True for ASMX services: request parameters are written in the method's namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    @Override
    protected boolean qualifiedProperties() {
        return dotNet;
    }

    /** The {Method}Result value as a SoapPrimitive, or null when there is none. */
    public Object getResponse() {
        if (!(bodyIn instanceof SoapObject)) {
            return null;
        }
        SoapObject in = (SoapObject) bodyIn;
        // Only the first value is returned; ksoap2 returns a Vector when there are several.
        return in.getPropertyCount() == 0 ? null : in.getProperty(0);
    }
}
