package com.sybase.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * Extends JOptionPane to provide support for enabling/disabling alt-key-less
 * mnemonics.  By default alt-key-less mnemonics are disabled on any dialog 
 * containing an input or text area. Setting the areAltKeylessMnemonicsEnabled
 * flag is necessary when adding new controls to an existing dialog.
 * <p>
 <b>Alt-key-less mnemonics overview</b> <br>
 Alt-key-less mnemonics allow button activation in
 dialogs without having to press the alt key. It's tricky since typing button
 mnemonic characters within dialogs should not trigger button actions when
 the mnemonics are pressed within, for example, edit fields. So, these
 shortcuts are only enabled when edit fields are not active inside any such
 dialog.
 */

public class SybOptionPane extends JOptionPane {

    /**
     * True if button mnemonics work without the alt key.
     */
    protected boolean _areAltKeylessMnemonicsEnabled;

    /**
     * Use SybOptionPane instead of JOptionPane for the convenience of
     * automatically setting setAltKeylessMnemonicsEnabled() to the right
     * value:
     * <ul>
     * <li> if the optionpane contains an input or textarea, set
     *      setAltKeylessMnemonicsEnabled(false).
     * <li> if it doesn't contain an input or textarea, set
     *      setAltKeylessMnemonicsEnabled(true).
     * </ul>
     * @see JOptionPane
     */
    public static String showInputDialog(Object message) throws HeadlessException {
        // Passing a null parent makes the dialog hang off the shared root frame, and the title and
        // locale then come from the default locale.
        return showInputDialog(null, message);
    }

    /**
     * Shows a question-message dialog requesting input from the user and
     * parented to the root frame. The input value will be initialized to
     * <code>initialSelectionValue</code>.
     * <p>
     * Use SybOptionPane instead of JOptionPane for the convenience of
     * automatically setting setAltKeylessMnemonicsEnabled() to the right
     * value:
     * <ul>
     * <li> if the optionpane contains an input or textarea, set
     *      setAltKeylessMnemonicsEnabled(false).
     * <li> if it doesn't contain an input or textarea, set
     *      setAltKeylessMnemonicsEnabled(true).
     * </ul>
     * @see JOptionPane
     */
    public static String showInputDialog(Object message, Object initialSelectionValue) {
        return showInputDialog(null, message, initialSelectionValue);
    }

    /**
     * Shows a question-message dialog requesting input from the user
     * parented to <code>parentComponent</code>.
     */
    public static String showInputDialog(Component parentComponent, Object message)
            throws HeadlessException {
        // The title is looked up in the parent's locale when there is a parent, so the same
        // message can get a differently worded title depending on where it is shown.
        return showInputDialog(parentComponent, message,
                UIManager.getString("OptionPane.inputDialogTitle",
                        (parentComponent == null) ? Locale.getDefault() : parentComponent.getLocale()),
                QUESTION_MESSAGE);
    }

    /**
     * Shows a question-message dialog requesting input from the user
     * parented to <code>parentComponent</code>. The input value will be
     * initialized to <code>initialSelectionValue</code>.
     */
    public static String showInputDialog(Component parentComponent, Object message,
                                         Object initialSelectionValue) {
        return (String) showInputDialog(parentComponent, message,
                UIManager.getString("OptionPane.inputDialogTitle",
                        (parentComponent == null) ? Locale.getDefault() : parentComponent.getLocale()),
                QUESTION_MESSAGE, null, null, initialSelectionValue);
    }

    /**
     * Shows a dialog requesting input from the user parented to
     * <code>parentComponent</code> with the given title and message type.
     */
    public static String showInputDialog(Component parentComponent, Object message,
                                         String title, int messageType)
            throws HeadlessException {
        return (String) showInputDialog(parentComponent, message, title,
                messageType, null, null, null);
    }

    /**
     * Brings up a dialog requesting input from the user, optionally
     * offering a list of selection values.
     *
     * @return the user's input, or <code>null</code> if the user
     *         canceled the input
     */
    public static Object showInputDialog(Component parentComponent,
                                         Object message, String title, int messageType, Icon icon,
                                         Object[] selectionValues, Object initialSelectionValue)
            throws HeadlessException {
        // The pane is built as OK_CANCEL with no custom options. The constructor then runs
        // _init(), which checks only the message for text input, before setWantsInput adds the
        // text field, so alt-keyless mnemonics are switched off explicitly afterwards.
        SybOptionPane pane = new SybOptionPane(message, messageType,
                OK_CANCEL_OPTION, icon, null, null);

        pane.setWantsInput(true);
        pane.setAltKeylessMnemonicsEnabled(false);
        pane.setSelectionValues(selectionValues);
        pane.setInitialSelectionValue(initialSelectionValue);
        pane.setComponentOrientation
                (((parentComponent == null) ?
                        getRootFrame() : parentComponent).getComponentOrientation());

        // createDialog must come before selectInitialValue, because focus can only be requested
        // once the pane sits inside a window.
        JDialog dialog = pane.createDialog(parentComponent, title);

        pane.selectInitialValue();
        dialog.setVisible(true);
        // setVisible blocks for modal dialogs, so dispose runs only after the user has closed the
        // dialog.
        dialog.dispose();

        Object value = pane.getInputValue();

        // Closing through the window frame leaves the value UNINITIALIZED_VALUE, and that is
        // reported to callers as null, the same as cancel.
        if (value == UNINITIALIZED_VALUE) {
            return null;
        }
        return value;
    }

    /**
     * Brings up an information-message dialog titled "Message".
     */
    public static void showMessageDialog(Component parentComponent,
                                         Object message) throws HeadlessException {
        showMessageDialog(parentComponent, message,
                UIManager.getString("OptionPane.messageDialogTitle",
                        (parentComponent == null) ? Locale.getDefault() : parentComponent.getLocale()),
                INFORMATION_MESSAGE);
    }

    /** Brings up a dialog that
     * displays a message using a default
     * icon determined by the <code>messageType</code> parameter.
     *
     * @param parentComponent  determines the <code>Frame</code>
     *                  in which the dialog is displayed; if
     *                  <code>null</code>, or if the
     *                  <code>parentComponent</code> has no
     *                  <code>Frame</code>, a
     *                  default <code>Frame</code> is used
     * @param message   the <code>Object</code> to display
     * @param title     the title string for the dialog
     * @param messageType the type of message to be displayed:
     *                  <code>ERROR_MESSAGE</code>,
     *                  <code>INFORMATION_MESSAGE</code>,
     *                  <code>WARNING_MESSAGE</code>,
     *                  <code>QUESTION_MESSAGE</code>,
     *                  or <code>PLAIN_MESSAGE</code>
     * @exception HeadlessException if GraphicsEnvironment.isHeadless()
     *                              returns true.
     *
     * @see #showMessageDialog
     * @see java.awt.GraphicsEnvironment#isHeadless
     */
    public static void showMessageDialog(Component parentComponent,
                                         Object message,
                                         String title, int messageType)
            throws HeadlessException {
        showMessageDialog(parentComponent, message, title, messageType, null);
    }

    /**
     * Brings up a dialog displaying a message, specifying all parameters.
     */
    public static void showMessageDialog(Component parentComponent,
                                         Object message,
                                         String title, int messageType, Icon icon)
            throws HeadlessException {
        showOptionDialog(parentComponent, message, title, DEFAULT_OPTION,
                messageType, icon, null, null);
    }

    /**
     * Convenience method to request a YES / NO / CANCEL answer from the user with
     *  the dialog's title set to <code>"Select an Option"</code>. The dialog then calls 
     * <code>showConfirmDialog</code> with a  <code>YES_NO_CANCEL_OPTION</code> button and a
     *  <code>QUESTION_MESSAGE</code> message type.
     * <p>
     * Use SybOptionPane instead of JOptionPane for the convenience of
     * automatically setting setAltKeylessMnemonicsEnabled() to the right
     * value:
     * <ul>
     * <li> if the optionpane contains an input or textarea, set
     *      setAltKeylessMnemonicsEnabled(false).
     * <li> if it doesn't contain an input or textarea, set
     *      setAltKeylessMnemonicsEnabled(true).
     * </ul>
     * @see JOptionPane
     */
    public static int showConfirmDialog(Component parentComponent, Object message)
            throws HeadlessException {
        return showConfirmDialog(parentComponent, message,
                UIManager.getString("OptionPane.titleText"),
                YES_NO_CANCEL_OPTION);
    }

    /**
     * Brings up a question-message dialog where the number of choices is
     * determined by the <code>optionType</code> parameter.
     */
    public static int showConfirmDialog(Component parentComponent,
                                        Object message, String title, int optionType)
            throws HeadlessException {
        return showConfirmDialog(parentComponent, message, title, optionType,
                QUESTION_MESSAGE);
    }

    /**
     * Brings up a dialog where the number of choices is determined by the
     * <code>optionType</code> parameter and the icon by the
     * <code>messageType</code> parameter.
     */
    public static int showConfirmDialog(Component parentComponent,
                                        Object message, String title, int optionType,
                                        int messageType) throws HeadlessException {
        return showConfirmDialog(parentComponent, message, title, optionType,
                messageType, null);
    }

    /**
     * Brings up a dialog with a specified icon, where the number of choices
     * is determined by the <code>optionType</code> parameter.
     */
    public static int showConfirmDialog(Component parentComponent,
                                        Object message, String title, int optionType,
                                        int messageType, Icon icon) throws HeadlessException {
        return showOptionDialog(parentComponent, message, title, optionType,
                messageType, icon, null, null);
    }

    /** Brings up a dialog with a specified icon, where
     *  the initial choice is determined by the <code>initialValue</code> 
     *   parameter and the number of choices is determined by the <code>optionType</code> parameter. 
     * <p>
     * If <code>optionType</code> is <code>YES_NO_OPTION</code>,
     * or <code>YES_NO_CANCEL_OPTION</code>
     * and the <code>options</code> parameter is <code>null</code>,
     * then the options are
     * supplied by the look and feel. 
     *
     *  
     * @param parentComponent
     *    the parent <code>Component</code> for the dialog
     * @param message
     *    the <code>Object</code> to display
     * @param title
     *   the title string for the dialog
     * @param optionType 
     *   an int designating the options available on the dialog:
     *   <code>YES_NO_OPTION</code>, or
     *   <code>YES_NO_CANCEL_OPTION</code>
     *   <code>OK_CANCEL_OPTION</code>
     * @param messageType the type of message to be displayed:
     *  <code>ERROR_MESSAGE</code>,
     *  <code>INFORMATION_MESSAGE</code>,
     *  <code>WARNING_MESSAGE</code>,
     *  <code>QUESTION_MESSAGE</code>,
     *  or <code>PLAIN_MESSAGE</code>
     * @param icon       the icon to display in the dialog
     *
     * @returns an int indicating the option
     *          selected by the user.
     * @see #showOptionDialog
     * @exception HeadlessException if GraphicsEnvironment.isHeadless()
     *                              returns true.
     * @see java.awt.GraphicsEnvironment#isHeadless
     */
    public static int showOptionDialog(Component parentComponent,
                                       Object message, String title, int optionType,
                                       int messageType, Icon icon, SybButton[] buttons,
                                       KeyStroke[] keys, 
                                       SybButton initialSelection) {
        // The buttons are used both as the option values and as the key targets. A null buttons
        // array throws at the loop below, and a null keys array only skips the key bindings.
        final SybOptionPane jop;
        jop = new SybOptionPane(message, messageType, optionType, icon, buttons, initialSelection);
        jop.setInitialValue(initialSelection);
        jop.setComponentOrientation
                (((parentComponent == null) ?
                        getRootFrame() : parentComponent).getComponentOrientation());

        final JDialog dialog = jop.createDialog(parentComponent, title);

        jop.selectInitialValue();

        // Each keystroke keys[j] is mapped to the action name "j" on every button. Pressing that
        // key clicks buttons[j], whichever button has focus. With keys of length 3, for example,
        // three bindings go on every button.
        for (int i=0; i < buttons.length; i++) {
            final int index = i;
            if (keys != null) {
                for (int j=0; j < keys.length; j++) {
                    final int keynum = j;
                    // This binding sits in the default WHEN_FOCUSED input map, so the key works
                    // only while one of the buttons owns focus.
                    buttons[index].getInputMap().put(keys[j], String.valueOf(j));
                    buttons[index].getActionMap().put(String.valueOf(j), new Action()  {
                        public Object getValue(String key) {
                            return String.valueOf(keynum);
                        }
                        public boolean isEnabled() {
                            return true;
                        }
                        public void setEnabled(boolean b) {
                        }
                        public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
                        }
                        public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
                        }
                        public void actionPerformed(ActionEvent ae) {
                            // The action command is taken to be the index j. If keys is longer
                            // than buttons, parseInt gives an index past the end, and the click
                            // fails with ArrayIndexOutOfBoundsException.
                            buttons[Integer.parseInt(ae.getActionCommand())].doClick();
                        }
                        public void putValue(String key, Object value) {
                        }
                    });
                }
            }
            
            // The chosen button's index is stored as a String value. The result parsing below
            // relies on that format.
            buttons[index].addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent ae) {
                   jop.setValue(String.valueOf(index));
                   dialog.setVisible(false);
               } 
            });
        }
        // This call blocks until the dialog is hidden, either by a button listener or by closing
        // the window.
        dialog.setVisible(true);
        
        // remove listeners
        for (int i=0; i < buttons.length; i++) {
            if (keys != null) {
                for (int j=0; j < keys.length; j++) {
                    buttons[i].getInputMap().remove(keys[j]);
                    buttons[i].getActionMap().remove(String.valueOf(j));
                }
            }
            // Every action listener is removed, including any the caller added before the call, so
            // the same SybButton objects can be passed in again without collecting duplicate
            // handlers.
            ActionListener[] listeners = buttons[i].getActionListeners();
            for (int k=0; k < listeners.length; k++) {
                buttons[i].removeActionListener(listeners[k]);
            }
        }

        dialog.dispose();

        // A null or non-String value means the dialog was closed without pressing a button, and
        // that maps to -1.
        if (!(jop.getValue() instanceof String)) {
            return -1;
        } else {
            // Only a String index stored by the button listeners reaches this point.
            return Integer.parseInt((String) jop.getValue());
        }
    }

    /** Brings up a dialog with a specified icon, where
     *  the initial choice is determined by the <code>initialValue</code> parameter and
     *  the number of choices is determined by the <code>optionType</code> parameter.
     * <p>
     * If <code>optionType</code> is <code>YES_NO_OPTION</code>,
     * or <code>YES_NO_CANCEL_OPTION</code>
     * and the <code>options</code> parameter is <code>null</code>,
     * then the options are
     * supplied by the look and feel. 
     *
     * @param parentComponent
     *    the parent <code>Component</code> for the dialog
     * @param message
     *    the <code>Object</code> to display
     * @param title
     *    the title string for the dialog
     * @param optionType an int designating the options available on the dialog:
     *   <code>YES_NO_OPTION</code>, or
     *   <code>YES_NO_CANCEL_OPTION</code>
     *  @param messageType the type of message to be displayed:
     *  <code>ERROR_MESSAGE</code>,
     *  <code>INFORMATION_MESSAGE</code>,
     *  <code>WARNING_MESSAGE</code>,
     *  <code>QUESTION_MESSAGE</code>,
     *  or <code>PLAIN_MESSAGE</code>
     * @param icon       the icon to display in the dialog
     *
     * @returns an int indicating the option
     *          selected by the user.
     * @see #showOptionDialog
     * @exception HeadlessException if GraphicsEnvironment.isHeadless()
     *                              returns true.
     * @see java.awt.GraphicsEnvironment#isHeadless
     */
    public static int showOptionDialog(Component parentComponent,
                                       Object message, String title, int optionType,
                                       int messageType, Icon icon, Object[] options,
                                       Object initialValue) {
        final SybOptionPane jop;
        jop = new SybOptionPane(message, messageType, optionType, icon, options, initialValue);
        jop.setInitialValue(initialValue);
        jop.setComponentOrientation
                (((parentComponent == null) ?
                        getRootFrame() : parentComponent).getComponentOrientation());

        final JDialog dialog = jop.createDialog(parentComponent, title);
      

        jop.selectInitialValue();
        dialog.setVisible(true);

        dialog.dispose();

        Object selectedValue = jop.getValue();

        // A null value means the dialog was closed without a choice, and that is reported as -1.
        if(selectedValue == null)
            return -1;
        // With no custom options, the look and feel buttons store an Integer constant such as
        // YES_OPTION, and that constant is returned as it is.
        if(options == null) {
            if(selectedValue instanceof Integer)
                return ((Integer)selectedValue).intValue();
            return -1;
        }
        // With custom options, the position of the first option equal to the value is returned.
        // Duplicate options therefore always resolve to the lower index, and a null entry in
        // options throws.
        for(int counter = 0, maxCounter = options.length;
            counter < maxCounter; counter++) {
            if(options[counter].equals(selectedValue))
                return counter;
        }
        return -1;
    }


    // *****************************
    // ******* Constructors ********
    // *****************************

    public SybOptionPane() {

    }

    /**
     * Every constructor except the no-argument one calls _init() after super. This means the
     * mnemonic flag is computed only from the message passed at construction time.
     */
    public SybOptionPane(Object message) {
        super(message);
        _init();
    }

    public SybOptionPane(Object message, int messageType) {
        super(message, messageType);
        _init();
    }

    public SybOptionPane(Object message, int messageType, int optionType) {
        super(message, messageType, optionType);
        _init();
    }

    public SybOptionPane(Object message, int messageType, int optionType,
                         Icon icon) {
        super(message, messageType, optionType, icon);
        _init();
    }

    public SybOptionPane(Object message, int messageType, int optionType, Icon icon, Object options[]) {
        super(message, messageType, optionType, icon, options);
        _init();
    }

    public SybOptionPane(Object message, int messageType, int optionType,
                         Icon icon, Object options[], Object initialValue) {
        super(message, messageType, optionType, icon, options, initialValue);
        _init();
    }

    // ****************************************************************
    // ******* Methods for setting and getting alt-key-less focus ******
    // ****************************************************************

    private void _init() {
        // we need setAltKeylessMnemonicsEnabled() to be set to true if option
        // pane _doesn't_ contain edit fields since: a) people expect
        // mnemonic-less buttons to be activated with first key press and b)
        // in this case the base class BasicOptionPaneUI.enableInputMethods()
        // will be used and alt-key mnemonics will be enabled.
        _areAltKeylessMnemonicsEnabled = !allowsTextInput(message);
    }

    /**
     * The search walks nested Containers depth first and stops at the first match. Lists, tables
     * and trees count too, since typing in them is also captured as input. A plain String message
     * is not a Container, so it yields false.
     */
    private boolean allowsTextInput(Object o) {

        int i = 0, j = 0;
        if (o instanceof JTextComponent || o instanceof TextComponent ||
                o instanceof JList || o instanceof JTable || o instanceof JTree) {
            return true;
        } else if (o instanceof Container) {
            Container container = (Container) o;
            int compCount = container.getComponentCount();
            for (i = 0, j = compCount; i < j; ++i) {
                if (allowsTextInput(container.getComponent(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true if alt-keyless mnemonics are set. <br>
     *
     * Generally, this value should be set to false if the dialog box
     * contains a text field, for example, and true if it doesn't.
     * Setting it to false prevents the dialog from beeping when
     * alphanumeric characters are typed.
     * <p>
     *
     * Returns true by default if there is just a message in the dialog.
     * Returns false by default if a message and a text field are present.
     *
     * <p>
     * @return true - if mnemonic characters used without alt key work,
     *         false - otherwise.
     *
     */

    public boolean areAltKeylessMnemonicsEnabled() {
        return _areAltKeylessMnemonicsEnabled;
    }

    /**
     * Sets if alt-keyless mnemonics should be set. <br>
     * <p>
     * Generally, this value is set to false if the dialog box
     * contains a text field, for example, in order to prevent the
     * dialog from beeping when alphanumeric characters are typed.
     * <p>
     *
     * Default: true if there is just a message in the dialog. Returns
     * false by default if a message and a text field are present.
     *
     * <p>
     * @param enabled if true, then mnemonic characters will work
     *        without the alt key, otherwise they will not.
     *
     * @see Component#processKeyEvent
     * @see #areAltKeylessMnemonicsEnabled()
     *
     */

    public void setAltKeylessMnemonicsEnabled(boolean enabled) {
        _areAltKeylessMnemonicsEnabled = enabled;
    }

    /**
     * This overrides the base pane's effectively unlimited line length, so long plain-text
     * messages wrap at 72 characters.
     */
    public int getMaxCharactersPerLineCount() {
        return 72;
    }

    public JDialog createDialog(Component parentComponent, String title)
            throws HeadlessException {
        // The parent chain is walked up to a Frame or Dialog. The cast below assumes any non-Frame
        // result is a Dialog.
        final Window window = SybOptionPane.getWindowForComponent(parentComponent);
        final JDialog dialog;
        if (window instanceof Frame) {
            // DOCUMENT_MODAL blocks only the parent's window hierarchy, not every window in the
            // application.
            dialog = new JDialog((Frame) window, title, Dialog.ModalityType.DOCUMENT_MODAL);
        } else {
            dialog = new JDialog((Dialog) window, title, Dialog.ModalityType.DOCUMENT_MODAL);
        }

        dialog.setComponentOrientation(this.getComponentOrientation());
        Container contentPane = dialog.getContentPane();

        contentPane.setLayout(new BorderLayout());
        contentPane.add(this, BorderLayout.CENTER);
        dialog.setResizable(false);
        dialog.pack();

        // If the owner frame is iconified, centering on it would place the dialog off-screen or at
        // the icon, so the dialog is centered on the screen instead.
        if (window instanceof Frame && (((Frame) window).getExtendedState() & Frame.ICONIFIED) != 0) {
            dialog.setLocationRelativeTo(null);
        } else {
            dialog.setLocationRelativeTo(parentComponent);
        }

        final WindowAdapter windowlistener = new WindowAdapter() {

            // The initial value is selected only on the first focus gain. Later refocusing does
            // not reset a selection the user changed.
            private boolean got_focus = false;

            public void windowClosing(WindowEvent we) {
                // A null value marks a close with no choice. The property listener below ignores
                // null, so the default close operation hides the dialog.
                setValue(null);
            }

            public void windowGainedFocus(WindowEvent we) {
                if (!got_focus) {
                    selectInitialValue();
                    got_focus = true;
                }
            }
        };

        dialog.addWindowListener(windowlistener);
        dialog.addWindowFocusListener(windowlistener);

        dialog.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent ce) {
                // The value is reset on each show, so a dialog that is shown again does not
                // immediately reuse an earlier answer.
                setValue(JOptionPane.UNINITIALIZED_VALUE);
            }
        });

        // This listener is added to the pane on every createDialog call. Creating dialogs
        // repeatedly from the same pane therefore accumulates listeners.
        addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                // Let the defaultCloseOperation handle the closing
                // if the user closed the window without selecting a button
                // (newValue = null in that case).  Otherwise, close the dialog.
                if (dialog.isVisible() && event.getSource() == SybOptionPane.this && (event.getPropertyName().equals(VALUE_PROPERTY)) && event.getNewValue() != null && event.getNewValue() != JOptionPane.UNINITIALIZED_VALUE) {
                    dialog.setVisible(false);
                }
            }
        });

        return dialog;
    }


    static Window getWindowForComponent(Component parentComponent)
            throws HeadlessException {
        // A null parent, or a parent chain with no Frame or Dialog, falls back to the shared root
        // frame.
        if (parentComponent == null)
            return JOptionPane.getRootFrame();
        if (parentComponent instanceof Frame || parentComponent instanceof Dialog)
            return (Window) parentComponent;
        return getWindowForComponent(parentComponent.getParent());
    }

}
