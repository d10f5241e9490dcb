package com.sybase.resultSetTable;

import com.sybase.util.SybButton;

import java.awt.event.ActionEvent;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Shows an XML value as text, with a button that indents it.
 */
class XMLViewPanel extends TextViewPanel {

    private final SybButton _format;

    XMLViewPanel(LongValueDialog owner) {
        super(owner);
        _format = new SybButton(_bundle.get("FORMAT_BUTTON"));
        _format.addActionListener(this);
        _buttons.add(_format, 0);
    }

    String getViewName() {
        return _bundle.get("XML_TAB");
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == _format)
            _text.setText(format(_text.getText()));
        else
            super.actionPerformed(e);
    }

    /** The XML indented, or as it is when it does not parse. */
    static String format(String xml) {
        try {
            TransformerFactory factory = TransformerFactory.newInstance();
            factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
            Transformer transformer = factory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            StringWriter out = new StringWriter();
            transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(out));
            return out.toString();
        } catch (TransformerException | IllegalArgumentException ex) {
            return xml;
        }
    }
}
