/*
 * Builds and runs a multi-page wizard dialog whose page controllers each supply a JPanel, shown
 * one at a time in a CardLayout whose cards are named by 1-based page number. render builds the
 * window: a title and icon header when the first page is an SCPageController2, an index panel of
 * hypertext buttons when the dialog type is 3, and either Back/Next/Finish/Cancel/Help buttons or
 * an invisible cancel button. It then sizes and shows the window. windowOpened activates the first
 * page. actionPerformed routes presses to indexButtonPressed, onWizardBack, onWizardNext and
 * onWizardFinish, which keep _currentPage, the visible card, the button mask, the header and the
 * _previousPages stack in step.
 */
package com.sybase.central.viewer;

import com.sybase.central.SCDialogController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.central.SCPageController2;
import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.DialogUtils;
import com.sybase.util.HypertextButton;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.UIUtils;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Stack;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

class ScjQuickWizardDialog extends ScjBaseDialog implements ActionListener, ScjResourceConstants {

    /**
     * Explorer-bar panel that holds the index buttons; it is created in render only when the
     * dialog type is 3, and updateIndexPanel is called only under that same condition.
     */
    private JPanel _wizardIndexPanel;
    /**
     * Card panel holding every page's JPanel, each registered under String.valueOf(index + 1) so
     * that _currentPage can be passed straight to CardLayout.show.
     */
    private JPanel _wizardPagePanel;

    /**
     * The standard buttons exist only when _standardButtons is true; every method that touches
     * them checks that flag first.
     */
    private SCButton _backButton;
    private SCButton _nextButton;
    private SCButton _finishButton;
    private SCButton _cancelButton;
    /**
     * Zero-sized, non-focusable button created only when there are no standard buttons, so
     * getEscapeKeyButton still has a cancel target.
     */
    private SCButton _invisibleCancelButton;
    private SCButton _helpButton;
    /**
     * Stack of Integer 1-based page numbers: Next pushes the page it leaves, Back pops the page to
     * return to, and for dialog type 3 displayPageTitleAndIndexInfo rebuilds it. releaseResources
     * sets it to null.
     */
    private Stack _previousPages;

    /**
     * When true, Next becomes Finish on the last page and the separate Finish button is hidden;
     * render and createStandardButtonPanel read it, so set it before render.
     */
    protected boolean _finishAsNext = false;

    /**
     * The header labels are created only when the first page is an SCPageController2; the code
     * checks _titleLabel for null before updating any of the three.
     */
    private SCLabel _titleLabel = null;
    private SybMultiLineLabel _descriptionLabel = null;
    private SCLabel _iconLabel = null;
    /**
     * Index buttons currently in the panel, one per showable SCPageController2 page in page order;
     * actionPerformed matches event sources against this array.
     */
    private HypertextButton[] _indexButtons = null;

    /**
     * Insets for the index column: the first button gets 10 pixels above it, later buttons 5, and
     * the filler label 30 below it.
     */
    private static final Insets FIRST_INDEX_INSETS = new Insets(10, 10, 0, 0);
    private static final Insets INDEX_INSETS = new Insets(5, 10, 0, 0);
    private static final Insets INDEX_LABEL_INSETS = new Insets(0, 10, 30, 0);

    /**
     * The JDialog itself is not built here; render creates it later, parented to this frame.
     */
    public ScjQuickWizardDialog(JFrame frame,
                                ScjViewerSupport scjViewerSupport,
                                SCDialogController dialogCtlr,
                                SCDialogSupport dialogSupport,
                                boolean modal) {
        super(frame, scjViewerSupport, dialogCtlr, modal);
        _previousPages = new Stack();
    }

    /**
     * Same as the frame constructor, except render parents the JDialog to this dialog.
     */
    public ScjQuickWizardDialog(JDialog dialog,
                                ScjViewerSupport scjViewerSupport,
                                SCDialogController dialogCtlr,
                                SCDialogSupport dialogSupport,
                                boolean modal) {
        super(dialog, scjViewerSupport, dialogCtlr, modal);
        _previousPages = new Stack();
    }

    /**
     * Returns true unless _closedByCancel is set once super.showDialog returns, so a Finish that
     * closes the dialog yields true.
     */
    public boolean render() {

        JPanel tab = null;
        SCPageController pc = null;
        SCPageController2 pc2 = null;

        JPanel titleAndIconPanel = null;
        JPanel titleWrapperPanel = null;
        Icon icon = null;
        Insets zeroInset = new Insets(0,0,0,0);
        GridBagLayout gridbag = null;
        GridBagConstraints constraints = null;
        String titleStr;
        int tabIndex;
        Font boldFont;
        Insets insets;
        Insets descInsets;
        Dimension heightWidthDim = new Dimension(0,0);

        CardLayout layout = null;

        /* Setup the correct insets for the current look and feel */
        if (UIUtils.isXPLookAndFeelActive()) {
            insets = new Insets(10, 10, 10, 10);
            descInsets = new Insets(0, 20, 10, 10);
        }
        else {
            insets = new Insets(5, 5, 5, 5);
            descInsets = new Insets(0, 10, 5, 5);
        }

        if (_scjSession.isWindows())
            _scjSession.startWait();

        // Modal wizards use DOCUMENT_MODAL, which blocks only windows of the same document tree; a
        // non-modal wizard passes false and is modeless.
        if (_parentJDialog == null) {
            if (_modal)
                _dialog = new JDialog(_parentJFrame, Dialog.ModalityType.DOCUMENT_MODAL);
            else
                _dialog = new JDialog(_parentJFrame, _modal);
        }
        else {
            if (_modal)
                _dialog = new JDialog(_parentJDialog, Dialog.ModalityType.DOCUMENT_MODAL);
            else
                _dialog = new JDialog(_parentJDialog, _modal);
        }

        // For dialog type 3 the title falls back in order: the configured title, then _title, then
        // the STR_APP_NAME string.
        if (_dialogController.getDialogType() == 3) {
            titleStr = _scjSession.getConfiguration().getTitle();
            if (titleStr == null) {
                if (_title == null)
                    titleStr = _scjSession.getString("STR_APP_NAME");
                else
                    titleStr = _title;
            }

            _dialog.setTitle(titleStr);
        }
        else
            _dialog.setTitle(_title);

        _dialog.getContentPane().setLayout(new BorderLayout());

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        // Only the first page decides whether a header is built; later SCPageController2 pages
        // reuse these labels, and other pages change only the window title.
        pc = _pages.firstElement();
        if (pc instanceof SCPageController2) {

            /* Draw the icon and title first */
            titleAndIconPanel = new JPanel();
            titleAndIconPanel.setBackground(SystemColor.window);
            gridbag = new GridBagLayout();
            titleAndIconPanel.setLayout(gridbag);

            titleWrapperPanel = new JPanel();
            titleWrapperPanel.setBackground(SystemColor.window);
            // gridbag now refers to the wrapper panel's layout, so the two setConstraints calls
            // below apply to the title and description inside titleWrapperPanel.
            gridbag = new GridBagLayout();
            titleWrapperPanel.setLayout(gridbag);

            /* Fill with content - first the title */
            _titleLabel = new SCLabel(_title);
            boldFont = UIUtils.getTitleFont();
            _titleLabel.setFont(boldFont);
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.gridheight = 1;
            constraints.gridwidth = 1;
            constraints.weightx = 1;
            constraints.weighty = 0;
            constraints.insets = insets;
            constraints.fill = GridBagConstraints.NONE;
            gridbag.setConstraints(_titleLabel, constraints);
            titleWrapperPanel.add(_titleLabel);

            _descriptionLabel = new SybMultiLineLabel();
            _descriptionLabel.setBackground(SystemColor.window);
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.insets = descInsets;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            gridbag.setConstraints(_descriptionLabel, constraints);
            titleWrapperPanel.add(_descriptionLabel);

            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.gridheight = 1;
            constraints.gridwidth = 1;
            constraints.weightx = 1;
            constraints.weighty = 0;
            constraints.insets = zeroInset;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            titleAndIconPanel.add(titleWrapperPanel, constraints);

            // The icon sits in column 1 with weightx 0, so the title column in column 0 takes all
            // the extra width.
            _iconLabel = new SCLabel(SCImageLoader.getImageIcon("scj32", 1006));
            constraints.anchor = GridBagConstraints.NORTHEAST;
            constraints.gridx = 1;
            constraints.gridy = 0;
            constraints.gridheight = 1;
            constraints.gridwidth = 1;
            constraints.weightx = 0;
            constraints.weighty = 0;
            constraints.insets = insets;
            constraints.fill = GridBagConstraints.NONE;
            titleAndIconPanel.add(_iconLabel, constraints);

            // Vertical glue with weighty 1 in row 1 absorbs spare height, keeping the separator in
            // row 2 at the bottom of the header.
            constraints.anchor = GridBagConstraints.EAST;
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.gridheight = 1;
            constraints.gridwidth = 1;
            constraints.weightx = 0;
            constraints.weighty = 1;
            constraints.insets = zeroInset;
            constraints.fill = GridBagConstraints.VERTICAL;
            titleAndIconPanel.add(Box.createVerticalGlue(), constraints);

            constraints.anchor = GridBagConstraints.WEST;
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.gridheight = GridBagConstraints.REMAINDER;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.weightx = 1;
            constraints.weighty = 0;
            constraints.insets = zeroInset;
            constraints.fill = GridBagConstraints.HORIZONTAL;

            titleAndIconPanel.add(new JSeparator(), constraints);

            _dialog.getContentPane().add(titleAndIconPanel, BorderLayout.NORTH);
        }

        /*
         * The wizard index is placed in an explorer bar on the left side
         */
        if (_dialogController.getDialogType() == 3) {

            // The index contents are rebuilt on each page change through updateIndexPanel, so this
            // first call reflects the starting page.
            _wizardIndexPanel = UIUtils.createExplorerBar();
            _wizardIndexPanel.setLayout(new GridBagLayout());
            updateIndexPanel();

            _dialog.getContentPane().add(_wizardIndexPanel, BorderLayout.WEST);
        }

        _wizardPagePanel = new JPanel();
        layout = new CardLayout();
        _wizardPagePanel.setLayout(layout);

        // Cards are named "1" to "n", and fixNullLayout runs on each page panel before it is
        // added.
        for (tabIndex = 0; tabIndex < _pages.size(); tabIndex++) {
            pc = _pages.elementAt(tabIndex);
            tab = pc.getJPanel();
            super.fixNullLayout(tab);
            _wizardPagePanel.add(String.valueOf(tabIndex + 1), tab); // 1 based
        }

        panel.add(_wizardPagePanel, BorderLayout.CENTER);

        if (_standardButtons) {
            createStandardButtonPanel();
            panel.add(_standardButtonPanel, BorderLayout.SOUTH);

            // Next takes over Finish's role on the last page, so the standalone Finish button is
            // hidden.
            if (_finishAsNext) {
                _finishButton.setVisible(false);
            }

            // updateButtonMask reads page _currentPage - 1, so _currentPage must already be a
            // valid 1-based index at this point.
            updateButtonMask();
        }
        else {
            /*
             * Dialog contains no standard buttons, so we create a fake button -
             * this allows us to use the uniform escape key handling mechanism
             */
            _invisibleCancelButton = new SCButton();
            _dialog.getContentPane().add(_invisibleCancelButton,
                                             BorderLayout.EAST);
            // Zero size and no focus keep the fake button from taking space or being reached by
            // keyboard traversal.
            _invisibleCancelButton.setSize(new Dimension(0, 0));
            _invisibleCancelButton.setPreferredSize(new Dimension(0, 0));
            _invisibleCancelButton.setFocusable(false);
        }

        _dialog.getContentPane().add(panel, BorderLayout.CENTER);
        _dialog.setResizable(_resizable);
        init();

        /*
         * We iterate through every page and recalculate the size of the
         * dialog, keeping the largest size of the title panel.
         */
        for (tabIndex = _pages.size() - 1; tabIndex >= 0; tabIndex--) {

            // The loop runs from the last page to the first, so page 1's card and header texts are
            // the ones left in place when the dialog appears. With 3 pages the cards are shown in
            // the order 3, 2, 1.
            layout.show(_wizardPagePanel, String.valueOf(tabIndex + 1));

            pc = (SCPageController) _pages.elementAt(tabIndex);
            if (pc instanceof SCPageController2 && _titleLabel != null) {

                pc2 = (SCPageController2) _pages.elementAt(tabIndex);

                _titleLabel.setText(pc2.getQuickWizardPageName());
                _descriptionLabel.setText(pc2.getQuickWizardPageDescription());

                if ((icon = pc2.getQuickWizardPageIcon()) != null)
                    _iconLabel.setIcon(icon);
                else
                    _iconLabel.setIcon(IConstants.QUICK_WIZARD_ICON);
            }

            // Packing once per page measures the header at that page's texts; restrictMinimumSize
            // is reapplied after each pack.
            _dialog.pack();
            restrictMinimumSize();

            // Width and height maxima are kept separately: headers of 400x60, 520x80 and 450x70
            // give 520x80, so the header does not change size when later pages set longer texts.
            if (titleAndIconPanel != null) {
                if (titleAndIconPanel.getSize().getWidth() > heightWidthDim.getWidth())
                    heightWidthDim.setSize(titleAndIconPanel.getSize().getWidth(), heightWidthDim.getHeight());

                if (titleAndIconPanel.getSize().getHeight() > heightWidthDim.getHeight())
                    heightWidthDim.setSize(heightWidthDim.getWidth(), titleAndIconPanel.getSize().getHeight());
            }
        }

        // When no header was built, titleAndIconPanel stays null and no preferred size is fixed.
        if (titleAndIconPanel != null)
            titleAndIconPanel.setPreferredSize(heightWidthDim);

        super.showDialog();

        _scjSession.endWait();

        return !_closedByCancel;
    }

    /**
     * For an SCPageController2 page, refreshes the header and, for dialog type 3, the index panel;
     * for any other page, only sets the window title when the page gives a non-null title. For
     * dialog type 3 it then rebuilds the Back history from the page list.
     */
    private void displayPageTitleAndIndexInfo(SCPageController pageCtlr) {

        SCPageController2 scPageController2 = null;
        Icon icon = null;
        String dialogTitle = null;
        int i;

        if (pageCtlr instanceof SCPageController2) {
            scPageController2 = (SCPageController2) pageCtlr;
            if (_titleLabel != null) {
                _titleLabel.setText(scPageController2.getQuickWizardPageName());
                _descriptionLabel.setText(scPageController2.getQuickWizardPageDescription());

                // When the page supplies no icon, the shared quick-wizard icon is used.
                if ((icon = scPageController2.getQuickWizardPageIcon()) != null)
                    _iconLabel.setIcon(icon);
                else
                    _iconLabel.setIcon(IConstants.QUICK_WIZARD_ICON);
            }

            if (_dialogController.getDialogType() == 3)
                updateIndexPanel();
        }
        else {
            if ((dialogTitle = pageCtlr.getPageTitle()) != null)
                _dialog.setTitle(dialogTitle);
        }

        if (_dialogController.getDialogType() == 3) {
            /*
             * Clear what previous steps we may have visited, as we are no
             * longer interested in them. We also construct a stack of all the
             * steps up to the current step - this is so we know which step to
             * return to if the user requests that we go back (otherwise they
             * use the wizard index).
             */
            _previousPages.clear();

            for (i = 0; i < _pages.size(); i++) {
                if (_pages.elementAt(i) instanceof SCPageController2) {
                    scPageController2 = (SCPageController2) _pages.elementAt(i);
                    // This is an identity comparison, so the scan stops at the exact controller
                    // passed in; if that controller is never found, every showable
                    // SCPageController2 page is pushed.
                    if (pageCtlr == scPageController2)
                        break;

                    if (scPageController2.canQuickWizardPageBeShown())
                        _previousPages.push(new Integer(i + 1)); // 1 based
                }
            }
        }
    }

    /**
     * Discards and rebuilds the whole index. There is one button per SCPageController2 page that
     * canQuickWizardPageBeShown, and the button whose wizard index equals _currentPage is
     * highlighted.
     */
    void updateIndexPanel() {

        SCPageController pageCtlrAll = null; // unknown controller type
        SCPageController2 pageCtlr2 = null; // controller type 2
        int pageNumber = 0;
        int wizardIndex = 0;
        int row = 0;
        GridBagConstraints gridBagConstraints = null;
        HypertextButton button = null;
        int i;
        int maximumButtonLength = 0;

        // Detaches this dialog from the old buttons before they are dropped, so discarded buttons
        // no longer call actionPerformed.
        if (_indexButtons != null) {
            for (i = 0; i < _indexButtons.length; i++)
                _indexButtons[i].removeActionListener(this);
        }

        _wizardIndexPanel.removeAll();

        /*
         * Build up every button for the index panel
         */
        final ArrayList buttons = new ArrayList();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = FIRST_INDEX_INSETS;

        for (pageNumber = 0; pageNumber < _pages.size(); pageNumber++) {
            pageCtlrAll = _pages.elementAt(pageNumber);
            if (pageCtlrAll instanceof SCPageController2) {
                // wizardIndex counts only SCPageController2 pages, hidden ones included, and it is
                // this count that the highlight test compares with _currentPage.
                wizardIndex++;
                pageCtlr2 = (SCPageController2) pageCtlrAll;

                // The " *" suffix marks pages with mandatory information; indexButtonPressed
                // matches titles by prefix, so the suffixed text still finds its page.
                if (pageCtlr2.doesQuickWizardPageContainManditoryInformation()) {
                    button = new HypertextButton(pageCtlr2.getPageTitle()
                                                         + " *",
                                                     pageCtlr2.getQuickWizardPageTitleToolTip());
                }
                else {
                    button = new HypertextButton(pageCtlr2.getPageTitle(),
                                                     pageCtlr2.getQuickWizardPageTitleToolTip());
                }

                // Widths are measured for every SCPageController2 page, even ones not shown, so
                // the filler label can be as wide as the widest possible title.
                if (button.getPreferredSize().width > maximumButtonLength)
                    maximumButtonLength = button.getPreferredSize().width;

                if (pageCtlr2.canQuickWizardPageBeShown()) {

                    button.addActionListener(this);
                    buttons.add(button);

                    /*
                     * Highlight the button we are on
                     */
                    if (wizardIndex == _currentPage) {
                        button.setEnabled(true);
                        button.setBackground(SystemColor.control);
                        button.setOpaque(true);
                    }

                    // Rows are assigned only to shown buttons, so hidden pages leave no gaps; row
                    // 0 keeps FIRST_INDEX_INSETS and later rows get the smaller INDEX_INSETS.
                    gridBagConstraints.gridy = row;
                    if (row > 0)
                        gridBagConstraints.insets = INDEX_INSETS;

                    _wizardIndexPanel.add(button, gridBagConstraints);
                    row++;
                }
            }
        }

        _indexButtons = (HypertextButton[]) buttons.toArray(new HypertextButton[buttons.size()]);

        /*
         * To get all the buttons arranged top-down, a filler label takes up
         * the remaining space below them.
         */
        gridBagConstraints.gridy = row;
        // Full weights on the filler below the last button push the buttons to the top. Its
        // preferred width, the widest title, keeps the column width stable as pages are hidden or
        // shown.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = INDEX_LABEL_INSETS;

        JLabel labelGrid = new JLabel();
        labelGrid.setPreferredSize(new Dimension(maximumButtonLength, 1));
        _wizardIndexPanel.add(labelGrid, gridBagConstraints);

        // The panel may already be on screen, so it is revalidated and repainted after its
        // children change.
        _wizardIndexPanel.validate();
        _wizardIndexPanel.repaint();
    }

    /**
     * Maps a button's text back to a page: it takes the first SCPageController2 whose title is a
     * prefix of that text, so "Options *" matches a page titled "Options".
     */
    private void indexButtonPressed(String pageTitle) {

        SCPageController pageCtlr = null;
        int newPageNumber = 0;
        int old_currentPage = _currentPage;

        for (int i = 0; i < _pages.size(); i++) {
            pageCtlr = _pages.elementAt(i);
            if (pageCtlr instanceof SCPageController2) {
                if (pageTitle.startsWith(((SCPageController2) pageCtlr).getPageTitle(), 0)) {
                    newPageNumber = i + 1; // 1 based
                    break;
                }
            }
        }

        // Page numbers are 1-based, so 0 means no title matched and the press is ignored.
        if (newPageNumber == 0)
            return;

        /*
         * move to the page the user wishes
         */
        _currentPage = newPageNumber;
        pageCtlr = _pages.elementAt(_currentPage - 1);

        // onInitDialog runs only on a page's first visit; the opened flag is kept by the base
        // class.
        if (!super.pagePreviouslyOpened(_currentPage)) {
            pageCtlr.onInitDialog();
            super.setPagePreviouslyOpened(_currentPage);
        }

        updateButtonMask();
        ((CardLayout) _wizardPagePanel.getLayout()).show(_wizardPagePanel,
                                                         String.valueOf(_currentPage));

        // now allow OnSetActive
        if (!pageCtlr.onSetActive()) {
            /* restore the page we were on before as the page refused activation */
            _currentPage = old_currentPage;
            ((CardLayout) _wizardPagePanel.getLayout()).show(_wizardPagePanel,
                                                             String.valueOf(_currentPage));
            return;
        }

        // For dialog type 3 this also rebuilds _previousPages from page order, so Back after an
        // index jump goes to the preceding showable page rather than the page jumped from.
        displayPageTitleAndIndexInfo(pageCtlr);
    }

    /**
     * Builds a right-aligned row of Back, Next, Finish, Cancel and optional Help with a separator
     * above it, and gives all the buttons the width of the widest through DialogUtils.
     */
    private void createStandardButtonPanel() {

        JPanel pnlButtons = new JPanel();
        _standardButtonPanel = new JPanel();
        _standardButtonPanel.setLayout(new BorderLayout());
        pnlButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        JSeparator separator = null;

        String backButtonString = _scjSession.getString("STR_WIZ_BACK_BUTTON");
        String nextButtonString = _scjSession.getString("STR_WIZ_NEXT_BUTTON");
        String finishButtonString = _scjSession.getString("STR_WIZ_FINISH_BUTTON");
        String cancelButtonString = _scjSession.getString("STR_DLG_CANCEL_BUTTON");

        _backButton = new SCButton(backButtonString);
        _backButton.addActionListener(this);

        _nextButton = new SCButton(nextButtonString);
        _nextButton.addActionListener(this);

        // The Finish button carries the shield icon only when isVistaAdministrator returns true.
        if (isVistaAdministrator())
            _finishButton = new SCButton(finishButtonString, SCImageLoader.getImageIcon("vistashield", 1001));
        else
            _finishButton = new SCButton(finishButtonString);

        _finishButton.addActionListener(this);

        _cancelButton = new SCButton(cancelButtonString);
        _cancelButton.addActionListener(this);

        /*
         * The following is to ensure that we don't see a gap between the two
         * buttons
         */
        if (_finishAsNext) {
            JPanel panel = new JPanel();
            FlowLayout layout = new FlowLayout();
            layout.setHgap(0);
            layout.setVgap(0);
            panel.setLayout(layout);
            panel.add(_backButton);
            panel.add(_nextButton);
            pnlButtons.add(panel);
        }
        else {
            pnlButtons.add(_backButton);
            pnlButtons.add(_nextButton);
        }

        pnlButtons.add(_finishButton);
        pnlButtons.add(_cancelButton);


        if (_helpButtonUsed) {

            String helpButtonString = _scjSession.getString("STR_DLG_HELP_BUTTON");
            _helpButton = new SCButton(helpButtonString);
            _helpButton.addActionListener(this);
            pnlButtons.add(_helpButton);

            SCButton[] buttons = new SCButton[] { _backButton, _nextButton,
                    _finishButton, _cancelButton, _helpButton };

            DialogUtils.makeComponentsSameWidth(buttons);
        }
        else {

            SCButton[] buttons = new SCButton[] { _backButton, _nextButton,
                    _finishButton, _cancelButton };

            DialogUtils.makeComponentsSameWidth(buttons);
        }

        _standardButtonPanel.add(pnlButtons, BorderLayout.SOUTH);
        separator = new JSeparator();
        _standardButtonPanel.add(separator, BorderLayout.NORTH);
    }

    public void init() {
        // Only delegates to the base init; render calls it after the components are added and
        // before the sizing loop.
        super.init();
    }

    /**
     * Does nothing when the history stack is empty. Otherwise the current page's onWizardBack can
     * veto the move, and the popped page is shown even if its onSetActive returns false, since
     * that result is ignored here.
     */
    public void onWizardBack() {
        SCPageController pageCtlr = null;

        /*
         * If we are allowed back, we go back to the page we were on before we
         * went to this page
         */
        if (!_previousPages.empty()) {
            pageCtlr = _pages.elementAt(_currentPage - 1);
            if (pageCtlr.onWizardBack()) {

                // The page is popped before updateButtonMask, because the mask and the default
                // button depend on _currentPage.
                _currentPage = ((Integer) _previousPages.pop()).intValue();
                updateButtonMask();
                pageCtlr = _pages.elementAt(_currentPage - 1); // 1
                                                                                   // based
                ((CardLayout) _wizardPagePanel.getLayout()).show(_wizardPagePanel,
                                                                 String.valueOf(_currentPage));
                pageCtlr.onSetActive();
                displayPageTitleAndIndexInfo(pageCtlr);
            }
        }
    }

    /**
     * The current page's onWizardNext result selects the move: 0 advances in order, a value from 1
     * to the page count jumps to that 1-based page, and any other value leaves the wizard where it
     * is. With 4 pages, 3 jumps to page 3 and 5 does nothing.
     */
    public void onWizardNext() {
        SCPageController pageCtlr = null;
        int oldPage = _currentPage;

        pageCtlr = _pages.elementAt(_currentPage - 1); // 1
                                                                           // based
        int result = pageCtlr.onWizardNext();

        if (result == 0) {
            // incrementPage in the base class advances _currentPage; when it returns false there
            // is no next page and the old page number is restored.
            if (super.incrementPage()) {

                updateButtonMask();
                
                ((CardLayout) _wizardPagePanel.getLayout()).show(_wizardPagePanel,
                                                                 String.valueOf(_currentPage));
                
                // now allow OnSetActive
                while (true) {

                    pageCtlr = _pages.elementAt(_currentPage - 1); // 1
                                                                                       // based
                    
                    if (pageCtlr.onSetActive())
                        break;
                    
                    if (!super.incrementPage()) {
                        
                        // problem - not all ok to move to next page - so back
                        // to the page we were on
                        _currentPage = oldPage; // it was selected before
                        ((CardLayout) _wizardPagePanel.getLayout()).show(_wizardPagePanel,
                                                                         String.valueOf(_currentPage));
                        return;
                    }

                    updateButtonMask();
                    ((CardLayout) _wizardPagePanel.getLayout()).show(_wizardPagePanel,
                                                                     String.valueOf(_currentPage));
                }

                pageCtlr = _pages.elementAt(_currentPage - 1); // 1
                                                                                   // based
                _previousPages.push(new Integer(oldPage));

                displayPageTitleAndIndexInfo(pageCtlr);
            }
            else
                _currentPage = oldPage;
        }
        else if (result > 0 && result < _pages.size() + 1) {
            _currentPage = result;
            pageCtlr = _pages.elementAt(_currentPage - 1); // 1
                                                                               // based
            if (!super.pagePreviouslyOpened(_currentPage)) {
                pageCtlr.onInitDialog();
                super.setPagePreviouslyOpened(_currentPage);
            }
            updateButtonMask();
            
            ((CardLayout) _wizardPagePanel.getLayout()).show(_wizardPagePanel,
                                                             String.valueOf(_currentPage));
            
            if (!pageCtlr.onSetActive()) {
                // don't move - stay on the previous page as the page refused activation
                _currentPage = oldPage; // it was selected before
                ((CardLayout) _wizardPagePanel.getLayout()).show(_wizardPagePanel,
                                                                 String.valueOf(_currentPage));
                return;
            }
            // only set the old page if this one moved ok - if not we stay on
            // this page
            _previousPages.push(new Integer(oldPage));
            displayPageTitleAndIndexInfo(pageCtlr);
        }
    }

    /**
     * A nonzero mask from the page is used as-is; a mask of 0 chooses defaults by position, so
     * with 3 pages, page 3 takes the last-page branch and page 2 the middle one.
     */
    private void updateButtonMask() {
        int iMask = _pages.elementAt(_currentPage - 1).getEnabledStandardButtons();

        if (iMask != 0)
            setEnabledStandardButtons(iMask);
        else if (_currentPage == 1) { // could still be 1 of 1!
            if (_currentPage == _pages.size())
                setEnabledStandardButtons(16777290); // cancel, help, finish
            else
                setEnabledStandardButtons(42); // cancel, help, next
        }
        else {
            // last page?
            if (_currentPage == _pages.size()) // 1 based
                setEnabledStandardButtons(16777306); // cancel, help, back, finish
            else
                setEnabledStandardButtons(58); // cancel, help, back, next
        }

        // The default (Enter) button is Finish on the last page and Next elsewhere, whatever the
        // mask enabled.
        if (_standardButtons) {
            if (_currentPage == _pages.size()) // 1 based
                _dialog.getRootPane().setDefaultButton(_finishButton);
            else
                _dialog.getRootPane().setDefaultButton(_nextButton);
        }
    }

    /**
     * Every page, in list order, must accept onWizardFinish, and then the dialog controller must
     * too; the first refusal re-enables Finish and keeps the dialog open. Only full acceptance
     * clears _closedByCancel and closes the dialog.
     */
    public void onWizardFinish() {
        SCPageController pageCtlr = null;

        _finishButton.setEnabled(false); // prevent double presses

        for (int i = 0; i < _pages.size(); i++) {
            pageCtlr = _pages.elementAt(i);
            if (!pageCtlr.onWizardFinish()) {
                _finishButton.setEnabled(true);
                return;
            }
        }

        if (_dialogController.onWizardFinish()) {
            super._closedByCancel = false;
            super.closeDialog();
        }
        else
            _finishButton.setEnabled(true);
    }

    /**
     * Detaches this listener from the index and standard buttons; the base release runs only when
     * render has created _dialog.
     */
    public void releaseResources() {
        _previousPages = null;

        if (_indexButtons != null) {
            for (int i = 0; i < _indexButtons.length; i++)
                _indexButtons[i].removeActionListener(this);

            _indexButtons = null;
        }

        if (null != _dialog) {
            if (_standardButtons) {
                _backButton.removeActionListener(this);
                _nextButton.removeActionListener(this);
                _finishButton.removeActionListener(this);
                _cancelButton.removeActionListener(this);

                if (_helpButtonUsed)
                    _helpButton.removeActionListener(this);
            }

            super.releaseResources();
        }
    }

    /**
     * Override of {@link ScjBaseDialog#windowOpened(WindowEvent)}.
     */
    public void windowOpened(WindowEvent e) {
        // Order matters: the header, index and history are set for the current page, then
        // onInitDialog runs and the page is marked opened so later jumps do not initialise it
        // again. Then come the mask, onSetActive (its result is ignored) and finally the card.
        SCPageController pageCtlr = _pages.elementAt(_currentPage - 1); // 1
                                                                                           // based

        displayPageTitleAndIndexInfo(pageCtlr);
        pageCtlr.onInitDialog();
        super.setPagePreviouslyOpened(_currentPage);
        updateButtonMask();
        pageCtlr.onSetActive();
        ((CardLayout) _wizardPagePanel.getLayout()).show(_wizardPagePanel,
                                                         String.valueOf(_currentPage));

        super.windowOpened(e);
    }

    /**
     * Override of
     * {@link ScjBaseDialog#actionPerformed(ActionEvent)}.
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {

        int i;

        if (_indexButtons != null) {
            for (i = 0; i < _indexButtons.length; i++) {
                if (e.getSource() == _indexButtons[i]) {
                    indexButtonPressed(_indexButtons[i].getText());
                    return;
                }
            }
        }

        if (_standardButtons) {
            if (e.getSource() == _backButton) {
                onWizardBack();
            }
            else if (e.getSource() == _nextButton) {
                // With _finishAsNext on the last page, Next has been relabelled Finish, so a press
                // finishes the wizard instead of advancing.
                if (_finishAsNext && _currentPage == _pages.size())
                    onWizardFinish();
                else
                    onWizardNext();
            }
            else if (e.getSource() == _finishButton) {
                onWizardFinish();
            }
            else if (e.getSource() == _cancelButton) {
                super.onCancel();
            }
            else if (e.getSource() == _helpButton) {
                super.onHelp();
            }
        }
        else if (e.getSource() == _invisibleCancelButton) {
            super.onCancel();
        }

        super.actionPerformed(e);
    }

    /**
     * Each button is enabled when its id bit is set in the mask. Next is relabelled on every call:
     * on the last page with _finishAsNext it follows the FINISH bit and may get the shield icon;
     * otherwise it follows the NEXT bit and its icon is cleared.
     */
    public void setEnabledStandardButtons(int mask) {
        if (_standardButtons) {

            int id = 0;

            id = SCDialogSupport.BACK_BUTTON;
            if ((mask & id) != 0)
                _backButton.setEnabled(true);
            else
                _backButton.setEnabled(false);

            if (_finishAsNext && _currentPage == _pages.size()) {

                String finishButtonString = _scjSession.getString("STR_WIZ_FINISH_BUTTON");

                _nextButton.setText(finishButtonString);

                id = SCDialogSupport.FINISH_BUTTON;
                if ((mask & id) != 0)
                    _nextButton.setEnabled(true);
                else
                    _nextButton.setEnabled(false);

                if (isVistaAdministrator())
                    _nextButton.setIcon(SCImageLoader.getImageIcon("vistashield", 1001));

            }
            else {

                String nextButtonString = _scjSession.getString("STR_WIZ_NEXT_BUTTON");

                _nextButton.setText(nextButtonString);

                id = SCDialogSupport.NEXT_BUTTON;
                if ((mask & id) != 0)
                    _nextButton.setEnabled(true);
                else
                    _nextButton.setEnabled(false);

                _nextButton.setIcon(null);
            }

            // The Finish button still follows the FINISH bit even while hidden by _finishAsNext.
            id = SCDialogSupport.FINISH_BUTTON;
            if ((mask & id) != 0)
                _finishButton.setEnabled(true);
            else
                _finishButton.setEnabled(false);

            id = SCDialogSupport.CANCEL_BUTTON;
            if ((mask & id) != 0)
                _cancelButton.setEnabled(true);
            else
                _cancelButton.setEnabled(false);

            if (_helpButtonUsed) {
                id = SCDialogSupport.HELP_BUTTON;
                if ((mask & id) != 0)
                    _helpButton.setEnabled(true);
                else
                    _helpButton.setEnabled(false);
            }
        }
    }

    /**
     * An unknown id, or HELP_BUTTON when no Help button exists, leaves the default button
     * unchanged; without standard buttons nothing happens.
     */
    public void setDefaultButtonById(int id) {
        if (_standardButtons) {

            if (id == SCDialogSupport.BACK_BUTTON)
                _dialog.getRootPane().setDefaultButton(_backButton);

            if (id == SCDialogSupport.NEXT_BUTTON)
                _dialog.getRootPane().setDefaultButton(_nextButton);

            if (id == SCDialogSupport.FINISH_BUTTON) {
                _dialog.getRootPane().setDefaultButton(_finishButton);
            }
            else if (id == SCDialogSupport.CANCEL_BUTTON)
                _dialog.getRootPane().setDefaultButton(_cancelButton);
            else if (id == SCDialogSupport.HELP_BUTTON) {
                if (_helpButtonUsed)
                    _dialog.getRootPane().setDefaultButton(_helpButton);
            }
        }
    }

    /**
     * Returns null when there are no standard buttons, when the id matches no constant, or when
     * Help is requested but was never created.
     */
    public SCButton getStandardButtonById(int id) {
        if (_standardButtons) {

            if (id == SCDialogSupport.BACK_BUTTON)
                return _backButton;

            if (id == SCDialogSupport.NEXT_BUTTON)
                return _nextButton;

            if (id == SCDialogSupport.FINISH_BUTTON) {
                return _finishButton;
            }
            else if (id == SCDialogSupport.CANCEL_BUTTON)
                return _cancelButton;

            else if (id == SCDialogSupport.HELP_BUTTON) {
                if (_helpButtonUsed)
                    return _helpButton;

                // if we didn't use this type of button on the dialog then we
                // cant return any button
                return null;
            }
        }

        return null;
    }

    /**
     * Gives the escape handling a cancel target in either layout: the real Cancel button, or the
     * invisible one created when there are no standard buttons.
     */
    protected SCButton getEscapeKeyButton() {

        SCButton escapeKeyButton;

        if (_standardButtons)
            escapeKeyButton = _cancelButton;
        else
            escapeKeyButton = _invisibleCancelButton;

        return escapeKeyButton;
    }

    /**
     * Takes effect only if called before render, which reads the flag while building and hiding
     * the buttons.
     */
    public void setFinishAsNext(boolean value) {
        _finishAsNext = value;
    }
}
