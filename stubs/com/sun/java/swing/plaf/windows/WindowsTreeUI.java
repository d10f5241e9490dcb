// Stand-in for the JDK's Windows look-and-feel tree delegate, which exists only in Windows JDKs:
// the plain Basic delegate under the same name, so the code that extends or tests for it compiles
// and runs elsewhere.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicTreeUI;

public class WindowsTreeUI extends BasicTreeUI
{
}
