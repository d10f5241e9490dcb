/*
 * SybCheckBox subclass whose eight constructors each pass their arguments unchanged to the
 * matching superclass constructor, adding no state or behaviour; RegisterPluginWizJPanel2 uses it
 * for its check box.
 */
package com.sybase.central.viewer;

import com.sybase.util.SybCheckBox;

import javax.swing.Action;
import javax.swing.Icon;

class SCCheckBox extends SybCheckBox {

  public SCCheckBox() {
    super();
  }

  public SCCheckBox(Action a) {
    super(a);
  }

  public SCCheckBox(Icon icon) {
    super(icon);
  }

  public SCCheckBox(Icon icon, boolean selected) {
    super(icon, selected);
  }

  public SCCheckBox(String text) {
    super(text);
  }

  public SCCheckBox(String text, boolean selected) {
    super(text, selected);
  }

  public SCCheckBox(String text, Icon icon) {
    super(text, icon);
  }

  public SCCheckBox(String text, Icon icon, boolean selected) {
    super(text, icon, selected);
  }

}
