/*
 * Copies a DOM Element into a tree of these nodes and can write that tree back out as XML text.
 * The constructor recurses into child elements, adding each one as a list entry, and joins the
 * direct text nodes into one string. toXmlString() walks the same list to rebuild the markup.
 * Because each node is itself a LinkedList of its children, list equality and list hashing take
 * part in equals and hashCode.
 */
package xml;


import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XmlNode extends LinkedList<XmlNode> {

	private final String tagName;
	private final String text;
	private final AttributeMap attributes;

	public XmlNode(Element element) {
		super();
		attributes = new AttributeMap(element);
		NodeList children = element.getChildNodes();
		tagName = element.getNodeName();
		StringBuilder textBuilder = new StringBuilder();
		// Text node values are appended in document order, so text split around child elements is
		// joined. For <a>x<b/>y</a> the text is "xy" and the only child is b.
		final int len = children.getLength();
		Node child;
		for (int i = 0; i < len; i++) {
			child = children.item(i);
			// Only element and text nodes are kept; comments, CDATA and
			// processing instructions are dropped.
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				this.add(new XmlNode((Element) child));
			}
			if (child.getNodeType() == Node.TEXT_NODE) {
				textBuilder.append(child.getNodeValue());
			}
		}
		this.text = textBuilder.toString();
	}

	public final String getTagName() {
		return tagName;
	}

	public final String getText() {
		return text;
	}

	public final String toXmlString() {
		final StringBuilder result = new StringBuilder();
//tag
		result.append('<').append(this.tagName);
//attributes
		final AbstractMap<?, ?> attributeMap = this.attributes;
		if (attributeMap.size() > 0) {
			// The capacity is only a size hint of ten characters per attribute; the builder grows
			// as needed.
			final StringBuilder attributeText = new StringBuilder(attributeMap.size() * 10);
			for (final Map.Entry<?, ?> entry : attributeMap.entrySet()) {
				attributeText.append(' ');
				attributeText.append((String) entry.getKey());
				attributeText.append("='");
				// Values are wrapped in single quotes and passed through XmlEscape.escape. Keys
				// are written unescaped and are cast to String.
				attributeText.append(XmlEscape.escape((String) entry.getValue()));
				attributeText.append("'");
			}
			result.append(attributeText.toString());
		}
//close tag or content		
		final boolean isEmptyTag = this.isEmpty() && this.text.length() == 0;
		if (isEmptyTag) {
			result.append("/>");
		} else {
			result.append('>').append(XmlEscape.escape(this.text));
			for (final XmlNode sub : this) {
				result.append(sub.toXmlString());
			}
			result.append("</").append(this.tagName).append('>');
		}
		return result.toString();
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || this.getClass() != obj.getClass())
			return false;
		// super.equals compares the child lists element by element, which recursively compares
		// whole subtrees.
		if (!super.equals(obj))
			return false;

		final XmlNode other = (XmlNode) obj;
		return (attributes == null ? other.attributes == null : attributes.equals(other.attributes))
			&& (tagName == null ? other.tagName == null : tagName.equals(other.tagName))
			&& (text == null ? other.text == null : text.equals(other.text));

	}

	@Override
	public final int hashCode() {
		// Starts from the list hash, which covers every child recursively, so hashing a large tree
		// visits each node. It folds in the same three fields that equals compares, keeping the
		// two methods consistent.
		int result = super.hashCode();
		result = 31 * result + (attributes == null ? 0 : attributes.hashCode());
		result = 31 * result + (text == null ? 0 : text.hashCode());
		result = 31 * result + (tagName == null ? 0 : tagName.hashCode());
		return result;
	}

	@Override
	public final String toString() {
		final StringBuilder result = new StringBuilder("[")
            .append(this.tagName).append(" = ").append(this.text).append("; ")
            .append(this.attributes.toString()).append("; ");
		// super.toString prints the children, each through this same method, which gives a nested
		// bracketed form.
		return result.append(super.toString()).append("]").toString();
	}
    
}
