package com.welredex.errorreporting;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Registers the report classes of this package for JAXBContext.newInstance(package name).
 */
@XmlRegistry
public class ObjectFactory
{
	/**
	 * JAXB learns of ErrorReport through this method's return type.
	 */
	public ErrorReport createErrorReport()
	{
		return new ErrorReport();
	}
}
