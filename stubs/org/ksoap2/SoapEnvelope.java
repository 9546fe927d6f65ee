/*
 * A small stand-in for the ksoap2 library, written for this project: only what WebHelper uses.
 * The envelope writes a SOAP 1.1 request around bodyOut and reads the answer into bodyIn.
 */
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

public class SoapEnvelope {
    public static final int VER11 = 110;
    /** The SOAP 1.1 envelope namespace. */
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    /** What call() sends: a SoapObject. */
    public Object bodyOut;
    /** What call() received: the Body's first element as a SoapObject. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** Property elements are written in the request's namespace only when this is true. */
    protected boolean qualifiedProperties() {
        return true;
    }

    /** The whole request document as text. */
    public String toXml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        if (bodyOut instanceof SoapObject) {
            ((SoapObject) bodyOut).writeXml(sb, qualifiedProperties());
        }
        sb.append("</soap:Body></soap:Envelope>");
        return sb.toString();
    }

    /**
     * Reads an answer envelope. A Fault throws SoapFault; otherwise bodyIn becomes the Body's
     * first element, with one SoapPrimitive property (its text) per child element.
     */
    public void parseResponse(InputStream in) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            DocumentBuilder b = f.newDocumentBuilder();
            b.setErrorHandler(new DefaultHandler()); // report by exception only, not on stderr
            doc = b.parse(in);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Unreadable SOAP answer: " + e.getMessage(), e);
        }
        Element body = firstChild(doc.getDocumentElement(), "Body");
        if (body == null) {
            throw new IOException("SOAP answer has no Body");
        }
        Element first = firstChild(body, null);
        if (first == null) {
            throw new IOException("SOAP answer has an empty Body");
        }
        if ("Fault".equals(first.getLocalName()) && ENV.equals(first.getNamespaceURI())) {
            Element code = firstChild(first, "faultcode");
            Element text = firstChild(first, "faultstring");
            // Thrown here at parse time; ksoap2 keeps the fault in bodyIn, and getResponse()
            // throws it.
            throw new SoapFault(code == null ? "" : code.getTextContent(),
                    text == null ? "" : text.getTextContent());
        }
        SoapObject result = new SoapObject(first.getNamespaceURI(), first.getLocalName());
        // Only one level is read: a nested element becomes its text content, while ksoap2 builds
        // nested SoapObjects.
        for (Element e = firstChild(first, null); e != null; e = nextSibling(e)) {
            result.addProperty(e.getLocalName(),
                    new SoapPrimitive(e.getNamespaceURI(), e.getLocalName(), e.getTextContent()));
        }
        bodyIn = result;
    }

    /** The first child element, or the first with the given local name when name is not null. */
    static Element firstChild(Node parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    static Element nextSibling(Node node) {
        for (Node n = node.getNextSibling(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }
}
