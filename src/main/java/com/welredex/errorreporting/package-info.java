/**
 * Error reports: written by ExceptionHandler, as XML (ErrorReport through JAXB) when an
 * ExceptionHandlerClient is set, as text otherwise.
 */
@XmlSchema(namespace = ErrorReport.NAMESPACE, elementFormDefault = XmlNsForm.QUALIFIED,
        xmlns = @XmlNs(prefix = "ns1", namespaceURI = ErrorReport.NAMESPACE))
package com.welredex.errorreporting;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
