package com.pribera.logging;

import java.awt.Rectangle;

/**
 * A hyperlink that shows the help for an operation's error code.
 */
class HelpHyperlinkInfo extends HyperlinkInfo {
	/**
	 * The error code whose help the link opens.
	 */
	final int errorCode;

	HelpHyperlinkInfo(Operation operation, Rectangle r, int errorCode) {
		super(operation, r);
		this.errorCode = errorCode;
	}
}
