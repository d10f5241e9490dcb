/*
 * Holds one name/value pair shown as an operation attribute, and supplies a shared comparator that
 * orders pairs by name alone, which Operation.getAttributesAndValues uses to sort them.
 */
package com.pribera.logging;

import java.text.Collator;
import java.util.Comparator;

class OperationAttributeAndValue
{
	final String name;
	final String value;

	OperationAttributeAndValue(String name_, String value_)
	{
		name = name_;
		value = value_;
	}

	private static Comparator<OperationAttributeAndValue> _comparator;
	
	static Comparator<OperationAttributeAndValue> getComparator()
	{
		// Built on the first call and reused by every later call.
		if (_comparator == null)
		{
			_comparator = new Comparator<OperationAttributeAndValue>()
			{
				/**
				 * Compare based on the name (ignore the value)
				 */
				@Override
				public int compare(OperationAttributeAndValue oa1, OperationAttributeAndValue oa2)
				{
					// Uses the default locale's collation, so names sort in the locale's
					// alphabetical order rather than by raw character codes.
					return Collator.getInstance().compare(oa1.name, oa2.name);
				}
				
				/**
				 * A comparator is only equal to itself.
				 */
				@Override
				public boolean equals(Object obj)
				{
					return obj == this;
				}
			};
		}
		return _comparator;
	}
}
