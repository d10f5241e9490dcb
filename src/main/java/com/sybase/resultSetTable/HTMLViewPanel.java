package com.sybase.resultSetTable;

import com.sybase.util.FileUtil;
import com.sybase.util.Fortify;
import com.sybase.util.HTMLWindow;
import com.sybase.util.ImageLoader;
import com.sybase.util.SybButton;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybOptionPane;
import com.sybase.util.WarningBox;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * Tab that previews a text value as HTML in an editor pane, with buttons to open it in a browser
 * and save it to a file. Text is loaded asynchronously and capped at MAX_LENGTH chars.
 */
class HTMLViewPanel extends LongValueViewPanel
{
    /** Maximum number of chars to load before truncating the text */
    private static final int MAX_LENGTH = 128*1024;

    private final static String STANDARD_NEWLINE = "\n";
    /**
     * Instance field set from the line.separator system property in the constructor, so it must be
     * final and assigned exactly once there.
     */
    private final String SYSTEM_NEWLINE;

    /** Resource bundle */
    private static ResultSetTableResourcesBase _bundle = null;

    /** True if the displayed value was truncated */
    private boolean _truncated = false;

    /** Component showing a warning when the text is truncated */
    private WarningBox _warningBox;

    /** The component showing the HTML preview */
    private JEditorPane _htmlPreview;

    private JScrollPane _htmlScrollPane;

    /** The button used to open the HTML in a web browser */
    private SybButton _browserButton = null;

    /** The save button */
    private SybButton _saveButton;

    /** The text loader in charge of loading the text asynchronously. */
    private LongTextValueLoader _loader = null;

    /**
     * Temp html file holding the value that is opened in the web browser.
     */
    private File _tempHTMLFile = null;
    
    /**
     * Constructor
     * 
     * @param owner
     *            The parent dialog
     */
    HTMLViewPanel(LongValueDialog owner) {
        super(owner);
        // The bundle is static and fetched lazily by the first panel; every later panel reuses it.
        if (_bundle == null) {
            _bundle = ResultSetTableResourcesBase.getBundle();
        }
        SYSTEM_NEWLINE = System.getProperty("line.separator");
        initComponents();
    }
       
    /**
     * Destroy the tab
     */
    @Override
    void destroy() {
        _warningBox = null;
        _htmlPreview = null;
        _htmlScrollPane = null;
        _saveButton = null;
        if (_loader != null) {
            // Cancelling the loader stops a pending load; its callback then skips loadTextCallback
            // because _loader no longer refers to it, so fields nulled above are not touched.
            _loader.cancel(true);
            _loader = null;
        }
        if (_tempHTMLFile != null) {
            try {
                // The temp preview file would otherwise outlive the dialog. A failed delete or a
                // SecurityException is ignored because the panel is going away anyway.
                _tempHTMLFile.delete();
            } catch (SecurityException e) {
                //Ignore
            }
            _tempHTMLFile = null;
        }
        super.destroy();
    }
    
    /**
     * Initialize the components
     */
    private void initComponents() {
        this.setLayout(new GridBagLayout());
        
        // The warning text embeds MAX_LENGTH, so changing the cap also changes the message shown.
        _warningBox = new WarningBox(
            SybMessageFormat.format(_bundle.get("TEXT_TRUNCATION_WARNING"), new Object[] {MAX_LENGTH}),
            ImageLoader.getImageIcon(getClass(), "warn", 1001));
        _warningBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _warningBox.setVisible(false);
                // validate() relays the grid so the preview pane grows into the space the hidden
                // warning leaves.
                validate();
            }
        });
        this.add(_warningBox, new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 1, 0, GridBagConstraints.FIRST_LINE_START, 
            GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        
        _htmlPreview = new JEditorPane("text/html", "");
        _htmlPreview.setEditable(false);
        _htmlPreview.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent he) {
                if (he.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    // Frame link events have to be handed to the document so the target frame
                    // updates inside the pane; other activated links go to the external browser.
                    if (he instanceof HTMLFrameHyperlinkEvent) {
                        HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)he;
                        HTMLDocument doc = (HTMLDocument)((JEditorPane)he.getSource()).getDocument();
                        doc.processHTMLFrameHyperlinkEvent(evt);
                    } else {
                        // Open other links in the web browser
                        if (HTMLWindow.isBrowserSupported()) {
                            URL url = he.getURL();
                            if (url != null) {
                                HTMLWindow.open(url.toString(), null, null, 0, 0);
                            }
                        }
                    }
                }
            }
        });
        _htmlScrollPane = new JScrollPane(_htmlPreview); 
        this.add(_htmlScrollPane, new GridBagConstraints(0, 1, GridBagConstraints.REMAINDER, 1, 1, 1, GridBagConstraints.FIRST_LINE_START, 
            GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        
        // The "Open in browser" button is only shown if a browser can be launched
        if (HTMLWindow.isBrowserSupported()) {
            // When no browser can be launched, _browserButton stays null and is never added to the
            // layout.
            _browserButton = new SybButton(_bundle.getString("OPEN_IN_BROWSER_BUTTON"));
            _browserButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    handleOpenHTML();
                }
            });
            this.add(_browserButton, new GridBagConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.LAST_LINE_END, 
                GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0)); 
        }
        _saveButton = new SybButton(_bundle.getString("SAVE_TO_FILE_BUTTON"),
            new ImageIcon(getClass().getResource( "/com/sybase/util/save16.gif")));
        _saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                handleSave();
            }
        });
        this.add(_saveButton, new GridBagConstraints(2, 2, 1, 1, 0, 0, GridBagConstraints.LAST_LINE_END, 
            GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
        
    }
    
    /**
     * Handles the Open In Browser button: open the data in the default browser.
     */
    private void handleOpenHTML() {
        // Write the data to a temporary file and open that.
        if (_tempHTMLFile == null || !_tempHTMLFile.exists()) {
            LongTextValue value = (LongTextValue)dialog.getValue();
            OutputStreamWriter out = null;
            Reader fr = null;
            try {
                _tempHTMLFile = FileUtil.createSecureTempFile("preview", ".html");
                // The writer uses the charset declared in a meta tag, or the platform default
                // charset when none is declared or it is not supported.
                out = new OutputStreamWriter(new FileOutputStream(_tempHTMLFile),
                    getDeclaredCharset(value.getTruncatedValue()));
    
                // A partial value keeps its full text in a file read as UTF-8, so the browser gets
                // the whole value, not just the loaded part. Otherwise the in-memory text is
                // copied.
                if (value.isPartialValue()) {
                    File loadedFromFile = Fortify.cleanse(value.getFile());
                    fr = new InputStreamReader(new FileInputStream(loadedFromFile), "utf8");
                } else {
                    fr = new StringReader(value.getTruncatedValue());
                }
                char buffer[] = new char[4096];
                int count;
                while ((count = fr.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                SybOptionPane.showMessageDialog(dialog, SybMessageFormat.format(_bundle.get("CANT_CREATE_PREVIEW_FILE"), new Object[] {e.getLocalizedMessage()}), dialog.getTitle(), JOptionPane.ERROR_MESSAGE);
                // On failure the method returns before opening the browser. _tempHTMLFile may
                // still point to a partly written file, and the next click will reuse it because
                // it exists.
                return;
            } finally {
                if (fr != null) {
                    try {
                        fr.close();
                    } catch (IOException e) { // Ignore
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) { // Ignore
                    }
                }
            }
        }
        try {
            HTMLWindow.open(_tempHTMLFile.toURI().toURL().toString(), null, null, 0, 0);
        } catch (MalformedURLException e) {
            // Ignore
        }
    }

    /**
     * Handles the Save button: save the data to a file.
     */
    private void handleSave() {
        LongTextValue value = (LongTextValue)dialog.getValue();

        // Suggest a file name made from the title without quotes and spaces.
        String suggestedFileName = dialog.getTitle().replace("\"", "").replace(" ", "");
        SybFileFilter[] filters = LongValueSaver.getSupportedFilters(dialog.getTable(), value, dialog.getRow(), dialog.getColumn());
        int defaultIndex = LongValueSaver.getDefaultFilterIndex();

        CustomFileDialog fileChooser = new CustomFileDialog(dialog);
        if (!fileChooser.showSaveDialog(suggestedFileName, true, false, filters, defaultIndex)) {
            return;
        }

        Charset encoding = fileChooser.getSelectedCharset();
        if (encoding == null) { // No encoding selected
            // Charset order: the user's choice, then the XML declaration when the XML filter is
            // picked, then the platform default.
            if (fileChooser.isXMLFilterSelected()) { // Check the XML header
                // Only the loaded, possibly truncated, text is inspected for the XML declaration.
                encoding = CustomFileDialog.getCharsetFromXML(value.getTruncatedValue());
            }
            if (encoding == null) { // Use default
                encoding = Charset.defaultCharset();
            }
        }
        
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Disabling the button stops a second save from starting while this one runs on the event
        // thread.
        _saveButton.setEnabled(false);
        try {
            LongValueSaver.save(value, fileChooser.getSelectedFile(), new LongValueSaver.SaveOptions(
                    encoding));
        } catch (IOException e) {
            SybOptionPane.showMessageDialog(this,
                    SybMessageFormat.format(_bundle.get("CANT_SAVE_TO_FILE"), new Object[] {e.getLocalizedMessage()}),
                    dialog.getTitle(), JOptionPane.ERROR_MESSAGE);
        } finally {
            this.setCursor(null);
            _saveButton.setEnabled(true);
        }
    }
    
    /**
     * Set the current truncation state of the current value and show or hide the warning box.
     * 
     * @param truncated
     *          True if the value was truncated
     */
    private void setTruncated(boolean truncated) {
        _truncated = truncated;
        _warningBox.setVisible(truncated);
        this.validate();
    }

    /**
     * This method is part of LongValueViewPanel interface
     */
    @Override
    String getViewName() {
        return _bundle.getString("HTML_PREVIEW_TAB");
    }

    /**
     * This method is part of LongValueViewPanel interface
     */
    @Override
    void hidePanel() {
        // Nothing
    }

    /**
     * This method is part of LongValueViewPanel interface
     */
    @Override
    protected void update() {
        LongValue value = dialog.getValue();
        
        _htmlPreview.setText("");
        _htmlPreview.setEnabled(false);
        _saveButton.setEnabled(false);
        
        // The wait cursor is set on the scroll pane, not the panel. loadTextCallback clears the
        // same component.
        this._htmlScrollPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        // The preview file holds the previous value, so it is dropped and written again on demand.
        if (_tempHTMLFile != null) {
            try {
                _tempHTMLFile.delete();
            } catch (SecurityException e) {
                //Ignore
            }
            _tempHTMLFile = null;
        }
        
        // Each update cancels an earlier loader and starts a fresh one; only the loader still
        // held in _loader runs loadTextCallback.
        if (_loader != null) {
            _loader.cancel(true);
        }
        final LongTextValueLoader[] current = new LongTextValueLoader[1];
        current[0] = new LongTextValueLoader((LongTextValue)value, MAX_LENGTH, new Runnable() {
            public void run() {
                if (_loader == current[0]) {
                    loadTextCallback();
                }
            }
        });
        _loader = current[0];
        _loader.execute();
        
    }

    /**
     * Called by the loader when it's done loading the text, or it has been cancelled.
     */
    private void loadTextCallback() {
        _htmlScrollPane.setCursor(null);
        try {
            // get() waits for the loader's result. InterruptedException is treated as cancellation
            // and ExecutionException as a load failure.
            String htmlString = _loader.get();

            // Normalize the line endings and remove the content attribute of the META tag
            htmlString = filterHTML(htmlString.replace("\r\n", STANDARD_NEWLINE).replace("\r", STANDARD_NEWLINE));
            
            _htmlPreview.setText(htmlString);
            if (!htmlString.isEmpty()) {
                // The caret is moved only for non-empty text, so the view scrolls to the top after
                // setText.
                _htmlPreview.setCaretPosition(0);
            }
            setTruncated(_loader.wasLastValueTruncated());
            _htmlPreview.setEnabled(true);
            _saveButton.setEnabled(true);
        } catch (InterruptedException e) { // Cancelled
        } catch (ExecutionException e) { // Thrown exception
            SybOptionPane.showMessageDialog(dialog, SybMessageFormat.format(_bundle.get("CANT_CREATE_PREVIEW_FILE"), new Object[] {e.getLocalizedMessage()}), dialog.getTitle(), JOptionPane.ERROR_MESSAGE);
            // After a failure the warning is hidden, and the preview and save button stay
            // disabled.
            setTruncated(false);
        } finally {
            // Cleared in every outcome so destroy() does not cancel a finished loader.
            _loader = null;
        }
    }
    
    /**
     * Filter the HTML string by removing the content attribute of the Content-Type META tag.
     * 
     * @param value
     *          The HTML being filtered
     * @return
     *          The new HTML
     */
    private String filterHTML(String value) {
        String str = value;        
        // The match stays inside the first matching meta tag, so only its content="..." is
        // removed. (?is) makes the match case-insensitive and lets "." cross newlines.
        String metaTag = "(?is)(<meta http-equiv=Content-Type[^>]*?)content=\"[^\"]*\"([^>]*>)";
        Pattern metaPattern = Pattern.compile(metaTag);
        Matcher m = metaPattern.matcher(str);
        // Only the first match is replaced; the groups on each side of the content attribute are
        // kept.
        str = m.replaceFirst("$1" + "$2");
        return str;
    }

    /**
     * Get the charset declared in a META tag of the HTML, or the platform default.
     */
    private static Charset getDeclaredCharset(String html) {
        Matcher m = Pattern.compile("(?i)<meta[^>]*charset\\s*=\\s*[\"']?([\\w.:-]+)").matcher(html);
        if (m.find()) {
            try {
                return Charset.forName(m.group(1));
            } catch (IllegalArgumentException e) { // Unknown or unsupported charset
            }
        }
        return Charset.defaultCharset();
    }
    
    /**
     * This method is part of LongValueViewPanel interface
     */
    @Override
    void showPanel() {
        super.showPanel();
        if (_htmlPreview != null) {
            _htmlPreview.requestFocusInWindow();
        }
    }

}
