package com.sybase.resultSetTable;

import com.sybase.util.SybFileFilter;
import com.sybase.util.SybLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.nio.charset.Charset;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * A save dialog with a choice of the text encoding: the system default, an encoding determined
 * from the XML declaration, or a named charset.
 */
final class CustomFileDialog {

    private final Component _parent;
    /**
     * The chooser opens in the directory remembered from the last approved save.
     */
    private final JFileChooser _chooser = new JFileChooser(Preferences.get(Preferences.BROWSE_SAVE_FILE));
    private JComboBox<Object> _encoding;
    private SybFileFilter _xmlFilter;

    CustomFileDialog(Component parent) {
        _parent = parent;
    }

    /**
     * Shows the dialog; returns true if a file was chosen.
     *
     * @param showEncoding     offer the encoding choice
     * @param offerXMLEncoding offer taking the encoding from the XML declaration
     */
    boolean showSaveDialog(String suggestedFileName, boolean showEncoding, boolean offerXMLEncoding,
            SybFileFilter[] filters, int defaultIndex) {
        ResultSetTableResourcesBase bundle = ResultSetTableResourcesBase.getBundle();
        _chooser.setDialogTitle(bundle.get("SAVE_DIALOG_TITLE"));
        // Only the given filters are offered; "All files" appears only if it is among them.
        _chooser.setAcceptAllFileFilterUsed(false);
        // Reset so that a filter from an earlier call on this dialog is not taken as the XML one.
        _xmlFilter = null;
        for (SybFileFilter filter : filters) {
            _chooser.addChoosableFileFilter(filter);
            // The XML filter is recognized by its localized description prefix, so it must be
            // built with XML_FILE_DESCRIPTION.
            if (filter.getDescription().startsWith(bundle.get("XML_FILE_DESCRIPTION")))
                _xmlFilter = filter;
        }
        // defaultIndex must be a valid index into filters.
        _chooser.setFileFilter(filters[defaultIndex]);
        _chooser.setSelectedFile(new File(_chooser.getCurrentDirectory(), suggestedFileName));
        if (showEncoding) {
            _encoding = new JComboBox<Object>();
            _encoding.addItem(bundle.get("SYSTEM_DEFAULT_ENCODING"));
            if (offerXMLEncoding)
                _encoding.addItem(bundle.get("USE_XML_ENCODING"));
            // Every Java platform supports these charsets, so forName does not throw here.
            for (String name : new String[] { "UTF-8", "UTF-16", "ISO-8859-1", "US-ASCII" })
                _encoding.addItem(Charset.forName(name));
            JPanel accessory = new JPanel(new BorderLayout());
            SybLabel label = new SybLabel(bundle.get("FILE_DIALOG_ENCODING_LABEL"));
            label.setLabelFor(_encoding);
            accessory.add(label, BorderLayout.NORTH);
            accessory.add(_encoding, BorderLayout.SOUTH);
            JPanel holder = new JPanel(new BorderLayout());
            holder.add(accessory, BorderLayout.NORTH);
            _chooser.setAccessory(holder);
        }
        if (_chooser.showSaveDialog(_parent) != JFileChooser.APPROVE_OPTION)
            return false;
        // The directory is remembered only when a file was approved.
        Preferences.set(Preferences.BROWSE_SAVE_FILE, _chooser.getCurrentDirectory().getPath());
        return true;
    }

    File getSelectedFile() {
        return _chooser.getSelectedFile();
    }

    /** The charset chosen by name, or null for the system default or the XML declaration's. */
    Charset getSelectedCharset() {
        // The first items are strings (system default, XML declaration), so either gives null;
        // null also when no encoding choice was shown.
        return _encoding != null && _encoding.getSelectedItem() instanceof Charset
                ? (Charset) _encoding.getSelectedItem() : null;
    }

    boolean isXMLFilterSelected() {
        return _xmlFilter != null && _chooser.getFileFilter() == _xmlFilter;
    }

    /** The charset named by the XML declaration of a text, or null. */
    static Charset getCharsetFromXML(String xml) {
        return XMLEncodingFinder.getEncoding(xml);
    }
}
