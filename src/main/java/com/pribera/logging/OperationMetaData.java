package com.pribera.logging;

class OperationMetaData
{
	final String name;
	final String value;

	OperationMetaData(String name_, String value_)
	{
		name = name_;
		value = value_;
	}

	/**
	 * Width used to line up the "values" when displaying the OperationMetaData text. This is
	 * initially -1 until a value is assigned.
	 */
	int nameAndValueWidth = -1;
}
