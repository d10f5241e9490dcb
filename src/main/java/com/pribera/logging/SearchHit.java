package com.pribera.logging;

/**
 * One place a tab's search found the text.
 */
interface SearchHit
{
	/**
	 * The text that describes this hit.
	 */
	String getText();
}
