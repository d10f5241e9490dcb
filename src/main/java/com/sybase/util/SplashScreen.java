package com.sybase.util;

import javax.swing.JWindow;

/**
 * The borderless window a program shows while it starts. Code that looks for the windows another
 * program opened skips windows of this class.
 */
public class SplashScreen extends JWindow
{
}
