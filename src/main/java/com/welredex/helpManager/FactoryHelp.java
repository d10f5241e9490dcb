package com.welredex.helpManager;

import com.sybase.util.SybMessageFormat;

import java.io.File;
import java.security.AccessControlException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 *
 * FactoryHelp has static factory methods for creating HelpViewer objects. The helpviewers
 * follow the "multiton" pattern: for each map file there is a singleton instance.
 *
 */
@SuppressWarnings("unused")
public class FactoryHelp {

	private static Properties _sysprop = null;
	private static String _propfilepath = null;
	private static ResourceBundle _bundle = null;

	private final static String SYS_PROPNAME_USER_HOME = "user.home";
	private static boolean _isApplet;

	private static Hashtable<String, Object> _tableViewer;

	static {
		/*
		 * This code will fail when run as an applet. Set a flag to remember
		 * whether we are an applet so we don't try again.
		 */
		try {
			// System.getProperties can throw AccessControlException under a security manager, so
			// the applet flag is decided once here.
			_sysprop = System.getProperties();
			_isApplet = false;
		} catch (AccessControlException acEx) {
			_isApplet = true;
			// Create an empty property list. If this is an applet then
			// setting element values is disabled. Otherwise, we should
			// have a reference to the real system properties structure.
			_sysprop = new Properties();
		}

		// Keys are absolute map file paths; values are the cached HelpViewer for that file.
		_tableViewer = new Hashtable<String, Object>();

	} // end static initializer

	/**
	 *
	 * Return the HelpViewer for the matching map file, falling back to the
	 * en (english) map file if the one for the current language cannot be used.
	 */

	public static HelpViewer getHelpViewer(String directory, String map_prefix,
			String localizedSuffix) throws HelpNotFoundException {
		return getHelpViewer(directory, map_prefix, localizedSuffix, true);
	}

	/**
	 * Return an instance of the dcx online help viewer wrapper class.
	 *
	 * @param version the version of this product.
	 *
	 * @throws HelpNotFoundException
	 */
	public static HelpViewer getDCXHelpViewer(String version) throws HelpNotFoundException {
			
			// Uses "sqla" and the default base URL; only the version comes from the caller.
			return getDCXHelpViewer("https://docs.example", "sqla", version);
	}

	/**
	 * Return an instance of the dcx online help viewer wrapper class.
	 *
	 * @param url_base the base of the DCX url, up to /product/.
	 *
	 * @param product the name of a directory under the help url_base where the
	 * html documentation can be found.
	 *
	 * @param version the version of this product.
	 *
	 * @throws HelpNotFoundException
	 */
	public static HelpViewer getDCXHelpViewer(String url_base, String product, String version) 
			throws HelpNotFoundException {

		// Only the language part of the default locale is used, so "de_CH" becomes "de".
		String lang = Locale.getDefault().getLanguage();
		
		HelpViewer theDCXViewer;
		try {
			theDCXViewer = new HelpViewer(url_base, product, version, lang);
		}
		
		catch (HelpNotFoundException noHelp) {
			
			// If the online viewer cannot be built for any reason, a viewer for the given version
			// in "en" is returned instead.
			theDCXViewer = new HelpViewer(version, "en");
		}

		return theDCXViewer;
	}

	/**
	 *
	 * Return an instance of a HelpViewer for the matching map file.
	 *
	 * The map file is looked up (see getMapFileName) in
	 *
	 * 1) the given directory, or
	 *
	 * 2) eclipse/plugins under the given directory, or
	 *
	 * 3) <language>/htmlhelp under the given directory.
	 *
	 * When there is a HelpViewer for the map file already in existence, it is
	 * returned. All successful HelpViewer creations are remembered.
	 *
	 * This method relies on a naming convention for help index files as illustrated
	 * by the example below. The prefix is passed into the method, the language
	 * code is determined from the Java language settings, and the suffix is
	 * passed into the method.
	 *
	 * Example: <prefix><language><suffix>
	 * csHelpGeneric_en.map
	 *
	 * If the viewer for the current language cannot be created and
	 * use_default_language is true, the en (english) map file is used instead.
	 * The matching of country code is not performed.
	 *
	 */

	public static HelpViewer getHelpViewer(String directory, String map_prefix,
			String suffix, boolean use_default_language) throws HelpNotFoundException {

		// A trailing separator is added so directory + name concatenation works; null becomes the
		// current directory.
		if (directory == null)
			directory = "";
		else if (!directory.endsWith(File.separator))
			directory += File.separator;

		if (map_prefix == null)
			map_prefix = "";

		if (suffix == null)
			suffix = "";

		String target_language = Locale.getDefault().getLanguage();

		HelpViewer theNewHelpViewer;
		// map_file may be null when no file exists; then the cache is skipped and _getHelpViewer
		// gets null.
		String map_file = getMapFileName(directory, map_prefix, target_language,
				suffix);

		// Return the already existing one, if there is one.

		if ((map_file != null)
				&& ((theNewHelpViewer = (HelpViewer) _tableViewer.get(map_file)) != null))
			return theNewHelpViewer;

		try {

			theNewHelpViewer = _getHelpViewer(map_file, directory,
					target_language);

		} catch (HelpNotFoundException e) {

			// If it did not work, and we are not supposed to use a default
			// language, then report that the help could not be found.

			if (use_default_language == false) {
				// Rethrown with the same message and detail when no fallback language is allowed.
				throw new HelpNotFoundException(e.getMessage(), e
						.getDetailMessage());
			}

			// Otherwise, fall back to the en (english) map file.

			else {
				// Falling back reuses the same lookup order with "en" in place of the default
				// language.
				target_language = "en";

				map_file = getMapFileName(directory, map_prefix,
						target_language, suffix);
				if ((map_file != null)
						&& ((theNewHelpViewer = (HelpViewer) _tableViewer
								.get(map_file)) != null)) {

					return theNewHelpViewer;
				}

				// A failure here propagates to the caller; there is no further fallback.
				theNewHelpViewer = _getHelpViewer(map_file, directory,
						target_language);
			}
		}

		// Put the newly created help viewer into the table.

		_tableViewer.put(map_file, theNewHelpViewer);

		// Only viewers created here are cached; the cache is keyed by map_file, which may be null.
		return theNewHelpViewer;
	}

	/**
	 * Return the absolute path name of the map file in directory with the given
	 * prefix, language and suffix, or return null if the file does not exist in
	 * the searched directories.
	 *
	 */

	static String getMapFileName(String directory, String prefix,
			String language, String suffix) {
		File map;

		// The file name includes the language.

		String map_name = prefix + language + suffix + ".map";

		// Try the directory itself first.

		map = new File(directory + map_name);
		// Search order is the directory, then eclipse/plugins, then <language>/htmlhelp; the first
		// existing file wins.
		if (map.exists())
			return map.getAbsolutePath();

		// Next try the eclipse plugins directory.

		map = new File(directory + "eclipse" + File.separator + "plugins"
				+ File.separator + map_name);
		if (map.exists())
			return map.getAbsolutePath();

		// else return the file if it exists in the <language>/htmlhelp directory

		map = new File(directory + language + File.separator + "htmlhelp"
				+ File.separator + map_name);
		if (map.exists())
			return map.getAbsolutePath();

		// Null means the file was found in none of the three places.
		return null;
	}

	private static HelpViewer _getHelpViewer(String map_file, String directory,
			String language) throws HelpNotFoundException {
		return new HelpViewer(map_file, directory, language);
	}

	//////////////////////////////////////////////////////////////////////////////

	// Utility methods

	static boolean isApplet() {
		return _isApplet;
	}

	/**
	 * Return a localized version of the key string in the package resource
	 * bundle, or the key itself if it is missing.
	 */
	static String getLocalizedString(String key) {
		return getLocalizedString(key, null, null);
	}

	/**
	 * Return a localized version of the key string in the package resource
	 * bundle, or the key itself if it is missing.
	 */
	static String getLocalizedString(String key, String arg1) {
		return getLocalizedString(key, arg1, null);
	}

	/**
	 * Return a localized version of the key string in the package resource
	 * bundle, or the key itself if it is missing.
	 */

	static String getLocalizedString(String key, String arg1, String arg2) {

		// The bundle is loaded lazily on first use and then reused for the life of the class.
		if (_bundle == null)
			_bundle = ResourceBundle
					.getBundle("com.welredex.helpManager.HelpManagerResourceBundle");

		try {
			Object[] a = { arg1, arg2 };
			// Both arguments are always passed, so unused placeholders simply receive null.
			return SybMessageFormat.format(_bundle.getString(key), a);
		} catch (MissingResourceException ex) {
			// A missing key returns the key itself rather than throwing.
			return key;
		}
	}

	/**
	 * This method notifies the FactoryHelp class that the specified help viewer
	 * will no longer be used.
	 */

	public static void disposeOfViewer(HelpViewer viewer) {

		// A null viewer is ignored; the viewer stays in the cache after release.
		if (viewer != null)
			viewer.releaseResources();
	}

}
