package com.welredex.helpManager;

import com.sybase.util.Fortify;
import com.sybase.util.Platform;

import java.awt.Desktop;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ResourceBundle;

/**
 *
 * DCXHelpViewer
 *
 *
 * Handles launching the Documentation Central web page in a browser.
 *
 */

@SuppressWarnings("deprecation")
class DCXHelpViewer implements iHelpViewerImp
{
    /**
     * These fields are static, so every DCXHelpViewer shares the last URL, language and version
     * set by any constructor.
     */
    private static String dcx_web_url;
    private static String dcx_web_home_url;
    private static String lang;
    private static String version;

    // Once set, the external launch method is used instead of java.awt.Desktop.
    private static Boolean use_external_browser = false;

	/**
	 * Uses "sqla" as the product directory in the URL.
	 */
	DCXHelpViewer(String url_base, String dcx_version, String language) throws HelpNotFoundException {
		this(url_base, "sqla", dcx_version, language);
	}
	DCXHelpViewer(String url_base, String product, String dcx_version, String language) throws HelpNotFoundException {

		DCXHelpViewer.version = dcx_version;

		// DCX only supports these languages.
		if (language.equals("en")) 
			DCXHelpViewer.lang = language;
		else if (language.equals("de")) 
			DCXHelpViewer.lang = language;
		else if (language.equals("fr")) 
			DCXHelpViewer.lang = language;
		else if (language.equals("ja")) 
			DCXHelpViewer.lang = language; 
		else if (language.equals("zh")) 
			DCXHelpViewer.lang = language; 
		else 
			DCXHelpViewer.lang = "en";

		DCXHelpViewer.dcx_web_url = url_base+"/"+product+version+"/"+lang;
	    DCXHelpViewer.dcx_web_home_url = url_base+"/"+product+version+"/"+lang;
		
		// Construction fails unless a HEAD request to the base URL returns 200, so a viewer is
		// never built against an unreachable server.
		if (!webPageExists(DCXHelpViewer.dcx_web_url, true)) {
			ResourceBundle rb = ResourceBundle
					.getBundle("com.welredex.helpManager.HelpManagerResourceBundle");

			throw new HelpNotFoundException(rb.getString("ERR_WEB_PAGE_NOT_ACCESSIBLE"), DCXHelpViewer.dcx_web_url);
		}
	}

	public void releaseResources()
	{ 
		return;
	}
	
	/**
	 * Opens the help page for the given help id in a browser.
	 * 
	 * @param help_id The help id to pass to the documentation server.
	 * 
	 * @throws HelpNotDisplayedException if no browser could display the page.
	 */
	
	public void showHelpIndex(String help_id) throws HelpNotDisplayedException
	{
		try {
			// The help id is appended as given, without URL encoding.
			startBrowser(dcx_web_url+"?help_id="+help_id);
		} catch (HelpNotDisplayedException helpE) {
			throw helpE;
		}
	}

	public void showOnlineBook() throws HelpNotDisplayedException
	{
		try {
			startBrowser(dcx_web_home_url);
		} catch (HelpNotDisplayedException helpE) {
			throw helpE;
		}
	}
	
	
	///////////////// Private Implementation
	private void startBrowser(String url)
		    throws HelpNotDisplayedException
	{

		// Use the external method when the operating system does not
		// support the java desktop browser interface. 
		// Solaris does not use this method.
		if (!     (Platform.isSunOS()
				|| !Desktop.isDesktopSupported()
				|| use_external_browser) )
		{
			// Get the Desktop object
			Desktop desktop = Desktop.getDesktop();
			// Check if the BROWSE action is supported
			if (desktop.isSupported(Desktop.Action.BROWSE)) {
				// Any failure from browse, including a malformed URI, falls through to the
				// external launch instead of being reported.
				try
				{
		    		desktop.browse(new URI(url));
		    		return;
		    	}
				catch (Exception ex)
				{
				}
				// Now fall through here to the external method.
			} 
			
			// use the external method every time from now on.
			DCXHelpViewer.use_external_browser = true;
		}

		// For Solaris and for desktops where the java desktop browser
		// interface did not work, launch the browser on our own.
		try {
			// Reached on SunOS, when Desktop is unsupported, when BROWSE is unsupported, or after
			// an earlier Desktop failure.
			open_external(url);
		} catch (HelpNotDisplayedException helpE) {
			throw helpE;
		}
		
	}

	/**
	 * Return true if the file passed in exists in the directory specified by 
	 * <dir>, or false if it does not.
	 * 
	 * @param file the name of the file to search for
	 */
	private static boolean exists(String file, File dir) {
	    File f = new File(dir, file);
	    boolean retval = false;
	    if (f.exists()) {
	        retval = true;
	    }
	    return retval;
	}

	
	/**
	 * Given a URL in the form of a String, open it in an external browser.
	 * 
	 * @param str The URL as a String. 
	 */
	public void  open_external(String str)
	    throws HelpNotDisplayedException
	{
	    // The OS name selects the launch command; anything not Windows or Mac OS is treated as
	    // Unix.
	    String osName = System.getProperty("os.name");
	    String browser = null;

	    try {
	        if (osName.startsWith("Windows")) {
	        	Fortify.checkedExec("rundll32 url.dll,FileProtocolHandler " + str);
	        	
	        } else if (osName.startsWith("Mac OS")) {
				Fortify.checkedExec(
						new String[] { "open", str });
	        
	        } else { // assume Unix or Linux or Solaris
	            // Order matters: the first PATH directory containing any of these names wins, and
	            // within a directory earlier names are preferred.
	            String[] browsers = { "firefox", "opera", "konqueror", "epiphany",
	                                "mozilla", "netscape" };
	            // PATH is split on ':' only, which matches Unix path syntax.
	            String[] envpath = Fortify.cleanse( System.getenv("PATH") ).split(":");
	            for (int j = 0; j < envpath.length && browser == null; j++)
	            {
		            File dir = new File(envpath[j]);
		            for (int i = 0; i < browsers.length; i++) {
		                if (exists(browsers[i], dir)) {
		                    browser = browsers[i];
		                    break;
		                }
		            }
	            }
	            
                // Fixed install locations are tried only on SunOS and only when nothing was found
                // on PATH.
                if (browser == null && System.getProperty("os.name").equals("SunOS")) {
                    if (new File("/usr/sfw/bin/mozilla").exists())
                        browser = "/usr/sfw/bin/mozilla";
                    else if (new File("/usr/dt/bin/netscape").exists())
                        browser = "/usr/dt/bin/netscape";
                }
                if (browser == null) {
                    ResourceBundle rb = ResourceBundle.getBundle("com.welredex.helpManager.HelpManagerResourceBundle");
                    throw new HelpNotDisplayedException(rb.getString("ERR_COULD_NOT_FIND_NATIVE_BROWSER"), "");
                }
                else {
    				Fortify.checkedExec(
    						new String[] { browser, str });
                }
	         }
	            
	    
	    } catch (Exception e) {
	    	// Every failure here, including the missing-browser case above, is rethrown with only
	    	// the message and an empty detail.
	    	throw new HelpNotDisplayedException( e.getLocalizedMessage(), "");
	    }
	}



	/**
	 * 
	 * Test a help id to see if it is known by the documentation server.
	 * 
	 */

	static boolean idExists ( String help_id )
	{
		
		// check_only=1 is added to the query so the server can answer for the id without a full
		// page view.
		return webPageExists(dcx_web_url+"?help_id="+help_id+"&check_only=1", true);
	}
	
	/**
	 * 
	 * Return true if a HEAD request for the URL returns code 200, otherwise
	 * (including on any error) return false.
	 * 
	 */
	private static boolean webPageExists(String Url, boolean followRedirects) {

	    try {
	        // setFollowRedirects is a JVM-wide static setting, and it is never restored to true
	        // here.
	        if (!followRedirects)
	        	HttpURLConnection.setFollowRedirects(false);

	        // Otherwise obtains connection and determines validity.
	        HttpURLConnection huc = (HttpURLConnection) (new URL(Url).openConnection());
	        huc.setRequestMethod("HEAD");
	        // Each timeout is 3000 ms, so a dead server costs about 3 s to connect plus 3 s to
	        // read.
	        huc.setConnectTimeout(3000);
	        huc.setReadTimeout(3000);
	        int responseCode = huc.getResponseCode();

            // Only 200 counts as existing; a redirect that is not followed, or any other code,
            // gives false.
            return (responseCode == HttpURLConnection.HTTP_OK);

	    } catch (Exception exception) {
	        return false;
	    }
	}
}
