// Stand-in for the ksoap2 library's SoapObject, which no registry here serves: only the members
// that WebService calls. The request element (method name in its namespace) and its parameters.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    final String namespace;
    final String name;
    final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public void addProperty(PropertyInfo property) { properties.add(property); }
}
