package com.pribera.logging;

import java.awt.Rectangle;

/**
 * Information for each hyperlink on the screen.
 */
class HyperlinkInfo {
	final Operation operation;
	/**
	 * On-screen bounds of the link, used to hit-test clicks against its operation.
	 */
	final Rectangle r;

	HyperlinkInfo(Operation operation, Rectangle r) {
		this.operation = operation;
		this.r = r;
	}
}
