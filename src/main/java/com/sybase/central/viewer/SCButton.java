/*
 * Thin SybButton subclass: each of its four constructors passes its arguments to the matching
 * superclass constructor and then calls _init, whose body is empty.
 */
package com.sybase.central.viewer;

import com.sybase.util.SybButton;

import javax.swing.Icon;

class SCButton extends SybButton {

  SCButton() {
    super();

    _init();
  }

  SCButton(Icon icon) {
    super(icon);

    _init();
  }

  SCButton(String label) {
    super(label);

    _init();
  }

  SCButton(String label, Icon icon) {
    super(label, icon);

    _init();
  }

  private void _init() {
  }
}
