/*
 * Copies an element's attributes into a LinkedHashMap. Each entry is keyed by the attribute's node
 * name, which keeps any namespace prefix, as in xml:lang.
 */
package xml;

import java.util.LinkedHashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The attributes of one element, name to value, in document order.
 */
final class AttributeMap extends LinkedHashMap<String, String> {

    /**
     * Declared because LinkedHashMap is Serializable.
     */
    private static final long serialVersionUID = 1L;

    AttributeMap(Element element) {
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            put(attribute.getNodeName(), attribute.getNodeValue());
        }
    }
}
