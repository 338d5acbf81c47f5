// Stand-in for the ksoap2 library's PropertyInfo, which no registry here serves: only the members
// that WebService calls. One named parameter of a SOAP request.
package org.ksoap2.serialization;

public class PropertyInfo {
    String name;
    Object value;
    Object type;

    public void setName(String name) { this.name = name; }

    public void setValue(Object value) { this.value = value; }

    public void setType(Object type) { this.type = type; }
}
