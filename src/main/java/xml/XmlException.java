/*
 * Checked exception for XML handling, with constructors for a message, a wrapped cause, or both.
 */
package xml;

public final class XmlException extends Exception {
    
	/**
	 * A fixed serialization id, so the serialized form of instances does not depend on a computed
	 * default.
	 */
	private static final long serialVersionUID = -3246260520113823143L;

	public XmlException(String detailMessage) {
		super(detailMessage);
	}

	public XmlException(Exception exception) {
		super(exception);
	}

	public XmlException(String detailMessage, Exception exception) {
		super(detailMessage, exception);
	}
    
}
