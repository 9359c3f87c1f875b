/*
 * Replaces each XML special character with its entity and copies the rest one char at a time; e.g.
 * a<b becomes a&lt;b.
 */
package xml;

/** XML text escaping, as XmlNode writes text and single-quoted attribute values. */
public final class XmlEscape {

    private XmlEscape() {
    }

    /** Escapes the five XML special characters: &amp; &lt; &gt; " and '. */
    public static String escape(String text) {
        // Sized to the input as a starting capacity, which escapes can only grow. A null text
        // fails here.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
