/*
 * Builds a combo box from the preset titles in the bundle, shows it in a modal OK/Cancel pane over
 * the window, and on OK passes the preset at the chosen position to the window.
 */
package com.pribera.logging;

import com.sybase.util.SybComboBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;

import javax.swing.JPanel;

/**
 * The server load graph's options: which preset of values to graph.
 */
class ServerLoadOptionsDialog
{
	private static final LoggingBundleBase _bundle = LoggingBundle.getBundle();
	/**
	 * The order must match TimelinePanel.PresetType, because the selected index is used directly
	 * as a position in values().
	 */
	private static final String[] PRESET_KEYS = { "TIMELINE_SERVER_REQUESTS_PRESET", "TIMELINE_CPU_DISK_NETWORK_PRESET",
		"TIMELINE_CACHE_PRESET", "TIMELINE_CUSTOM_PRESET" };

	/**
	 * Shows the options modally and applies the chosen preset on OK.
	 */
	static void open(ServerLogWindow window)
	{
		String[] names = new String[PRESET_KEYS.length];
		for (int i = 0; i < names.length; i++)
			names[i] = _bundle.get(PRESET_KEYS[i]);
		SybComboBox<String> presets = new SybComboBox<String>(names);
		JPanel panel = new JPanel();
		panel.add(new SybLabel(_bundle.get("TIMELINE_PRESETS_LABEL")));
		panel.add(presets);
		if (SybOptionPane.showConfirmDialog(window, panel, _bundle.get("SERVER_LOAD_OPTION_DLG_TITLE"),
			SybOptionPane.OK_CANCEL_OPTION, SybOptionPane.PLAIN_MESSAGE) == SybOptionPane.OK_OPTION)
			window.setServerLoadGraphPreset(TimelinePanel.PresetType.values()[presets.getSelectedIndex()]);
	}
}
