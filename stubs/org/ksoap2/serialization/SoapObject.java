/*
 * A small stand-in for the ksoap2 library, written for this project: an element with a
 * namespace, a name and an ordered list of named properties.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo info) {
        properties.add(info);
        return this;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.setName(name);
        info.setValue(value);
        return addProperty(info);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        return properties.get(index).getValue();
    }

    /**
     * Writes this object as one element in its namespace with one child element per property.
     * With qualified true the children are in the same namespace (what ASMX services expect);
     * otherwise they carry no namespace. A null value gives an empty element.
     */
    public void writeXml(StringBuilder sb, boolean qualified) {
        sb.append("<n0:").append(name).append(" xmlns:n0=\"").append(escape(namespace)).append("\">");
        for (PropertyInfo p : properties) {
            String tag = (qualified ? "n0:" : "") + p.getName();
            sb.append('<').append(tag);
            if (p.getValue() == null) {
                sb.append("/>");
            } else {
                // PropertyInfo.type is ignored: every value is written as String.valueOf text with
                // no xsi:type attribute, which ksoap2 adds unless implicitTypes is set.
                sb.append('>').append(escape(String.valueOf(p.getValue()))).append("</").append(tag).append('>');
            }
        }
        sb.append("</n0:").append(name).append('>');
    }

    /** Escapes text for XML element content and attribute values. */
    public static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** For logging, e.g. ValidateUser{AuthKey=KEY; Email=a@b.c; }. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (PropertyInfo p : properties) {
            sb.append(p.getName()).append('=').append(p.getValue()).append("; ");
        }
        return sb.append('}').toString();
    }
}
