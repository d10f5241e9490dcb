package com.sybase.central.viewer;

import com.sybase.central.SCDialogController;
import com.sybase.central.SCDialogController2;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.central.SCProvider2;
import com.sybase.util.DialogUtils;
import com.sybase.util.Platform;
import com.sybase.util.UIUtils;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * Base for the viewer's page dialogs. Page numbers are 1-based, so page n sits at index n-1 in
 * _pages and at bit n-1 in _openedPages.
 */
abstract class ScjBaseDialog implements WindowListener, ActionListener {

    protected ScjSession _scjSession;
    protected ScjViewerSupport _viewerSupport;

    protected JFrame _parentJFrame;
    protected JDialog _parentJDialog;
    
    protected JDialog _dialog;
    protected JPanel _standardButtonPanel;
    protected Rectangle _largestPageSize;
    protected Vector<SCPageController> _pages;
    protected int _currentPage;
    /**
     * Bit mask of pages whose onInitDialog has already run. Bit n-1 marks page n, so page 3 is bit
     * value 4. An int holds at most 32 pages. Beyond that, Math.pow gives a value the int cast
     * clamps, and the bits overlap.
     */
    protected int _openedPages = 0;
    protected SCDialogController _dialogController;
    
    protected String _title = ""; //$NON-NLS-1$
    protected boolean _modal = false;
    protected boolean _resizable = false;
    protected boolean _standardButtons = true;
    protected boolean _helpButtonUsed = true;
    protected boolean _closedByCancel = true;

    protected static final String ESCAPE_KEY_PRESS = "ESCAPE_KEY_PRESS"; //$NON-NLS-1$
    protected static final String F1_KEY_RELEASE = "F1_KEY_RELEASE"; //$NON-NLS-1$

    private boolean _vistaAdministrator = false;

    public ScjBaseDialog(JFrame parent, ScjViewerSupport viewerSupport, 
                         SCDialogController dialogController, boolean isVistaAdmin) {
        this._pages = new Vector<SCPageController>();
        // The controller's initial page number is 0-based. Adding one makes it 1-based, so an
        // initial page of 0 becomes page 1.
        this._currentPage = dialogController.getInitialPageNumber() + 1;
        this._viewerSupport = viewerSupport;
        this._dialogController = dialogController;
        this._parentJFrame = parent;
        this._scjSession = viewerSupport.getScjSession();
        SCPageController[] pageControllers = _dialogController.getPageControllers();
        for (int i = 0; i < pageControllers.length; i++) {
            // This overwrites the field on every pass. After the loop it holds the bounds of the
            // last page, not the largest one.
            _largestPageSize = pageControllers[i].getJPanel().getBounds();
            addPage(pageControllers[i]);
        }
        this._parentJDialog = null;
        this._vistaAdministrator = isVistaAdmin;
    }

    public ScjBaseDialog(JDialog parent, ScjViewerSupport viewerSupport,
                         SCDialogController dialogController, boolean isVistaAdmin) {
        this._pages = new Vector<SCPageController>();
        this._currentPage = dialogController.getInitialPageNumber() + 1;
        this._viewerSupport = viewerSupport;
        this._dialogController = dialogController;
        this._parentJDialog = parent;
        this._scjSession = viewerSupport.getScjSession();
        SCPageController[] pageControllers = _dialogController.getPageControllers();
        for (int i = 0; i < pageControllers.length; i++) {
            _largestPageSize = pageControllers[i].getJPanel().getBounds();
            addPage(pageControllers[i]);
        }
        this._parentJFrame = null;
        this._vistaAdministrator = isVistaAdmin;
    }

    protected boolean isVistaAdministrator() {
        return _vistaAdministrator;
    }

    /** 
     * Extend a property dialog by adding new pages to the dialog.
     * Each loaded extension provider that implements SCProvider2 may
     * contribute property extension pages for the dialog's item; these
     * are appended after the dialog's own pages.
     *
     * @param dlgSupport support information to get resources for ScjDialog use. 
     */
    protected void extendDialog(SCDialogSupport dlgSupport) {
        // Only dialog type 2 with an SCDialogController2 gets extension pages, because getSCItem2
        // is needed to ask the providers for them.
        if (_dialogController.getDialogType() == 2
            && _dialogController instanceof SCDialogController2) {
            SCDialogController2 dc2 = (SCDialogController2)_dialogController;
            Enumeration providers = _viewerSupport.getProviders().getProviderExtensionList();
            // add extension pages only if their provider is SCProvider2 and loaded
            while (providers.hasMoreElements()) {
                ProviderEntry pe = (ProviderEntry)providers.nextElement();
                // Providers that are not loaded are skipped rather than loaded here.
                if (pe.isLoaded()) {
                    Object provider = pe.getProvider();
                    if (provider instanceof SCProvider2) {
                        SCPageController[] pages = ((SCProvider2)provider).getPropertyExtensionPages(dc2.getSCItem2(), dlgSupport);
                        // A provider may return null to contribute no pages.
                        if (pages != null) {
                            for (int i = 0; i < pages.length; i++) {
                                _largestPageSize = pages[i].getJPanel().getBounds();
                                addPage(pages[i]);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Add a F1 key listener and addWindowListener.
     */
    protected void init() {
        // when F1 pressed onHelp() will get called
        _dialog.getRootPane().registerKeyboardAction(this, 
                                                ScjBaseDialog.F1_KEY_RELEASE, 
                                                IConstants.F1_RELEASE, 
                                                JComponent.WHEN_IN_FOCUSED_WINDOW );
        _dialog.addWindowListener(this);
        // The window close box must not hide the dialog directly. windowClosing sends it through
        // onCancel instead, so a page or the controller can veto the close.
        _dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    }


    /**
     * Gives a page panel that has no layout a layout manager
     * that keeps its components positioned.
     */
    protected void fixNullLayout(JPanel pagePanel) {
        // Only panels with no layout manager are changed. A layout the page set itself is left
        // alone.
        if ( pagePanel.getLayout() == null ) {
            pagePanel.setLayout( new ScjNullLayoutManager() );
        }
    }

    /**
     * Decrease current page by one and call onInitDialog just
     * before page is shown.
     * @return <code>true</code> if decrement was successful
     */
    protected boolean decrementPage() {
        // Moves back one page. On page 1 it stays on page 1 and returns false.
        _currentPage--;
        if (_currentPage < 1) {
            _currentPage = 1;
            return false;
        }
        
        SCPageController page = _pages.elementAt(_currentPage - 1);
        // onInitDialog runs once per page, on the first visit. Later visits skip it.
        if (!pagePreviouslyOpened(_currentPage)) {
            page.onInitDialog();
            setPagePreviouslyOpened(_currentPage);
        }
        return true;
    }

    /**
     * Increase current page by one and call onInitDialog just
     * before page is shown.
     * @return <code>true</code> if increment was successful
     */
    protected boolean incrementPage() {
        // Moves forward one page. On the last page it stays there and returns false.
        _currentPage++;
        if (_currentPage > _pages.size()) {
            _currentPage = _pages.size();
            return false;
        }
        
        SCPageController page = _pages.elementAt(_currentPage - 1);
        if (!pagePreviouslyOpened(_currentPage)) {
            page.onInitDialog();
            setPagePreviouslyOpened(_currentPage);
        }
        return true;
    }

    /**
     * Find out if the page has been previously opened.
     * @param nPageNr page number
     * @return <code>true</code> if page previously opened.
     */
    protected boolean pagePreviouslyOpened(int nPageNr) {
        // Page 1 tests bit 1, page 2 tests bit 2, and page 4 tests bit 8.
        return (_openedPages & ((int)Math.pow(2, nPageNr - 1)) ) != 0;
    }

    /**
     * Set page as previously opened.
     * @param nPageNr page number
     */
    protected void setPagePreviouslyOpened(int nPageNr) {
        // Page 4 sets bit 8. Setting a bit that is already set changes nothing.
        _openedPages |= ((int)Math.pow(2, nPageNr - 1));
    }

    /**
     * Add page to the collection of pages.
     */
    protected void addPage(SCPageController page) {
        _pages.addElement(page);
    }

    /** 
     * Returns the JDialog associated to this ScjBaseDialog.
     */
    protected JDialog getJDialog() {
        return _dialog;
    }

    /**
     * Set the title of the dialog.
     */
    protected void setTitle(String title) {
        _title = title;
    }

    /**
     * Set dialog to be modal or not.
     */
    protected void setModal(boolean value) {
        _modal = value;
    }

    /**
     * Return if the dialog is modal
     */
    protected boolean isModal() {
        return _modal;
    }

    /**
     * Set dialog's resize flag.
     */
    protected void setResizable(boolean value) {
        _resizable = value;
    }

    /**
     * The dialog needs to know if standard buttons
     * (OK, Cancel and Help) should be laid out for the dialog.
     * This method should be called before render().
     *
     * @param value <code>true</code> if standard buttons should be used
     */
    protected void setStandardButtons(boolean value) {
	_standardButtons = value;
    }

    /**
     * Set help buttons in the dialog.
     */
    protected void setHelpButton(boolean value) {
        _helpButtonUsed = value;
    }

    /**
     * Turn on/off the OK, Cancel, Help buttons.
     */
    protected abstract void setEnabledStandardButtons(int buttonsFlag);

    /**
     * Sets the default button of the dialog.
     */
    protected abstract void setDefaultButtonById(int id);
    
    /**
     * Get OK, Cancel, Help button object.
     */
    public abstract SCButton getStandardButtonById(int id);

    /**
     * Return the button that the ESCAPE key is bound to.
     */
    protected abstract SCButton getEscapeKeyButton();

    /**
     * Free jdialog and related resources.
     */
    protected void releaseResources() {
        // Key bindings and the listener are removed before dispose, while _dialog is still
        // non-null. The escape button must already exist at this point.
        enableEscapeKey(false);
        _dialog.getRootPane().unregisterKeyboardAction(IConstants.F1_RELEASE);
        _dialog.removeWindowListener(this);
        _dialog.dispose();
    	DialogUtils.removeComponents(_dialog);

        _pages.removeAllElements();

        // Every reference is nulled afterwards. Any method called on this object after release
        // will hit a null.
        _pages = null;
        _dialog = null;
        _dialogController = null;
        _standardButtonPanel = null;
        _largestPageSize = null;
        _parentJFrame = null;
        _parentJDialog = null;
        _scjSession = null;
        _viewerSupport = null;
    }

    /**
     * Determines if should use ESC key shortcut
     *
     * @param shouldUseEscape flag to enable/disable keystroke
     */
    protected void enableEscapeKey(boolean shouldUseEscape) {
        SCButton escapeButton = getEscapeKeyButton();
        if (shouldUseEscape) {
            escapeButton.registerKeyboardAction(this, ScjBaseDialog.ESCAPE_KEY_PRESS, 
                    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);
        }
        else {
            escapeButton.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 
                    0, false));
        }
    }

    
    /**
     * Show the dialog and center it with the parent.
     */
    protected void showDialog() {
        // The dialog is centred on its owner, then moved so it lies on screen, and only then
        // shown. With a modal dialog, setVisible blocks until the dialog is hidden.
        _dialog.setLocationRelativeTo(_dialog.getParent());
        
        UIUtils.ensureWindowIsVisible(_dialog);

        _dialog.setVisible(true);
    }

    /**
     * Hide the dialog. Will dispose dialog
     * and resources if dialog isn't modal.
     */
    protected void closeDialog() {
        _dialog.setVisible(false);
        // A modal dialog keeps its resources after it is hidden so render can still read
        // _closedByCancel. A non-modal dialog is released at once.
        if (!_modal) {
	    releaseResources();
        }
    }

    /**
     * Used in subclasses to render dialogs. 
     */
    protected abstract boolean render();
    
    /**
     * Call onOK of each page-controller and onOK of dialog-controller.
     * If any of them returns false, don't close the dialog.
     */
    protected boolean onOk() {
        // Every page must accept OK before the controller is asked. The first page that refuses
        // stops the loop, and later pages are not called.
        for (int i = 0; i < _pages.size(); i++) {
            SCPageController page = _pages.elementAt(i);
            if (!page.onOk()) {
                return false;
            }
        }

        if (_dialogController.onOk()) {
            // This flag is cleared only on a successful OK. Cancel, the escape key and the close
            // box all leave it true.
            _closedByCancel = false;
            closeDialog();
            return true;
        }
        return false;
    }

    /**
     * Call onCancel of each page-controller and onCancel of dialog-controller.
     * If any of them returns false, don't close the dialog.
     */
    protected void onCancel() {
        // Any page refusing Cancel keeps the dialog open, and the controller is never asked.
        for (int i = 0; i < _pages.size(); i++) {
            SCPageController page = _pages.elementAt(i);
            if (!page.onCancel()) {
                return;
            }
        }

        if (_dialogController.onCancel()) {
            closeDialog();
        }
    }

    /**
     * Call onHelp for the current page-controller.
     */
    protected void onHelp() {
        _pages.elementAt(_currentPage - 1).onHelp();
    }

    /**
     * Call isModified for page-controllers. 
     * If any of them are modified returns true.
     */
    protected boolean isModified() {
        for (int i = 0; i < _pages.size(); i++) {
            SCPageController page = _pages.elementAt(i);
            if (page.isModified()) {
                return true;
            }
        }

        return false;
    }

    /** 
     * Limits the minimum width of the dialog using UIUtils.getWorkArea
     * and getPreferredSize.
     * On win32 the minimum width of the dialog must be able to show
     * the entire titlebar string.
     */
    protected void restrictMinimumSize() {
        
        // On HP the minimum size is never restricted.
        if (Platform.isHP()) {
            return;
        }
        Dimension oldSize = _dialog.getSize();
        int w = oldSize.width;
        int h = oldSize.height;
    
        Rectangle r = UIUtils.getWorkArea();

	if (Platform.isWindows()) { 
            w = Math.max(w, getRequiredWidthForTitleText());
        }
        // Both dimensions are capped at the work area, even when the title needs more width.
        w = Math.min(w, r.width);
        h = Math.min(h, r.height);

        // if (w,h) is the same as the current size, then set the minimum 
        // size to be the preferred size, otherwise use (w,h)
        Dimension minimumSize;
        // If nothing was clamped, the preferred size becomes the minimum size. Otherwise the
        // dialog is shrunk or widened to (w,h), and that size becomes the minimum.
        if ((w == oldSize.width) && (h == oldSize.height)) {
             minimumSize = _dialog.getPreferredSize();
            
        } else {
             minimumSize = new Dimension(w, h);
            _dialog.setSize( minimumSize );
        }
        
        _dialog.setMinimumSize( minimumSize );
    }
    
    /**
     * Computes the width needed to show the whole caption. For example, a 200 px title with two 18
     * px buttons and 4 px borders needs 200+36+8+12 = 256 px. Only meaningful on Windows, because
     * it reads the Windows desktop properties.
     */
    protected int getRequiredWidthForTitleText() {
	int titleTextWidth = 0;
	Toolkit tk = Toolkit.getDefaultToolkit();
	Font captionFont = (Font)tk.
            getDesktopProperty("win.frame.captionFont"); //$NON-NLS-1$

	int captionButtonWidth = ((Integer)tk.
            getDesktopProperty("win.frame.captionButtonWidth")).intValue(); //$NON-NLS-1$

	int sizingBorderWidth = ((Integer)tk.
            getDesktopProperty("win.frame.sizingBorderWidth")).intValue(); //$NON-NLS-1$

        // getGraphics needs a displayable dialog, so this must run after pack.
        Graphics g = _dialog.getGraphics();
	String titleText = _dialog.getTitle();
	boolean hasMaximizeButton = _dialog.isResizable();
	FontMetrics fm = g.getFontMetrics(captionFont);
	titleTextWidth = fm.stringWidth(titleText);

	// The close button is always counted. A resizable dialog also counts a maximize button.
	int no_of_buttons = 1;
	if (hasMaximizeButton) {
	    no_of_buttons = 2;
	}
	return (titleTextWidth + (no_of_buttons * captionButtonWidth) 
                + (2 * sizingBorderWidth) + 6 + 6);
    }



    // WindowListener implementation
    public void windowClosing(WindowEvent evt) {
        onCancel();
    }
    public void windowOpened(WindowEvent evt) {
        // The escape key is bound only once the window opens, so the escape button must exist by
        // then.
        enableEscapeKey(true);
    }
    public void windowClosed(WindowEvent evt)      {}
    public void windowIconified(WindowEvent evt)   {}
    public void windowDeiconified(WindowEvent evt) {}
    public void windowActivated(WindowEvent evt)   {}
    public void windowDeactivated(WindowEvent evt) {}

    // ActionListener implementation
    public void actionPerformed(ActionEvent evt) {
        // Only F1 is handled here. ESCAPE_KEY_PRESS events come in with the escape button as their
        // source and are handled by subclasses.
        if(evt.getActionCommand().equals(ScjBaseDialog.F1_KEY_RELEASE)) 
            onHelp();

    }


}
