package com.sybase.util;

import com.sybase.util.win32.Registry;
import com.sybase.util.win32.Win32Util;

import java.io.File;
import java.util.Vector;

/** Platform provides properties that allow for easy platform specific checks.  */
public class Platform 
{
   	/** 
	 * Make a few adjustments to the JRE to accommodate running Java code under 
	 * various execution environments.
	 * <p>
	 * This method should be called before any other Sybase specific methods 
	 * like Win32Util to make sure that the JRE is in an expected state.
	 * <p>
	 * Base specific settings: 
	 * <br>Windows: Corrects the user.home to point to the user profile folder.
	 * <br>Mac OS: sets the menu bar 
     * <br>Unix: No action
	 */
	public static void installJREFixes()
	{
		// The fixes run at most once per JVM; later calls return immediately.
		if (_installedJREFixes) {
			return;
		}
		
		//
		// On Windows, point user.home at the user profile folder when it is available.
		//
		if (isWindows()) {
			try {
				// The environment variable lookup is case-insensitive on Windows, so the lowercase
				// name still finds the profile path.
				String userHome = System.getenv("userprofile");
				if (userHome != null && !userHome.isEmpty()) {
					System.setProperty("user.home", userHome);
				}
			} catch (SecurityException se) {
				//
				// Security restrictions may not allow this to happen, so accommodate the consumer.
				//
			}
		}

		if (isMacOS()) {
			//
			// Activites that are specific to the Mac OS platform
			//
			setupMac();
		}
		
		_installedJREFixes = true;
	}
	
	public static boolean isLinux()
	{
		if (_isLinux == null) {
			// Each OS check reads os.name once and caches the result in a static Boolean, so
			// changing the property later has no effect.
			if (System.getProperty("os.name").indexOf("Linux") == -1) {
				_isLinux = Boolean.FALSE;
			} else {
				_isLinux = Boolean.TRUE;
			}
		}
		return _isLinux.booleanValue();	
	}
	
	public static boolean isHP()
	{
		if (_isHP == null) {
			if (System.getProperty("os.name").indexOf("HP") == -1) {
				_isHP= Boolean.FALSE;
			} else {
				_isHP= Boolean.TRUE;
			}
		}

		return _isHP.booleanValue();
	}
	
	public static boolean isMacOS() 
	{
		if (_isMacOS == null) {
			if (System.getProperty("os.name").indexOf("Mac") == -1) {
				_isMacOS= Boolean.FALSE;
			} else {
				_isMacOS= Boolean.TRUE;
			}
		}

		return _isMacOS.booleanValue();
	}	
	
	public static boolean isSunOS() 
	{
		if (_isSunOS == null) {
			if (System.getProperty("os.name").indexOf("SunOS") == -1) {
				_isSunOS= Boolean.FALSE;
			} else {
				_isSunOS= Boolean.TRUE;
			}
		}

		return _isSunOS.booleanValue();
	}	

	/**
	 * Return true if the application is running under microsoft windows in any form.
	 * @return true if running under one of the flavors; false otherwise
	 */
	public static boolean isWindows() 
	{
		if (_isWindows == null) {
			if (System.getProperty("os.name").indexOf("Windows") == -1) {
				_isWindows= Boolean.FALSE;
			} else {
				_isWindows= Boolean.TRUE;
			}
		}

		return _isWindows.booleanValue();
	}	
	
	/**
	 * Return true if the application is running under microsoft windows XP.
	 * @return true if running under Windows XP; false otherwise
	 */
	public static boolean isXP() 
	{
		if (_isXP == null) {
			String osName = System.getProperty("os.name");
			// Only an exact "Windows XP" name matches, unlike the substring tests used for the
			// other platforms.
			_isXP = osName.equals("Windows XP");
		}
		return _isXP.booleanValue();
	}	
	
	/**
	 * Return true if the application is running under microsoft windows Vista or later.
	 * @return true if running under Vista or later; false otherwise
	 */
	public static boolean isVista() 
	{
		if (_isVista == null) {
			boolean vista = false;
			if (isWindows()) {
				String osVersion = System.getProperty("os.version");
				try {
					// os.version like "6.1" parses as a number; a version string that does not
					// parse leaves the result false and caches it.
					double version = Double.parseDouble(osVersion);
					//
					// Windows NT versions 6.0 and up are basically Vista and later
					//
					if (version >= 6.0) {
						vista = true;
					}
				} catch (NumberFormatException nfe) {
					// gave it your best shot, but could not be sure!
				}
			}
			_isVista = vista;
		}
		return _isVista.booleanValue();
	}	
	
	/**
	 * Change the JRE settings on the Mac to support a more native environment
	 */
	private static void setupMac() {
		System.setProperty("apple.laf.useScreenMenuBar", "true");
		System.setProperty("apple.awt.window.position.forceSafeCreation", "true");
		System.setProperty("apple.awt.window.position.forceSafeProgrammaticPositioning", "true");			
	}

    /**
     * Return true if the JRE is 64-bit; otherwise return false.
     * 
     * @return true if JRE is 64-bit; false otherwise
     */
    public static boolean is64Bit() {
    
        String bit = System.getProperty("sun.arch.data.model");
        // This property is specific to certain JREs; if it is absent the call returns null and
        // indexOf throws.
        if (bit.indexOf("64") == -1) {
            return false;
        }
    
    		return true;
    	}
    
	/**
	 * Return true if a 64-bit JRE is running on Windows
	 * @return true if on Windows with a 64-bit JRE
	 */
	public static boolean is64BitWindows() 
	{
		if (isWindows()) {
			if (_is64BitWindows == null) {
				if (is64Bit()) 
					_is64BitWindows= Boolean.TRUE;
				else
					_is64BitWindows= Boolean.FALSE;
			}
			return _is64BitWindows.booleanValue();
		}
		return false;
	}	
		
	/**
	 * Returns true if on one of the Windows 9x flavors OS. This will always return false on 64-bit windows
	 * @return true on windows 95, 98 or Me.
	 */
	public static boolean isWindows9x() 
	{
		// A 64-bit JRE on Windows rules out the 9x family, so the name check and cache are skipped
		// there.
		if (isWindows() && !is64BitWindows()) {
			if (_isWindows9x == null) {
				String osName = System.getProperty("os.name");
				if ((osName.indexOf("Windows 95") == -1) &&
				  	 (osName.indexOf("Windows 98") == -1) &&
					 (osName.indexOf("Windows Me") == -1)) 
				{
					_isWindows9x= Boolean.FALSE;
				} else {	 
					_isWindows9x= Boolean.TRUE;
				}
			}
 		    return _isWindows9x.booleanValue();
		}
 	   return false;
	}
	
	/**
	 * Is the UI using Microsoft Windows remote desktop?
	 * @return true if the UI is being used in remote desktop; false otherwise
	 */
	public static boolean isUsingWindowsRemoteDesktop() {
		boolean remote_desktop = false;
		if (Platform.isWindows() && Registry.isInstalled()) {
			// a SESSIONNAME other than Console means a remote session
			String value = Registry.getValue(1, "Volatile Environment", "SESSIONNAME");
			// A missing or empty SESSIONNAME is treated as a local console session.
			if (value != null && value.length() > 0)
				remote_desktop = !value.equals("Console");
		}
		return remote_desktop;
	}	

	/**
	 * Get the UI session id of the current Windows session, or "(default)" if it cannot be found.
	 */
	static String getSessionID() {
		String sessionID = null;
		if (isWindows() && Registry.isInstalled()) {
			if ( isVista() ) {
				Vector keys = Registry.enumerateKeys(1, "Volatile Environment");
				if ( keys.size() > 0 ) {
					for (int i=0; i < keys.size(); i++) {
						String key=(String) keys.get(i);
						try {
							if ( !key.isEmpty() ) {
								// Only a key that decodes as an integer is accepted as the session
								// id; the first such key wins and non-numeric keys are skipped.
								Integer.decode(key);  
								sessionID = key;
								break;
							}
						} catch (NumberFormatException nfe) {
						}
					}
				}
			} else {
				// session keys are hexadecimal numbers here
				Vector keys = Registry.enumerateKeys(1, "Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\SessionInfo");
				if (keys.size() > 0) {
					for (int i=0; i < keys.size(); i++) {
						String key=(String) keys.get(i);
						try {
							if ( !key.isEmpty() ) {
								// The parse result is discarded; it only serves to confirm the key
								// is hexadecimal before it is used.
								Long.parseLong(	key, 16 ); 
								sessionID = key;
								break;
							}
						} catch (NumberFormatException nfe) {
						}
					}
				}
			}
		}
		// Falls back to "(default)" when not on Windows, when the registry support is unavailable,
		// or when no numeric key was found.
		if (sessionID == null)
			sessionID = "(default)";
		return sessionID;
	}	
	
	/**
	 * Is the environment setup to allow Microsoft Windows to use the remote desktop?
	 * @return true if remote desktop connections are allowed; false otherwise
	 */
	public static boolean allowsWindowsRemoteDesktopConnections() {
		boolean isRemoteDesktop = false;
		if (Platform.isWindows() && Registry.isInstalled()) {
			String osName = System.getProperty("os.name");
			if (osName.indexOf("Windows XP") != -1) {
				// A fDenyTSConnections value of "0" means connections are not denied; any other
				// value, or none, counts as not allowed.
				String value = Registry.getValue(0, "SYSTEM\\CurrentControlSet\\Control\\Terminal Server", "fDenyTSConnections");
				if (value != null && value.length() > 0)
					isRemoteDesktop = value.equals("0");
			} else 
			if (osName.indexOf("Windows 2000") != -1) {
				// On Windows 2000 remote connections count as allowed only when the product
				// options name the terminal server edition.
				String value = Registry.getValue(0, "SYSTEM\\CurrentControlSet\\Control", "Product Options");
				if (value != null && value.length() > 0)
					 isRemoteDesktop = value.indexOf("Enterprise Terminal Server") != -1;
			}
		}
		return isRemoteDesktop;
	}	
			
	/**
	 * Returns the directory to store application related configuration information. This folder
	 * has file system properties that make it appropriate to used for all users. If something
	 * cannot be put in the user specific profile, consider this as an option!
	 * 
	 * @param application name
	 * @return directory 
	 */
	public static File getApplicationConfigurationDirectory(String application) {
		File configDirectory = null;
		if (Platform.isWindows()) {
			StringBuilder directoryName = new StringBuilder();
			directoryName.append(getAllUsersFilesDirectory());
			directoryName.append(File.separator);
			directoryName.append(application);
			configDirectory = new File(directoryName.toString());
	        // The directory is created if needed, but a failed mkdirs is ignored and the File is
	        // returned anyway.
	        if (!configDirectory.exists() || !configDirectory.isDirectory()) {
	            configDirectory.mkdirs();
	        }
		} else {
			//
			// On Unix based platforms use the directory of the native executable, so each
			// installation keeps its own settings.
			//
			String filename = System.getProperty("sybase.native.executable");
			// The executable path is passed through the cleanse step before use, as with user.home
			// below.
			filename = Fortify.cleanse(filename);
			if (filename != null && !filename.isEmpty()) {
				configDirectory = new File(filename).getParentFile();
			} else {
				//
				// Not set, so use user.home instead as a last resort.
				//
				String location = System.getProperty("user.home");
				location = Fortify.cleanse(location);
				configDirectory = new File(location);
			}
		}
		return configDirectory;
	}
	
	/**
	 * Returns a directory to the user for storing their preference specific information. Unless an
	 * OEM directory is defined, this directory is rooted in the application data folder on Windows
	 * (or the user home folder elsewhere), followed by "SAP" (or ".sap") and the given subdirectory.
	 * 
	 * @param subDir subdirectory to add under that standard preferences directory
	 * @return configuration directory
	 */
	public static String getUserConfigurationDirectory(String subDir) {
		
		boolean useOEMRule = false;
		StringBuilder directoryPath = new StringBuilder();
		OEMSupport oem = OEMSupport.getOEMSupport();
		if (oem != null) {
			String oemDir = oem.getPreferencesFilesDirectory();
			if (oemDir != null) {
				directoryPath.append(oemDir);
				directoryPath.append(File.separator);
				useOEMRule = true;
			}
		}

		//
		// New rules get used if the OEM code does not define one
		//
		if (directoryPath.length() == 0) {
			String root;
			if (Platform.isWindows()) {
				root =  Win32Util.getApplicationDataFolder();
				// An empty or missing application data folder falls back to user.home so the path
				// never starts with a bare separator.
				if (root == null || root.isEmpty()) {
					root = System.getProperty("user.home");
				}
			} else {
				root = System.getProperty("user.home");
			}
			
			root = Fortify.cleanse(root);
			directoryPath.append(root);
			directoryPath.append(File.separator);
			if (Platform.isWindows()) {
				directoryPath.append("SAP");
			} else {
				directoryPath.append(".sap");
			}
			directoryPath.append(File.separator);
			if (subDir != null && !subDir.isEmpty()) {
				directoryPath.append(subDir);
				directoryPath.append(File.separator);
			}
		}
        //
		// Make sure the configuration folder exists, before sending it out the door
		// on the assumption it will soon be filled with data, and make sure that
		// it is accessible only by the current user.
        //
		//
		String configDir = directoryPath.toString(); 
        File configurationDirectory = new File(configDir);
        if (!configurationDirectory.exists() || !configurationDirectory.isDirectory()) {
            configurationDirectory.mkdirs();
        }
		//
		// If we created it using a method different from an OEM then attempt to activate security 
		// for the user files exclusively.
		//
        if (!useOEMRule) {
            // Each permission is first removed for everyone and then granted to the owner only,
            // leaving the directory accessible just to the current user; the return values are
            // ignored, so this is best effort.
            configurationDirectory.setReadable(false, false);
            configurationDirectory.setReadable(true, true);
            
            configurationDirectory.setWritable(false, false);
            configurationDirectory.setWritable(true, true);

            configurationDirectory.setExecutable(false, false);
            configurationDirectory.setExecutable(true, true);
        }

        return configDir;
	}

	/** Get the directory that corresponds to the Documents folder in Windows, or the user home folder
	 * when the native Windows support is not installed.
	 */
	public static String getUserFilesDirectory() {

		String path;
		if (Win32Util.isInstalled()) {
			path = Win32Util.getPersonalDocumentsFolder();
		} else {
			path = System.getProperty("user.home");
		}
		return path;
	}
	
	/** Get the directory that corresponds to the Public Documents folder in Windows, or the user home folder otherwise */
	public static String getAllUsersFilesDirectory() {
		String path;
		if (Win32Util.isInstalled())
			path = Win32Util.getAllUsersDocumentsFolder();
		else
			path = Fortify.cleanse(System.getProperty("user.home"));
		
		return path;
	}

	/**
	 * Returns true if debug is enabled for JRE services
	 * @return boolean
	 */
	private static boolean dbgEnabled() {
		// Always false, so any debugging that depends on it stays off.
		return(false);
	}	
	
	private static transient Boolean _isLinux = null;						// is the platform level Linux
	private static transient Boolean _isMacOS = null;						//is the platform level Mac OS
	private static transient Boolean _isSunOS = null;						// is the platform level SUN OS
	private static transient Boolean _isWindows = null;						// is the platform level for any Microsoft Windows	
	private static transient Boolean _is64BitWindows = null;				// is a 64-bit JRE running on windows
	private static transient Boolean _isWindows9x = null;					// is the platform level Windows 9x	
	private static transient Boolean _isHP = null;							// is the platform level HP
	private static transient Boolean _isXP = null;							// is the platform level Windows XP
	private static transient Boolean _isVista = null;						// is the platform level Windows Vista or later

    /**
     * This flag protects this instance from being called multiple times.
     */
	private static boolean _installedJREFixes = false;
}
