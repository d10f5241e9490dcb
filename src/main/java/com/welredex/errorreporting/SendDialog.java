package com.welredex.errorreporting;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Tells the user that an internal error occurred and lists the error reports to send to
 * technical support.
 */
class SendDialog
{
	/**
	 * Shows the dialog and waits until the user closes it.
	 *
	 * @param parent the parent frame, may be null
	 * @param client the registered client, may be null
	 * @param files the paths of the reports, newest first
	 */
	static void create(final JFrame parent, final ExceptionHandlerClient client, final Vector<String> files)
	{
		final JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.add(new JLabel("<html>This program has encountered an internal error.<br>"
				+ "Please send the following error reports to technical support:</html>"), BorderLayout.NORTH);
		// Each entry of files becomes one row, in the given order.
		final JList<String> list = new JList<String>(files);
		// Five rows are visible, and more reports scroll.
		list.setVisibleRowCount(5);
		panel.add(new JScrollPane(list), BorderLayout.CENTER);

		String title = "Internal Error";
		// With a name of "Editor", the title becomes "Editor - Internal Error".
		if (client != null && client.getApplicationName() != null)
			title = client.getApplicationName() + " - " + title;
		// The message dialog is modal, so create returns only after the user closes it.
		JOptionPane.showMessageDialog(parent, panel, title, JOptionPane.ERROR_MESSAGE);
	}
}
