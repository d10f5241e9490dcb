package com.welredex.errorreporting;

/**
 * How XMLSerializer writes a document.
 */
class OutputFormat
{
	/**
	 * Each entry must match the key XMLSerializer builds: an element stack_trace without a prefix
	 * is "^stack_trace".
	 */
	String[] _cdataElements = new String[0];
	/**
	 * By default, element text is trimmed and nothing is indented.
	 */
	boolean _preserveSpace = false;
	boolean _indenting = false;

	/**
	 * Sets the elements whose text is written as CDATA sections. Each is given as
	 * "prefix^localName", with the prefix the element is written with.
	 */
	void setCDataElements(final String[] cdataElements)
	{
		_cdataElements = cdataElements;
	}

	/**
	 * If false, leading and trailing white space of element text is dropped.
	 */
	void setPreserveSpace(final boolean preserveSpace)
	{
		_preserveSpace = preserveSpace;
	}

	/**
	 * If true, each child element starts on a new line, indented by its depth.
	 */
	void setIndenting(final boolean indenting)
	{
		_indenting = indenting;
	}
}
