package com.sybase.central.viewer;

import com.sybase.util.win32.Win32Util;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Launcher class that will start SybaseCentral. Use this instead of
 * SybaseCentral if you want the launch to re-use an existing SybaseCentral if
 * one exists. This class behaves like SybaseCentral but
 * also provides the ability to determine if SybaseCentral is open.
 */
public class AltSybaseCentral extends SybaseCentral {

	/**
	 * This is the 'main' Java method that is invoked when
	 * AltSybaseCentral is launched from the command line.
	 * 
	 * @param args Command line parameters.
	 */
	public static void main(final String[] args) {

		// _program is set only once SybaseCentral has started, so null means this is the first
		// launch in this JVM.
		if (_program == null) {
			// SC has not been launched yet, lets launch it
			SwingUtilities.invokeLater(new Runnable() {

				// Both branches run on the Swing event thread, so activation happens after any
				// pending UI work already queued.
				@Override
				public void run() {
					// Starting first is needed because activateMainWindow does nothing until
					// _program and its viewer exist.
					SybaseCentral.main(args);
					activateMainWindow();
				}
			});
		} else {
			// SC had been previously launched, lets activate its main window
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					activateMainWindow();
				}
			});
		}
	}

	/**
	 * Make the main SybaseCentral window the front-most and active window on the
	 * desktop.
	 */
	private static void activateMainWindow() {
		// Guards a launch that has not finished creating the viewer; activation is skipped
		// silently in that case.
		if (_program == null || _program._viewer == null) {
			return ;
		}
		JFrame frame = _program._viewer.getFrame();
		// force frame visible in case it was left hidden
		frame.setVisible(true);
		
		// bring frame to top of window manager stack
		frame.toFront();
		
		// un-iconify frame if necessary
		if ((frame.getExtendedState() & JFrame.ICONIFIED) != 0) {
			// Clearing ICONIFIED through NORMAL also drops any maximized state the frame had
			// before it was minimized.
			frame.setExtendedState(JFrame.NORMAL);
		}
		
		// on win32 also force the window to the foreground natively
		if ((Win32Util.isInstalled())) {
			// A zero handle means no native window was found, so the native foreground call is
			// skipped.
			long hwnd = Win32Util.getHWND(_program._viewer.getFrame());
			if (hwnd != 0) {
				Win32Util.setForegroundWindow(hwnd, true);
			}
		}

	}
	
	/**
	 *
	 * @return boolean value indicating whether or not Sybase Central has been launched.
	 */
	public static boolean isRunning(){
		// Reports only that a launch object exists; it does not show whether the main window is
		// visible.
		return _program != null ? true: false;
	}
}
