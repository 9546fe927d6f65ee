/*
 * A small stand-in for the ksoap2 library, written for this project: posts a SOAP 1.1 envelope
 * with HttpURLConnection and reads the answer back into the envelope.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class HttpTransportSE {
    private final String url;
    private final int timeout;

    /** timeout in milliseconds, used for both connecting and reading. */
    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Sends the envelope and fills its bodyIn. Throws SoapFault for a Fault answer and
     * IOException for a network error, an HTTP error status or an unreadable answer.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        byte[] request = envelope.toXml().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        try {
            con.setConnectTimeout(timeout);
            con.setReadTimeout(timeout);
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // This stub wraps a given action in quotes; ksoap2 sends a given action as it is and
            // quotes only the empty action it uses for null.
            con.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
            con.setFixedLengthStreamingMode(request.length);
            OutputStream out = con.getOutputStream();
            try {
                out.write(request);
            } finally {
                out.close();
            }
            int status = con.getResponseCode();
            if (status >= 200 && status < 300) {
                InputStream in = con.getInputStream();
                try {
                    envelope.parseResponse(in);
                } finally {
                    in.close();
                }
                return;
            }
            // An error status: report the Fault inside it if there is one, else the status.
            byte[] body = readAll(con.getErrorStream());
            if (body.length > 0) {
                try {
                    envelope.parseResponse(new ByteArrayInputStream(body));
                } catch (SoapFault fault) {
                    throw fault;
                } catch (IOException notSoap) {
                    // fall through to the status error
                }
            }
            throw new IOException("HTTP " + status + " " + con.getResponseMessage() + " from " + url);
        } finally {
            con.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if (in == null) {
            return buf.toByteArray();
        }
        try {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        } finally {
            in.close();
        }
        return buf.toByteArray();
    }
}
