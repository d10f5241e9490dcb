package com.sybase.resultSetTable;

import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows a long text value as plain text, loaded in the background up to MAX_LENGTH characters,
 * with word wrap, the length and a button that saves the whole value to a file.
 */
class TextViewPanel extends LongValueViewPanel implements ActionListener {

    static final int MAX_LENGTH = 1024 * 1024;

    protected final ResultSetTableResourcesBase _bundle = ResultSetTableResourcesBase.getBundle();
    protected final JTextArea _text = new JTextArea();
    protected final JPanel _buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private final SybCheckBox _wrap;
    private final SybLabel _length = new SybLabel("");
    private final SybButton _save;
    private LongTextValueLoader _loader;

    TextViewPanel(LongValueDialog owner) {
        super(owner);
        setLayout(new BorderLayout());
        _text.setEditable(false);
        add(new JScrollPane(_text), BorderLayout.CENTER);
        _wrap = new SybCheckBox(_bundle.get("WORD_WRAP"));
        _wrap.addActionListener(this);
        _save = new SybButton(_bundle.get("SAVE_TO_FILE_BUTTON"));
        _save.addActionListener(this);
        JPanel bottom = new JPanel(new BorderLayout());
        JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT));
        left.add(_wrap);
        left.add(_length);
        bottom.add(left, BorderLayout.WEST);
        _buttons.add(_save);
        bottom.add(_buttons, BorderLayout.EAST);
        add(bottom, BorderLayout.SOUTH);
    }

    String getViewName() {
        return _bundle.get("TEXT_TAB");
    }

    void hidePanel() {
    }

    protected void update() {
        if (_loader != null)
            _loader.cancel(true);
        _text.setText(_bundle.get("GENERAL_LOADING_MESSAGE"));
        _loader = new LongTextValueLoader((LongTextValue) dialog.getValue(), MAX_LENGTH, new Runnable() {
            public void run() {
                loaded();
            }
        });
        _loader.execute();
    }

    private void loaded() {
        // A load that update() replaced, or that finished while destroy() ran, shows nothing.
        if (_loader == null || !_loader.isDone())
            return;
        try {
            String text = _loader.get();
            setText(text);
            _length.setText(_bundle.getFormatted(_loader.wasLastValueTruncated() ? "TRUNCATED_TEXT_LENGTH_INDICATOR"
                    : "TEXT_LENGTH_INDICATOR", Integer.valueOf(text.length())));
        } catch (InterruptedException | ExecutionException ex) {
            _text.setText(ex.getLocalizedMessage());
        } finally {
            _loader = null;
        }
    }

    /** Shows the loaded text; subclasses may show it another way. */
    protected void setText(String text) {
        _text.setText(text);
        _text.setCaretPosition(0);
    }

    /** Puts a component in place of the text, for views that draw the value. */
    protected void setView(java.awt.Component view) {
        remove(((BorderLayout) getLayout()).getLayoutComponent(BorderLayout.CENTER));
        add(view, BorderLayout.CENTER);
        revalidate();
    }

    void destroy() {
        if (_loader != null)
            _loader.cancel(true);
        _loader = null;
        super.destroy();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == _wrap) {
            _text.setLineWrap(_wrap.isSelected());
            _text.setWrapStyleWord(_wrap.isSelected());
        } else if (e.getSource() == _save) {
            save();
        }
    }

    private void save() {
        LongTextValue value = (LongTextValue) dialog.getValue();
        CustomFileDialog chooser = new CustomFileDialog(dialog);
        if (!chooser.showSaveDialog(dialog.getTitle().replace("\"", "").replace(" ", ""), true, false,
                LongValueSaver.getSupportedFilters(dialog.getTable(), value, dialog.getRow(), dialog.getColumn()),
                LongValueSaver.getDefaultFilterIndex()))
            return;
        Charset encoding = chooser.getSelectedCharset();
        if (encoding == null && chooser.isXMLFilterSelected())
            encoding = CustomFileDialog.getCharsetFromXML(value.getTruncatedValue());
        if (encoding == null)
            encoding = Charset.defaultCharset();
        try {
            LongValueSaver.save(value, chooser.getSelectedFile(), new LongValueSaver.SaveOptions(encoding));
        } catch (IOException ex) {
            SybOptionPane.showMessageDialog(this, _bundle.getFormatted("CANT_SAVE_TO_FILE", ex.getLocalizedMessage()),
                    dialog.getTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }
}
