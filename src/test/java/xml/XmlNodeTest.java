/*
 * Checks that XmlNode wraps a DOM element and writes it back as XML, and that parsing that output
 * again gives an equal node.
 */
package xml;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.w3c.dom.Element;

public class XmlNodeTest {
    private static XmlNode parse(String xml) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        return new XmlNode(root);
    }

    @Test
    public void writesTheTreeBackAsXml() throws Exception {
        XmlNode node = parse("<apps n=\"2\" t=\"a&amp;b\"><app id=\"x\">Tom's</app><!-- c --><empty/>tail</apps>");
        assertEquals("apps", node.getTagName());
        // getText gives only the element's direct text, not its children's.
        assertEquals("tail", node.getText());
        assertEquals(2, node.size());
        // The output uses single quotes, escapes & and ', drops the comment and puts the element's
        // own text before its children, so it differs from the input even though the parsed nodes
        // are equal.
        assertEquals("<apps n='2' t='a&amp;b'>tail<app id='x'>Tom&apos;s</app><empty/></apps>", node.toXmlString());
        assertEquals(node, parse(node.toXmlString()));
    }
}
