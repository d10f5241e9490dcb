package com.sybase.sqlanywhere.util;

import com.sybase.sqlanywhere.lang.SQLAnyResourceBundle;
import com.sybase.util.ImageLoader;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybTextArea;
import com.sybase.util.SybTitledPanelCloseEvent;
import com.sybase.util.SybTitledPanelCloseListener;
import com.sybase.util.SybToolBarButton;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Component that houses a name, icon and description of some other component.
 * This panel provide the same display functionality as the description panel
 * used in the Preferences and Assistant displays.
 */
public class SQLAnyDescriptionPanel
extends SQLAnyGridBagPanel
implements ActionListener {
  //
  // Message Bundle
  //
  private static final ResourceBundle BUNDLE;
  //
  // Constants
  //
  private static final int DEFAULT_ROW_COUNT = 4;
  private static final int VERT_SPACING = 8;
  //
  // Member Data
  //
  private Vector<SybTitledPanelCloseListener> _closeListeners;
  private boolean _showCloseButton;
  private SybLabel _nameLabel;
  private SybTextArea _descriptionTextArea;
  private JScrollPane _descriptionScrollPane;
  private SybLabel _instructionsLabel;
  private SybButton _closeButton;

  // Static initialization.
  static {
    BUNDLE = ResourceBundle.getBundle(SQLAnyResourceBundle.class.getName());
  }

  /**
   * Constructs a {@code SQLAnyDescriptionPanel} with default settings.
   */
  public SQLAnyDescriptionPanel() {
    this(false, DEFAULT_ROW_COUNT);
  }

  /**
   * Constructs a {@code SQLAnyDescriptionPanel} with the given
   * {@code flag} as to whether a close button is desired plus the default
   * number of rows.
   *
   * @param showCloseButton Flag whether to include a close button on the
   * panel.
   */
  public SQLAnyDescriptionPanel(boolean showCloseButton) {
    this(showCloseButton, DEFAULT_ROW_COUNT);
  }

  /**
   * Constructs a {@code SQLAnyDescriptionPanel} with the given
   * {@code flag} as to whether a close button is desired plus the given
   * number of rows.
   *
   * @param showCloseButton Flag whether to include a close button on the
   * panel.
   * @param rowCount The number of rows of text to display by default.
   */
  public SQLAnyDescriptionPanel(boolean showCloseButton, int rowCount) {
    _closeListeners = new Vector<SybTitledPanelCloseListener>();
    _showCloseButton = showCloseButton;
    this.setBorder(BorderFactory.createEtchedBorder());

    _nameLabel = new SybLabel() {
    };
    // A single space keeps the label at its text height before a name is set.
    _nameLabel.setText(" ");
    Font font = _nameLabel.getFont();
    _nameLabel.setFont(font.deriveFont(Font.BOLD));

    // The placeholder of four blank lines gives the area a non-empty initial text; the visible
    // height still comes from rowCount, at 30 columns wide.
    _descriptionTextArea = new SybTextArea(" \n \n \n ", rowCount, 30);
    _descriptionTextArea.setTabMovesFocus(false);
    // Disabled and non-editable, the area acts as a wrapped label; the disabled text colour is set
    // to the label's foreground so the text does not look greyed out.
    _descriptionTextArea.setEnabled(false);
    _descriptionTextArea.setEditable(false);
    _descriptionTextArea.setLineWrap(true);
    _descriptionTextArea.setWrapStyleWord(true);
    _descriptionTextArea.setFont(font);
    _descriptionTextArea.setDisabledTextColor(_nameLabel.getForeground());
    _descriptionTextArea.setBackground(_nameLabel.getBackground());
    // Non-opaque area, viewport and scroll pane let the panel's background show through.
    _descriptionTextArea.setOpaque(false);

    _descriptionScrollPane = new JScrollPane(_descriptionTextArea);
    _descriptionScrollPane.setBorder(BorderFactory.createEmptyBorder());
    _descriptionScrollPane.getViewport().setOpaque(false);
    _descriptionScrollPane.setOpaque(false);
    // The extra 2 pixels of height keep the scroll pane from showing a vertical scroll bar while
    // the text fits in the requested row count.
    _descriptionScrollPane.setPreferredSize(
      new Dimension(_descriptionTextArea.getPreferredSize().width,
        _descriptionTextArea.getPreferredSize().height + 2));

    _instructionsLabel = new SybLabel();
    _instructionsLabel.setHorizontalAlignment(SwingConstants.CENTER);
    _instructionsLabel.setVisible(false);

    this.add(_nameLabel,
      0, 0,
      1, 1,
      1.0, 0.0,
      GridBagConstraints.WEST,
      GridBagConstraints.HORIZONTAL,
      new Insets(5, 5, 5, 5));

    // _closeButton exists only when this flag is true, so every later use of the button checks the
    // same flag.
    if(_showCloseButton == true) {
      // 1006 is the image size code passed to the image loader
      _closeButton =
        new SybToolBarButton(
          ImageLoader.getImageIcon(
            ImageLoader.class,
            "close",
            1006));
      _closeButton.setToolTipText(BUNDLE.getString("BTTN_CLOSE"));
      this.add(_closeButton,
        1, 0,
        1, 1,
        0.0, 0.0,
        GridBagConstraints.EAST,
        GridBagConstraints.NONE,
        new Insets(5, 5, 5, 5));
    }

    // A grid width of 0 is GridBagConstraints.RELATIVE, so the pane spans up to the close button's
    // column when that button is present.
    this.add(_descriptionScrollPane,
      0, 1,
      0, 1,
      1.0, 1.0,
      GridBagConstraints.WEST,
      GridBagConstraints.BOTH,
      new Insets(5, 5, VERT_SPACING, 5));

    // The instructions label shares cell (0,1) with the description pane; setInstructionsVisible
    // shows only one of the two at a time.
    this.add(_instructionsLabel,
      0, 1,
      0, 1,
      1.0, 1.0,
      GridBagConstraints.WEST,
      GridBagConstraints.BOTH,
      new Insets(5, 5, VERT_SPACING, 5));

    // The strut is as tall as the panel's preferred height measured at this point, so the panel
    // keeps that minimum height when the name and description are hidden in favour of the
    // instructions.
    this.add(Box.createVerticalStrut(this.getPreferredSize().height),
      0, 0,
      0, 0,
      0.0, 0.0,
      GridBagConstraints.WEST,
      GridBagConstraints.NONE,
      new Insets(0, 0, 0, 0));

    if(_showCloseButton == true) {
      _closeButton.addActionListener(this);
    }
  }

  /**
   * Detaches from the close button and drops all references; any other method called after this
   * throws NullPointerException.
   */
  public void destroy() {
    if(_showCloseButton == true) {
      _closeButton.removeActionListener(this);
    }

    _closeListeners = null;
    _nameLabel = null;
    _descriptionTextArea = null;
    _descriptionScrollPane = null;
    _instructionsLabel = null;
    _closeButton = null;
  }

  public void setIcon(Icon icon) {
    _nameLabel.setIcon(icon);
  }

  /**
   * Overrides Component.setName, so the component name itself is never changed; only the label
   * text is.
   */
  @Override
  public void setName(String name) {
    _nameLabel.setText(name);
  }

  public void setDescription(String desc) {
    _descriptionTextArea.setText(desc);
    // Moves the caret to the start so a long description is shown scrolled to its first line.
    _descriptionTextArea.setCaretPosition(0);
  }

  public void setInstructions(String instructions) {
    _instructionsLabel.setText(instructions);
  }

  /**
   * Shows either the instructions or the name and description, never both.
   */
  public void setInstructionsVisible(boolean visible) {
    _instructionsLabel.setVisible(visible);
    _nameLabel.setVisible(!visible);
    _descriptionScrollPane.setVisible(!visible);
  }

  public void addCloseListener(SybTitledPanelCloseListener listener) {
    _closeListeners.add(listener);
  }

  public void removeCloseListener(SybTitledPanelCloseListener listener) {
    _closeListeners.remove(listener);
  }

  protected void fireCloseRequested(ActionEvent e) {
    SybTitledPanelCloseEvent ev = new SybTitledPanelCloseEvent(this, e);

    // Listeners are called in the order they were added; a listener that throws stops the rest
    // from being called.
    for(SybTitledPanelCloseListener listener : _closeListeners) {
      listener.closeRequested(ev);
    }
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Only clicks from the close button raise a close request.
    if(_showCloseButton == true) {
      if(e.getSource() == _closeButton) {
        fireCloseRequested(e);
      }
    }
  }
}
