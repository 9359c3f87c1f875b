/*
 * Parses plist XML with the DOM parser and turns it into plain Java values. parse builds the
 * document and checks for a plist root with a single child. value then walks the elements
 * recursively, and elements skips the text and comment nodes between them. Every failure, from
 * malformed XML to a bad number, ends as an XmlException.
 */
package xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads an Apple property list (XML form): dict becomes a HashMap&lt;String, Object&gt;, array an
 * ArrayList, string a String, real a Double, integer an Integer (a Long when larger) and
 * true/false a Boolean.
 */
public final class PlistParser {

    private PlistParser() {
    }

    /**
     * Returns the value of the root element of the plist, e.g. a HashMap for a dict.
     */
    public static Object parse(String xml) throws XmlException {
        Element root;
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // The plist DOCTYPE names Apple's DTD; it is not fetched.
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            root = builder.parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            // Parser and configuration exceptions alike are wrapped, and the cause is kept.
            throw new XmlException("Invalid plist", e);
        }
        if (!"plist".equals(root.getTagName())) {
            throw new XmlException("Not a plist: " + root.getTagName());
        }
        List<Element> children = elements(root);
        if (children.size() != 1) {
            throw new XmlException("A plist holds one value, found " + children.size());
        }
        return value(children.get(0));
    }

    private static List<Element> elements(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static Object value(Element e) throws XmlException {
        String tag = e.getTagName();
        // The trimmed text is used only for numbers and messages; string values and dict keys keep
        // their whitespace.
        String text = e.getTextContent().trim();
        try {
            switch (tag) {
                case "dict": {
                    HashMap<String, Object> map = new HashMap<>();
                    List<Element> items = elements(e);
                    // Whole pairs are read first, so an odd count fails only after those pairs
                    // have been parsed, and a repeated key keeps its last value. A value element
                    // named key is not a supported value and fails in value.
                    for (int i = 0; i + 1 < items.size(); i += 2) {
                        if (!"key".equals(items.get(i).getTagName())) {
                            throw new XmlException("dict entry without key: " + items.get(i).getTagName());
                        }
                        map.put(items.get(i).getTextContent(), value(items.get(i + 1)));
                    }
                    if (items.size() % 2 != 0) {
                        throw new XmlException("dict key without value");
                    }
                    return map;
                }
                case "array": {
                    ArrayList<Object> list = new ArrayList<>();
                    for (Element item : elements(e)) {
                        list.add(value(item));
                    }
                    return list;
                }
                case "string":
                    return e.getTextContent();
                case "real":
                    return Double.valueOf(text);
                case "integer": {
                    long l = Long.parseLong(text);
                    // The Object casts keep the conditional from promoting both sides to long,
                    // which would always box a Long. E.g. 42 stays an Integer, and 3000000000
                    // becomes a Long.
                    return l == (int) l ? (Object) Integer.valueOf((int) l) : (Object) Long.valueOf(l);
                }
                case "true":
                    // true and false ignore any content they hold.
                    return Boolean.TRUE;
                case "false":
                    return Boolean.FALSE;
                default:
                    throw new XmlException("Unsupported plist element: " + tag);
            }
        } catch (NumberFormatException ex) {
            throw new XmlException("Bad number in <" + tag + ">: " + text, ex);
        }
    }
}
