/*
 * JAXB maps the fields of one error report to the child elements of an error_report root. Field
 * access means JAXB reads and writes the fields directly, so the setters only fill fields and each
 * element name comes from its annotation. Callers set the vendor, product, application, its
 * four-part version, the system details and the error text before the report is marshalled.
 */
package com.welredex.errorreporting;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The contents of one XML error report file.
 */
@XmlRootElement(name = "error_report")
@XmlAccessorType(XmlAccessType.FIELD)
public class ErrorReport
{
	static final String NAMESPACE = "urn:welredex:errorreporting";

	@XmlElement(name = "vendor")
	private String _vendor;
	@XmlElement(name = "product")
	private String _product;
	@XmlElement(name = "application")
	private String _application;
	/**
	 * The four version parts are ints, so a part never set is written as 0, not left out.
	 */
	@XmlElement(name = "application_version_major")
	private int _applicationVersionMajor;
	@XmlElement(name = "application_version_minor")
	private int _applicationVersionMinor;
	@XmlElement(name = "application_version_patch")
	private int _applicationVersionPatch;
	@XmlElement(name = "application_version_build")
	private int _applicationVersionBuild;
	@XmlElement(name = "operating_system")
	private String _operatingSystem;
	@XmlElement(name = "locale")
	private String _locale;
	/**
	 * These text fields may be null; JAXB writes no element for a null field.
	 */
	@XmlElement(name = "stack_trace")
	private String _stackTrace;
	@XmlElement(name = "system_properties")
	private String _systemProperties;
	@XmlElement(name = "error_log")
	private String _errorLog;

	public void setVendor(String vendor) { _vendor = vendor; }
	public void setProduct(String product) { _product = product; }
	public void setApplication(String application) { _application = application; }
	public void setApplicationVersionMajor(int major) { _applicationVersionMajor = major; }
	public void setApplicationVersionMinor(int minor) { _applicationVersionMinor = minor; }
	public void setApplicationVersionPatch(int patch) { _applicationVersionPatch = patch; }
	public void setApplicationVersionBuild(int build) { _applicationVersionBuild = build; }
	public void setOperatingSystem(String operatingSystem) { _operatingSystem = operatingSystem; }
	public void setLocale(String locale) { _locale = locale; }
	public void setStackTrace(String stackTrace) { _stackTrace = stackTrace; }
	public void setSystemProperties(String systemProperties) { _systemProperties = systemProperties; }
	public void setErrorLog(String errorLog) { _errorLog = errorLog; }
}
