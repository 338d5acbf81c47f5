// Stand-in for the ksoap2 library's SoapSerializationEnvelope, which no registry here serves: only
// the members that WebService calls. It writes the SOAP 1.1 request envelope and reads the reply:
// getResponse() gives the text of the response element's first child; a SOAP fault throws.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes the request XML and reads the first result element of the parsed reply.
 */
public class SoapSerializationEnvelope {
    public static final int VER11 = 110;
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public boolean dotNet;
    private SoapObject request;
    private Element body;

    /**
     * The version argument is ignored here, unlike ksoap2, which uses it to pick the envelope
     * namespaces.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(Object request) { this.request = (SoapObject) request; }

    public String toXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>")
                .append('<').append(request.name).append(" xmlns=\"").append(request.namespace).append("\">");
        for (PropertyInfo p : request.properties) {
            xml.append('<').append(p.name).append('>')
               .append(escape(p.value == null ? "" : p.value.toString()))
               .append("</").append(p.name).append('>');
        }
        return xml.append("</").append(request.name).append("></soap:Body></soap:Envelope>").toString();
    }

    public void parse(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            body = firstElement(factory.newDocumentBuilder().parse(in).getDocumentElement());
        } catch (Exception e) {
            throw new IOException("Unreadable SOAP reply: " + e.getMessage(), e);
        }
    }

    public Object getResponse() throws IOException {
        Element response = firstElement(body);
        if (response == null) throw new IOException("Empty SOAP reply");
        if ("Fault".equals(response.getLocalName())) {
            Node text = response.getElementsByTagName("faultstring").item(0);
            throw new IOException("SOAP fault: " + (text == null ? "" : text.getTextContent()));
        }
        Element result = firstElement(response);
        // Returns plain text here, unlike ksoap2, which gives a SoapPrimitive or SoapObject.
        return result == null ? "" : result.getTextContent();
    }

    private static Element firstElement(Node parent) {
        if (parent == null) return null;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
