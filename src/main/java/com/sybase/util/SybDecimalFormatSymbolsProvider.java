package com.sybase.util;

import com.sybase.util.win32.Registry;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.text.DecimalFormatSymbols;
import java.text.spi.DecimalFormatSymbolsProvider;
import java.util.ArrayList;
import java.util.Locale;

import sun.util.locale.provider.JRELocaleProviderAdapter;
import sun.util.locale.provider.LocaleProviderAdapter;

/**
 * Implements a DecimalFormatSymbolsProvider class that reads the value for the
 * decimal separator character and the grouping separator character from the
 * host computer's settings.
 * On Windows, we get the values from the registry.
 * On Unix, we run the "locale" utility.
 * 
 * We then create a single DecimalFormatSymbols object and whenever JRE requests
 * a DecimalFormatSymbols object for a specific locale, we return a clone of the
 * single (shared) DecimalFormatSymbols object.
 * 
 * We also set the new DecimalFormatSymbolsProvider for all subsequent calls
 * requesting a DecimalFormatSymbols object.
 */
@SuppressWarnings("restriction")
public class SybDecimalFormatSymbolsProvider extends DecimalFormatSymbolsProvider {
	/**
	 * If we found a value for the decimal point character, then this will
	 * contain that character. Remains zero if the character could not be
	 * found.
	 */
	private static char _decimalSeparator = 0;

	/**
	 * If we found a value for the separator thousands character, then this
	 * will contain that character. Remains zero if the character could not be
	 * found.
	 */
	private static char _groupingSeparator = 0;

	/**
	 * The DecimalFormatSymbols object that we will use from now on. It will be
	 * initialized with the system values for the decimal point character and
	 * the separate thousands character.
	 */
	private static DecimalFormatSymbols _decimalFormatSymbols;

	/**
	 * We check what platform we are running on (Windows or Unix) then get
	 * values for the decimal point character and separate thousands character
	 * from the registry or the "locale" utility. Then we create a shared
	 * DecimalFormatSymbols object. We also install this customized
	 * DecimalFormatSymbolsProvider so that whenever anyone calls
	 * DecimalFormatSymbols.getInstance(), we return a clone of the shared
	 * DecimalFormatSymbols object.
	 */
	static void install() {
		// read the separators from the system settings
		if (Platform.isWindows()) {
			// Both readers only overwrite the static separators when they find a usable value, so
			// a separator left at zero means the JRE default for the default locale is kept below.
			getSymbolsFromRegistry();
		} else {
			getSymbolsForUnix();
		}

		// Now reset the symbols to those read from the system
		_decimalFormatSymbols = DecimalFormatSymbols.getInstance();
		// Zero is the "not found" marker, so a real NUL separator could never be applied; each
		// separator is applied independently of the other.
		if (_decimalSeparator != 0) {
			_decimalFormatSymbols.setDecimalSeparator(_decimalSeparator);
		}
		if (_groupingSeparator != 0) {
			_decimalFormatSymbols.setGroupingSeparator(_groupingSeparator);
		}
		// Reflection replaces the JRE adapter's own provider field, so every later
		// DecimalFormatSymbols.getInstance() goes through getInstance(Locale) here. It depends on
		// the private field name existing; any failure is swallowed and the JRE provider stays in
		// place.
		try {
			// The shared symbols must be built before the provider is installed, because
			// getInstance() below also obtains its base values from the provider being replaced.
			Field decimalFormatSymbolsProvider = JRELocaleProviderAdapter.class
					.getDeclaredField("decimalFormatSymbolsProvider");
			decimalFormatSymbolsProvider.setAccessible(true);
			JRELocaleProviderAdapter lpa = (JRELocaleProviderAdapter) LocaleProviderAdapter.forJRE();
			// Holding the adapter's monitor while swapping the field keeps the replacement from
			// interleaving with other code that synchronizes on the same adapter.
			synchronized (lpa) {
				decimalFormatSymbolsProvider.set(lpa, new SybDecimalFormatSymbolsProvider());
			}
		} catch (Throwable t) {
			// Fails only when assertions are enabled; in normal runs a failed install is silent.
			assert false;
		}
	}

	/**
	 * Return a Locale[] containing the one single locale for which we have a
	 * DecimalFormatSymbols instance.
	 * 
	 * @return a Locale[] containing the one single locale for which we have a
	 *         DecimalFormatSymbols instance.
	 * @see java.text.spi.DecimalFormatSymbolsProvider#getAvailableLocales()
	 */
	@Override
	public Locale[] getAvailableLocales() {
		// Only the default locale is advertised, although isSupportedLocale accepts any locale.
		return new Locale[] { Locale.getDefault() };
	}

	/**
	 * Indicate whether the specified locale is supported. We don't actually
	 * check what locales we have -- we just assume that any locale is okay.
	 * 
	 * @param locale the desired locale
	 * @return always true.
	 * @see java.text.spi.DecimalFormatSymbolsProvider#isSupportedLocale(Locale)
	 */
	@Override
	public boolean isSupportedLocale(Locale locale) {
		return true;
	}

	/**
	 * Create a clone of our single (shared) DecimalFormatSymbols object that
	 * contains data from the user's configuration. All calls to
	 * DecimalFormatSymbols.getInstance() will retrieve a copy of this object.
	 * 
	 * @param locale
	 *            the desired locale
	 * @return a clone of our single (shared) DecimalFormatSymbols.
	 * @see java.text.spi.DecimalFormatSymbolsProvider#getInstance(Locale)
	 */
	@Override
	public DecimalFormatSymbols getInstance(Locale locale) {
		// Every locale gets the same symbols. Cloning keeps callers that modify their copy from
		// changing the shared instance. Calling this before install() has run would dereference a
		// null field.
		return (DecimalFormatSymbols) _decimalFormatSymbols.clone();
	}

	/**
	 * Using Registry.getValue(int root, String subkey, String valueName), read
	 * the value for the decimal point character and separate thousands
	 * character then record it in the _decimalSeparator and _groupingSeparator
	 * variables.
	 * 
	 * If any of the registry lookups fail, then the corresponding char will
	 * remain zero.
	 */
	private static void getSymbolsFromRegistry() {
		// Without the native registry support nothing is read, and both separators stay zero.
		if (Registry.isInstalled()) {
			// we are on Windows where the registry contains configuration data
			String decimalSeparator = Registry.getValue(1, "Control Panel\\International",
					"sDecimal");
			if (decimalSeparator != null) {
				if (!decimalSeparator.isEmpty()) {
					_decimalSeparator = decimalSeparator.charAt(0);
				}
			}
			String groupingSeparator = Registry.getValue(1, "Control Panel\\International",
					"sThousand");
			if (groupingSeparator != null) {
				if (!groupingSeparator.isEmpty()) {
					_groupingSeparator = groupingSeparator.charAt(0);
				}
			}
		}
	}

	/**
	 * On Unix, run the "locale" utility to see what is set for the decimal
	 * separator and digit separator. If either doesn't exist, then use the
	 * default.
	 */
	private static void getSymbolsForUnix() {
		/*
		 * Use "locale decimal_point thousands_sep" to get the data, one value
		 * per line. This data is stored in the _decimalSeparator and
		 * _groupingSeparator variables respectively.
		 */
		String[] results = runProcess(new String[] { "locale", "decimal_point", "thousands_sep" });
		// A null result means the command could not be started or printed nothing.
		if (results == null) {
			// this shouldn't happen
			return;
		}
		// Exactly one line per requested keyword is expected, decimal_point first and
		// thousands_sep second. Any other count leaves both separators unset rather than guessing
		// which line is which.
		if (results.length != 2) {
			// this shouldn't happen either
			return;
		}
		if (!results[0].isEmpty()) {
			_decimalSeparator = results[0].charAt(0);
		}
		// An empty thousands_sep line, which some locales print, leaves the grouping separator at
		// its default.
		if (!results[1].isEmpty()) {
			_groupingSeparator = results[1].charAt(0);
		}
	}

	/**
	 * Run an external program and return the results from stdout.
	 * 
	 * If a problem occurs, we always return a null.
	 * 
	 * @param cmd
	 *            command and command-line args
	 * @return an array of Strings containing the output of the external method,
	 *         or null if an error occurs or there was no output, but not for
	 *         non-zero exit values.
	 */
	static String[] runProcess(String[] cmd) {
		Process p;
		try {
			// An IOException here means the process could not be started; null is returned and no
			// streams are opened.
			p = Fortify.checkedExec(cmd);
		} catch (IOException e) {
			// If this exception occurred, then it is because the external
			// utility is not present on the machine. Since locale is a standard
			// utility on Unix, this shouldn't happen.
			return null;
		}
	
		String line;
		ArrayList<String> lines = null;
		// The child's stdin is never written; it is opened only so that try-with-resources closes
		// it along with the two output streams.
		try (BufferedWriter sub_out = new BufferedWriter(new OutputStreamWriter(p.getOutputStream()));
				BufferedReader sub_in = new BufferedReader(new InputStreamReader(p.getInputStream()));
				BufferedReader err_in = new BufferedReader(new InputStreamReader(p.getErrorStream()))) {	
		
			/* wait for the process to finish by polling */
			while (true) {
				// ready() is polled instead of blocking on readLine(), so the loop can check
				// exitValue() between reads. Output that arrives after the process exits but
				// before the last poll can be lost.
				try {
					// collect what is available on stdout
					while (sub_in.ready()) {
						line = sub_in.readLine();
						if (line == null) {
							// we got either a broken pipe or end of file
							break;
						}
						if (lines == null) {
							lines = new ArrayList<String>();
						}
						lines.add(line);
					}
					// drain the stderr stream so the process does not block
					// on a full pipe
					while (err_in.ready()) {
						line = err_in.readLine();
						if (line == null) {
							break;
						}
					}
				} catch (IOException ignore) {
					// a read error is ignored; we keep polling
				}
				// Finishing is detected by exitValue() throwing IllegalThreadStateException while
				// the process runs. The exit code itself is ignored, so a failing command with
				// output still returns lines.
				try {
					// throws if the process has not finished yet
					p.exitValue();
					// success, so break out of the loop
					break;
				} catch (IllegalThreadStateException e) {
					// the process has not finished running yet, so we'll
					// have to wait & poll
					try {
						// sleep for a fraction of a second to avoid hogging
						// CPU time
						Thread.sleep(100);
					} catch (InterruptedException ignore) {
						// let's just keep going
					}
				}
			}
		} catch (IOException ig1) {
			// ignore exception caught while trying to close the streams
		}
		// Null is returned both when nothing was read and on every failure, so callers cannot tell
		// these cases apart.
		if (lines == null) {
			return null;
		}
	
		String[] retVal = new String[lines.size()];
		lines.toArray(retVal);
		return retVal;
	}
}
