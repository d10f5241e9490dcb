package com.sybase.sqlanywhere.util;

import com.welredex.textCompleter.SCEditorWithTextCompleter;
import com.sybase.central.editor.JavaParser;
import com.sybase.central.editor.Parser;
import com.sybase.central.editor.WsqlParser;
import com.sybase.customization.CustomizationPage;
import com.sybase.sqlanywhere.lang.SQLAnyResourceBundle;
import com.sybase.util.ClipboardManager;
import com.sybase.util.SybMenuItem;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Proxy;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.undo.UndoManager;

/**
 * SQLAnywhere specific SCEditor.
 */
public class SQLAnyEditor
extends SCEditorWithTextCompleter {
  /**
   * Default toolkit.
   */
  private static final Toolkit TOOLKIT;
  /**
   * Texts of the editor's popup menu.
   */
  private static final ResourceBundle BUNDLE =
    ResourceBundle.getBundle(SQLAnyResourceBundle.class.getName());
  //
  // Member Data
  //
  /** Generator class for creating popup menu. */
  private SQLAnyEditorPopupMenuGenerator _popupMenuGenerator;
  /** Scroll pane where the editor resides. */
  private JScrollPane _scrollPane;

  /* Static initialization. */
  static {
    TOOLKIT = Toolkit.getDefaultToolkit();
  }

  /**
   * Creates a new under-configured instance of
   * {@link com.sybase.sqlanywhere.util.SQLAnyEditor}
   * which allows for undo, redo, cut, copy, paste and print operations.
   */
  public SQLAnyEditor() {
    this(true, null);
  }

  /**
   * Creates a new under-configured instance of
   * {@link com.sybase.sqlanywhere.util.SQLAnyEditor}
   * which allows for undo, redo, cut, copy, paste and print operations.
   *
   * @param wsql True if WSQL parser is desired.  False for JAVA parser.
   */
  public SQLAnyEditor(boolean wsql) {
    this(wsql, null);
  }

  /**
   * Creates a new under-configured instance of
   * {@link com.sybase.sqlanywhere.util.SQLAnyEditor}
   * which allows for undo, redo, cut, copy, paste and print operations.
   *
   * @param generator The popup menu generator for the editor's popup menu.
   */
  public SQLAnyEditor(SQLAnyEditorPopupMenuGenerator generator) {
    this(true, generator);
  }

  /**
   * Creates a new under-configured instance of
   * {@link com.sybase.sqlanywhere.util.SQLAnyEditor}
   * which allows for undo, redo, cut, copy, paste and print operations.
   *
   * @param wsql True if WSQL parser is desired.  False for JAVA parser.
   * @param generator The popup menu generator for the editor's popup menu.
   */
  public SQLAnyEditor(
    boolean wsql,
    SQLAnyEditorPopupMenuGenerator generator) {
    // The generator is stored before _init so it is in place by the time setEditorType runs.
    _popupMenuGenerator = generator;
    _init(wsql ? (Parser) WsqlParser.getInstance() :
      JavaParser.getInstance());
  }

  /**
   * Creates a new configured instance of
   * {@link com.sybase.sqlanywhere.util.SQLAnyEditor} with the given
   * {@link com.sybase.central.editor.Parser}.
   *
   * @param parser The editor's parser.
   */
  public SQLAnyEditor(Parser parser) {
    _init(parser);
  }

  /**
   * Helper method that initializes the receiver.
   *
   * @param parser The editor's parser.
   */
  private void _init(Parser parser) {
    // The editor creates its own scroll pane; callers add getScrollPane() to a layout rather than
    // the editor itself.
    _scrollPane = new JScrollPane(this);

    setEditorType(parser);
    // Ctrl+Z and Ctrl+Y undo and redo as the popup menu's items do.
    getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK), "undo");
    getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_DOWN_MASK), "redo");
    getActionMap().put("undo", new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        if(canUndo()) {
          undo();
        }
      }
    });
    getActionMap().put("redo", new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        if(canRedo()) {
          redo();
        }
      }
    });
  }

  /**
   * Returns the scroll pane in which this editor resides.
   * @return The scroll pane in which this editor resides.
   */
  public JScrollPane getScrollPane() {
    return _scrollPane;
  }

  /**
   * Answers but does not set a boolean to indicate whether there is
   * an operation that can be undone.
   *
   * @return <code>true</code> if there is an operation that can
   * be undone; <code>false</code> otherwise.
   */
  public boolean canUndo() {
    // A disabled or read-only editor reports nothing to undo, even when the manager holds edits.
    if(!isEnabled() || !isEditable()) {
      return false;
    }
    UndoManager manager = getUndoManager();

    return((manager != null) ? manager.canUndo() : false);
  }

  /**
   * Answers but does not set a boolean to indicate whether there is
   * an operation that can be redone.
   *
   * @return <code>true</code> if there is an operation that can
   * be redone; <code>false</code> otherwise.
   */
  public boolean canRedo() {
    if(!isEnabled() || !isEditable()) {
      return false;
    }
    UndoManager manager = getUndoManager();

    return((manager != null) ? manager.canRedo() : false);
  }

  /**
   * Returns but does not set a boolean to indicate whether the receiver
   * can currently execute a <code>cut</code>, <code>copy</code> or
   * <code>delete</code> operation.
   *
   * @return True if a cut/copy/delete operation can be performed.
   */
  public boolean canCutCopyDelete() {
    // Copy needs only a non-empty selection, so it stays available in a read-only or disabled
    // editor, unlike cut and delete.
    return(getSelectionStart() < getSelectionEnd());
  }

  /**
   * Returns but does not set a boolean to indicate whether the receiver
   * can currently execute a <code>cut</code> or <code>delete</code>
   * operation.
   *
   * @return True if a cut/delete operation can be performed.
   */
  public boolean canCutOrDelete() {
    if(!isEnabled() || !isEditable()) {
      return false;
    }

    return(getSelectionStart() < getSelectionEnd());
  }

  /**
   * Returns but does not set a boolean to indicate whether the receiver
   * can currently execute a <code>copy</code> operation.
   *
   * @return True if a copy operation can be performed; false otherwise.
   */
  public boolean canCopy() {
    return (getSelectionStart() < getSelectionEnd());
  }

  /**
   * Answers but does not set a boolean to indicate whether the receiver
   * can execute a <code>paste</code> operation.
   *
   * @return <code>true</code> if the receiver can execute a
   *      <code>paste</code> operation; <code>false</code> otherwise.
   */
  public boolean canPaste()  {
    ClipboardManager content;
    Transferable data;

    // Paste is offered only when the editor is enabled and editable and the system clipboard holds
    // content that supports the string flavour; a null clipboard wrapper or null contents give
    // false.
    return (isEnabled() &&
            isEditable() &&
            (((content =
               ClipboardManager.getContents(TOOLKIT.getSystemClipboard())) !=
             null) &&
             ((data = content.contents) != null) &&
             data.isDataFlavorSupported(DataFlavor.stringFlavor)));
  }

  /**
   * Executes an <code>undo</code> operation if the receiver can be
   * <code>undone</code>.
   */
  public void undo() {
    // Unlike canUndo, this does not check enabled or editable state.
    UndoManager manager = getUndoManager();

    if((manager != null) && manager.canUndo()) {
      manager.undo();
    }
  }

  /**
   * Executes a <code>redo</code> operation if the receiver can be
   * <code>redone</code>.
   */
  public void redo() {
    UndoManager manager = getUndoManager();

    if((manager != null) && manager.canRedo()) {
      manager.redo();
    }
  }

  @Override
  public void destroy() {
    // References are cleared before the superclass teardown runs.
    _popupMenuGenerator = null;
    _scrollPane = null;
    super.destroy();
  }

  @Override
  public JPopupMenu getPopupMenu() {
    // A supplied generator fully replaces the inherited popup menu.
    if(_popupMenuGenerator != null) {
      return _popupMenuGenerator.getEditorPopupMenu();
    }
    // Otherwise Undo and Redo come first, above the inherited cut, copy and paste.
    JPopupMenu menu = super.getPopupMenu();
    SybMenuItem undoItem = new SybMenuItem(BUNDLE.getString("EDITOR_MENU_UNDO"));
    undoItem.addActionListener(getActionMap().get("undo"));
    undoItem.setEnabled(canUndo());
    SybMenuItem redoItem = new SybMenuItem(BUNDLE.getString("EDITOR_MENU_REDO"));
    redoItem.addActionListener(getActionMap().get("redo"));
    redoItem.setEnabled(canRedo());
    menu.insert(undoItem, 0);
    menu.insert(redoItem, 1);
    menu.insert(new JPopupMenu.Separator(), 2);
    return menu;
  }

  /**
   * Obtains the <code>CustomizationPage</code>s used to customize this
   * editor for the specified parser, wrapped in help-aware proxies when
   * the editor resides in a frame.
   *
   * @return the customization pages.
   */
  @Override
  public CustomizationPage[] getCustomizationPages() {
    CustomizationPage[] pages = super.getCustomizationPages();

    if(pages != null) {
      Frame parent = (Frame)SwingUtilities.getAncestorOfClass(Frame.class,
        this);

      // Pages are wrapped only when a Frame ancestor exists, because the proxy needs a window to
      // show help in; otherwise they are returned unchanged.
      if(parent != null) {
        for(int i = 0; i < pages.length; i++) {
          // Each proxy implements only CustomizationPage, so callers cannot cast a wrapped page
          // back to its concrete class.
          pages[i] = (CustomizationPage)Proxy.newProxyInstance(
            pages[i].getClass().getClassLoader(),
            new Class[]{ CustomizationPage.class },
            new SQLAnyEditorCustomizationPageProxy(pages[i], parent));
        }
      }
    }

    return pages;
  }
}
