package com.pribera.logging;

import com.sybase.util.HTMLUtil;

import java.awt.Window;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * One question of the Analysis tab's summary: it analyses the operations, gives its answer as
 * HTML and handles the links in it. Links are URLs of key=value pairs (buildURL); a question's own
 * links go under the key "X" with the question's index as prefix.
 */
abstract class FAQ
{
	protected static final LoggingBundleBase _bundle = LoggingBundle.getBundle();

	protected final int _index;
	private boolean _collapsed;

	FAQ(int index)
	{
		_index = index;
	}

	abstract String getTitle();

	abstract String getHTMLResult(ServerLogWindow parent, Operations operations);

	/**
	 * Called before getHTMLResult; questions that compute their answer ahead override it.
	 */
	protected void performAnalysis(ServerLogWindow parent, Operations operations)
	{
	}

	boolean isConfigurable()
	{
		return true;
	}

	/**
	 * Lets the user change the question's settings.
	 * @return true if they changed, so the question is analysed again
	 */
	boolean configure(Window parent)
	{
		return false;
	}

	boolean isCollapsed()
	{
		return _collapsed;
	}

	/**
	 * Text and "X" value of a link the question shows above its answer, or null.
	 */
	protected String[] getCustomHyperlinkTextAndDescription()
	{
		return null;
	}

	String getHyperlinkBarHTML()
	{
		String[] custom = getCustomHyperlinkTextAndDescription();
		if (custom == null)
			return "";
		// The link carries "index.value" under X; e.g. index 3 and value "details" give
		// "X=3.details".
		return "<p><a href='" + buildURL("X", _index + "." + custom[1]) + "'>" + HTMLUtil.escape(custom[0]) + "</a></p>";
	}

	/**
	 * Handles the expand and collapse links of this question ("index.expand", "index.collapse").
	 * @return true if the link was this question's
	 */
	protected boolean handleHyperlink(ServerLogWindow parent, String url)
	{
		// The whole value is compared, so question 1 does not take question 11's links.
		if (url.equals(_index + ".expand"))
			_collapsed = false;
		else if (url.equals(_index + ".collapse"))
			_collapsed = true;
		else
			return false;
		return true;
	}

	/**
	 * "key=value&key=value..." with the parts URL-encoded.
	 */
	static String buildURL(String... keysAndValues)
	{
		StringBuilder sb = new StringBuilder();
		try
		{
			// A last key that has no value is dropped.
			for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			{
				if (sb.length() > 0)
					sb.append('&');
				sb.append(URLEncoder.encode(keysAndValues[i], "UTF-8")).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
			}
		}
		catch (UnsupportedEncodingException ex)
		{
			// Every Java platform supports UTF-8, so this is not expected to happen.
			throw new IllegalStateException(ex);
		}
		return sb.toString();
	}

	/**
	 * The keys and values of a buildURL string, alternating.
	 */
	static ArrayList<String> parseURL(String url)
	{
		ArrayList<String> result = new ArrayList<String>();
		try
		{
			for (String pair : url.split("&"))
			{
				int eq = pair.indexOf('=');
				// Parts without '=' are skipped.
				if (eq == -1)
					continue;
				result.add(URLDecoder.decode(pair.substring(0, eq), "UTF-8"));
				result.add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		catch (UnsupportedEncodingException | IllegalArgumentException ex)
		{
			// keep what was read
		}
		// A malformed escape ends parsing; the pairs decoded before it are kept, and the list may
		// end with a key that has no value.
		return result;
	}

	/**
	 * A paragraph of escaped text.
	 */
	static String paragraph(String text)
	{
		// The text is escaped, so it may hold characters such as < and & as they are.
		return "<p>" + HTMLUtil.escape(text) + "</p>";
	}
}
