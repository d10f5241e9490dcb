package com.sybase.util;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

/**
 * Windows combo box delegate that the expandable SybComboBox specializes.
 */
class SybWindowsComboBoxUI extends WindowsComboBoxUI
{
}
