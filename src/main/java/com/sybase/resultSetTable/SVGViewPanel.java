package com.sybase.resultSetTable;

import com.sybase.util.FileUtil;
import com.sybase.util.HTMLWindow;
import com.sybase.util.SybButton;
import com.sybase.util.SybOptionPane;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JOptionPane;

/**
 * Shows an SVG value as text and opens it in the web browser, which draws it.
 */
class SVGViewPanel extends TextViewPanel {

    private final SybButton _browser;
    private File _tempFile;

    SVGViewPanel(LongValueDialog owner) {
        super(owner);
        _browser = new SybButton(_bundle.get("OPEN_IN_BROWSER_BUTTON"));
        _browser.addActionListener(this);
        // The button is disabled where no browser can be opened.
        _browser.setEnabled(HTMLWindow.isBrowserSupported());
        _buttons.add(_browser, 0);
    }

    String getViewName() {
        return _bundle.get("SVG_PREVIEW_TAB");
    }

    public void actionPerformed(ActionEvent e) {
        // Other buttons are handled by the base panel.
        if (e.getSource() != _browser) {
            super.actionPerformed(e);
            return;
        }
        try {
            // The file is written on the first click only; later clicks open the same file.
            if (_tempFile == null) {
                _tempFile = FileUtil.createSecureTempFile("preview", ".svg");
                // The file is written as UTF-8.
                Files.write(_tempFile.toPath(), _text.getText().getBytes(StandardCharsets.UTF_8));
            }
            HTMLWindow.open(_tempFile.toURI().toString(), null, null, 0, 0);
        } catch (IOException ex) {
            SybOptionPane.showMessageDialog(this, _bundle.get("CANT_CREATE_PREVIEW_FILE"), dialog.getTitle(),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    void destroy() {
        // The preview file is deleted when the panel is destroyed.
        if (_tempFile != null)
            _tempFile.delete();
        _tempFile = null;
        super.destroy();
    }
}
