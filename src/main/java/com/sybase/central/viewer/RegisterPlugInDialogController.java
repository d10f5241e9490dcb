/*
 * Finishes the plug-in registration wizard. onWizardFinish reads the choice and file made on page
 * 1. It builds a class path from either the .jpr file's fields or the JAR manifest's additional
 * JARs, adds page 3's extra entries, and passes the result to registerProvider. registerProvider
 * checks the JAR manifest, loads and instantiates the startup class through a class loader from
 * Providers, initializes it, and records a ProviderEntry. It also starts the plug-in at once when
 * page 2's load-on-startup box is ticked. Each error is shown in a message box and becomes a false
 * return.
 */
package com.sybase.central.viewer;

import com.sybase.central.DefaultSCDialogController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.central.SCProvider;
import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.FileLocator;
import com.sybase.util.Fortify;
import com.sybase.util.SybMessageFormat;

import java.io.File;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JFrame;

class RegisterPlugInDialogController extends DefaultSCDialogController implements ScjResourceConstants { 
	private ScjViewerSupport _viewerSupport;
	private ScjSession _session;
	
	private RegisterPlugInWizardPage1 _page1;
	private RegisterPlugInWizardPage2 _page2;
	private RegisterPlugInWizardPage3 _page3;
	
	/**
	 * Registry of provider entries and class loaders, taken from the viewer support at
	 * construction. It is used both to create or remove entries and to obtain the class loader for
	 * a plug-in.
	 */
	private Providers _providers;
    
    RegisterPlugInDialogController(ScjViewerSupport viewerSupport,
    					           SCPageController pagesControllers[],
    					           SCDialogSupport dialogSupport, 
							       ScjSession session) {
        super(dialogSupport, pagesControllers, 1);
        _viewerSupport = viewerSupport;
        _session = session;
        _providers = viewerSupport.getProviders();
        // Pages are cast by index, so the array must hold pages 1, 2 and 3 in that order. A wrong
        // order throws ClassCastException, and a shorter array throws
        // ArrayIndexOutOfBoundsException.
        _page1 = (RegisterPlugInWizardPage1)pagesControllers[0];
        _page2 = (RegisterPlugInWizardPage2)pagesControllers[1];
        _page3 = (RegisterPlugInWizardPage3)pagesControllers[2];
    }
    
    public boolean onWizardFinish() {
    	// The .jpr branch reads the parsed file by fixed positions 0 to 7, so the array must have
    	// at least eight elements. Any exception in this branch, including a short array, is
    	// reported as a bad registration file.
    	if (_page1._jradiob_regFile.isSelected()) {
    		try {
    			String[] parts = Utilities.readJPRFile(Fortify.cleanse(_page1._jtextf_regFile.getText()));
    			String registeredName = parts[0];
    			String providerId = parts[1];
    			String startupClass = parts[2];
    			String jarFile = parts[3];
    			String classPath = parts[4];
    			String classLoaderId = parts[5];
    			String jprFile = parts[6];
    			String extraInfo = parts[7];
    			ProviderEntry pe = null;
    			
    			// A .jpr without a JAR file is rejected by throwing, which lands in the catch
    			// below and shows the bad-file error.
    			if (jarFile == null) {
    				throw new Exception();
    			}

    			if (classPath == null) {
    				classPath = "";
    			}
    			
    			String classPath3 = _page3.getAdditionalClasspath();

    			// The real class path is the .jpr's class path plus what the user has
    			// added in wizard page 3.
    			String fullClassPath;
    			// Example: a .jpr class path of a.jar and a page 3 entry of b.jar give a.jar,
    			// File.pathSeparator, b.jar. An empty side is dropped, so no leading or trailing
    			// separator appears.
    			if (classPath.length() == 0) {
    				fullClassPath = classPath3;
    			} else {
    				if (classPath3.length() > 0) {    				
    					fullClassPath = classPath + File.pathSeparator + classPath3;
    				} else {
    					fullClassPath = classPath;
    				}
    			}

    			// An entry is created before loading only when the .jpr names its own file. A null
    			// result is treated as the plug-in being already registered.
    			if (jprFile != null) {
	    			pe = _providers.createProviderEntry(providerId, 
													    startupClass, 
													    registeredName, 
													    "", 
													    jarFile, 
													    fullClassPath, 
													    classLoaderId, 
													    jprFile, 
													    extraInfo,
													    true, 
													    _page2._jcheckb_loadOnStartup.isSelected());
	    			
	    			if (pe == null) {
	    				_viewerSupport.messageBoxString(_dialogSupport.getJDialog(), 
						  		   					    SybMessageFormat.format(_session.getString("ERR_PLUGIN_ALREADY_REG"), new Object[] {registeredName}),
						  		   					    0);
	    				return false;
	    			}    					
    			}

    			// The .jpr path returns the result of registerProvider. It skips
    			// super.onWizardFinish(), which the JAR path calls on success. On failure the
    			// entry created up front is removed again, so a retry is not refused.
    			boolean registered = registerProvider(jarFile.trim(), fullClassPath, classLoaderId, providerId, pe, extraInfo);
    			if (!registered && pe != null) {
    				_providers.removeProviderEntry(pe);
    			}
    			return registered;
    			
    		} catch (Exception e) {
    			_viewerSupport.showDetailsErrorDialog(_dialogSupport.getJDialog(), _session.getString("ERR_REG_FILE_BAD"), e);
    			return false;
    		}    		
    	}

    	// otherwise, we are dealing with a JAR file
    	String classPath = "";

    	// Determine if we need to get a class path.  Look at the extension of the
    	// file so we know in advance whether we definitely need one.
    	if (_page1._jtextf_jarFile.getText().toLowerCase().endsWith(".jar") &&
    		FileLocator.isInstalled()) {

			// ADDITIONAL_JARS is an OPTIONAL attribute in the MANIFEST.MF file.
			// If an exception occurs and it is not found, then assume that there
			// are no additional JARs.

			String s = null;

    		// Each manifest token is resolved through FileLocator, and the results are joined with
    		// File.pathSeparator placed only between entries. The first token that cannot be found
    		// stops the finish with a message naming it.
    		try {
    			StringTokenizer st =
    				new StringTokenizer(SCJARManifestReader.getAdditionalJARsFromJARManifest(_page1._jtextf_jarFile.getText()));
    			StringBuilder sb = new StringBuilder();

    			while (st.hasMoreTokens()) {
    				String file = st.nextToken();
    				File f = FileLocator.find(file);

    				// File could not be located.  Tell the user.
    				if (f == null) {
	    				_viewerSupport.messageBoxString(_dialogSupport.getJDialog(),
						    					    SybMessageFormat.format(_session.getString("ERR_PLUGIN_JAR_NOT_FOUND"), new Object[] {file}),
						    					    0);
						return false;
    				}

    				if (sb.length() > 0) {
    					sb.append(File.pathSeparator);
    				}

    				sb.append(f.getPath());

    			}

    			s = sb.toString();

    		} catch (Exception e) {
    			// No additional JARs.
    		}

    		if (s == null) {
    			s = "";
    		}

			// Example: additional JARs resolving to /x/a.jar with page 3 empty give /x/a.jar. An
			// empty manifest list with page 3 set gives page 3's text alone.
			String classPath2 = _page3.getAdditionalClasspath();

			// The real class path is the base class path defined by ADDITIONAL_JARS plus what the user
			// specified in wizard page 3.
			if (s.length() == 0) {
				classPath = classPath2;
			} else {
				if (classPath2.length() > 0) {
					classPath = s + File.pathSeparator + classPath2;		
				} else {
					classPath = s;
				}
			}
    	}

        // classPath stays empty unless the name ends in .jar and FileLocator is installed, and in
        // that case page 3's entries are not added either. The null ids and entry make
        // registerProvider read the ids from the manifest and create the entry itself.
        if (!registerProvider(Fortify.cleanse(_page1._jtextf_jarFile.getText().trim()), 
        					  classPath, 
        					  null, 
        					  null,
        					  null, 
        					  null)) {
        	return false;
        }

    	// Only the JAR path reaches the base class finish, and only after registration returned
    	// true.
    	return super.onWizardFinish();
    }

    // Helper method to register the given provider JAR.
    private boolean registerProvider(String file, String classPath, String classLoaderId, String providerId, ProviderEntry pe, String jprFile) {
		String startupClass = "";
		String jarFile = "";
		// Read once, so the entry's activation flag and the decision to start the plug-in below
		// always agree.
		boolean activateProvider = _page2._jcheckb_loadOnStartup.isSelected();
    	// Only names ending in .jar, in any letter case, are accepted. Anything else shows a
    	// bad-file message and returns false.
    	if (file.toLowerCase().endsWith(".jar")) {
    		try {
    			jarFile = file;
    			String reqViewerVersionStr = SCJARManifestReader.getRequiredViewerVersionFromJARManifest(file);
    			// Ids passed in from a .jpr take precedence. The manifest fills in only the ids
    			// that are null or empty.
    			if (classLoaderId == null || classLoaderId.length() == 0) {
    				classLoaderId = SCJARManifestReader.getClassloaderIdFromJARManifest(file);
    			}
    			if (providerId == null || providerId.length() == 0) {
    				providerId = SCJARManifestReader.getPluginIdFromJARManifest(file);
    			}
    			int reqViewerVersion = 0;
    			// A missing or non-numeric version leaves 0. That skips the too-old check and
    			// instead asks the user whether to continue.
    			try {
    				reqViewerVersion = Integer.valueOf(reqViewerVersionStr).intValue();
    			} catch (NumberFormatException e) { }
    			// Example: if getVersion returns 500 and the manifest requires 510, registration
    			// stops here with the too-old message.
    			if (reqViewerVersion != 0 && _viewerSupport.getVersion() < reqViewerVersion) {
    				_viewerSupport.messageBoxString(_dialogSupport.getJDialog(),
					   					    _session.getString("ERR_VIEWER_TOO_OLD"),
					   					    0);
    				return false;
				} else {						   					    
					// In both confirmation boxes, a reply of 1 aborts the registration with false.
					if (reqViewerVersion == 0) {
						// REQUIRES_VIEWER_VERSION was not defined, provide a warning to the user
						if (_viewerSupport.messageBoxString(_dialogSupport.getJDialog(),
					                                            SybMessageFormat.format(_session.getString("STR_VIEWER_NEWER"), new Object[] {String.valueOf(Version.getShortVersionString())}),
					                                            0,
					                                            3) == 1) {
							return false;
						}
					} else if (_viewerSupport.getVersion() / 10 > reqViewerVersion / 10) {
						// REQUIRES_VIEWER_VERSION was defined but less than the running viewer's version
						// provide the viewer's current version and the REQUIRES_VIEWER_VERSION defined by
						// the plug-in
						StringBuffer s = new StringBuffer(String.valueOf(Math.abs(reqViewerVersion / 100)));
						s.append('.').append(String.valueOf(reqViewerVersion).substring(1,2));
						s.append('.').append(String.valueOf(reqViewerVersion).substring(2));
						
						if (_viewerSupport.messageBoxString(_dialogSupport.getJDialog(),
															SybMessageFormat.format(_session.getString("STR_VIEWER_NEWER_THAN_REQ"), new Object[] {String.valueOf(Version.getShortVersionString()), s.toString() }),
															0,
															3) == 1) {
							return false;
						}
					}

	    			// An empty startup class is refused because it names the class instantiated
	    			// below.
	    			startupClass = SCJARManifestReader.getStartupClassFromJARManifest(file);
					if (startupClass.length() == 0) {
						_viewerSupport.messageBoxString(_dialogSupport.getJDialog(),
					   					    _session.getString("ERR_PLUGIN_MANIFEST_ENTRY"),
					   					    0);
						return false;
					}
				}
    		} catch (Exception e) {
    			_viewerSupport.showDetailsErrorDialog(_dialogSupport.getJDialog(), _session.getString("ERR_PLUGIN_MANIFEST"), e);
    			return false;
    		}
	    } else {
	    	_viewerSupport.messageBoxString(_dialogSupport.getJDialog(),
										_session.getString("ERR_PLUGIN_BAD_FILE"),
										0);
			return false;
	    }

		// load the provider's classes
		SCProvider provider = null;
		SCClassLoader providerClassLoader = null;
		try {
			// The plug-in JAR always comes first on the loader's path. Example: a.jar plus b.jar
			// and c.jar gives a.jar, b.jar, c.jar joined by File.pathSeparator.
			String classPathFullCanon = jarFile;

			if (classPath.length() > 0) {
				classPathFullCanon += File.pathSeparator + classPath;
			}

			providerClassLoader = _providers.getClassloader(classPathFullCanon, classLoaderId, providerId);
			// Throwable is caught so that linkage errors and a startup class that is not an
			// SCProvider are reported as a load failure instead of propagating.
			provider = (SCProvider)providerClassLoader.loadClass(startupClass).newInstance();
		} catch(Throwable t) {
			_viewerSupport.showDetailsErrorDialog(_dialogSupport.getJDialog(),
							   						_session.getString("ERR_LOADING_PROVIDER_CLASS_REG"),
							   						t);
			return false;
		}

		try {
			// The frame is reached through the wizard dialog's parent, which must be a JDialog
			// whose parent is a JFrame. Otherwise the cast fails and is reported as an
			// initialization error.
			if (provider.initialize((JFrame)((JDialog)_dialogSupport.getJDialog().getParent()).getParent(), _viewerSupport)) {
				// An entry created earlier from a .jpr takes the id, name and version the loaded
				// provider reports. Otherwise a new entry is created now.
				if (pe == null) {
					pe = _providers.createProviderEntry(provider.getId(), 
														startupClass, 
														provider.getDisplayName(),
														provider.getDisplayVersion(),
														jarFile,
														classPath, 
														classLoaderId, 
														null, 
														jprFile,
														true, 
														activateProvider);
				} else {
					pe.setProviderId(provider.getId());
					pe.setName(provider.getDisplayName());
					pe.setVersion(provider.getDisplayVersion());
				}

				// no entry is created if the plug-in is already registered
				if (pe == null) {
					_viewerSupport.messageBoxString(_dialogSupport.getJDialog(),
								 			SybMessageFormat.format(_session.getString("ERR_PLUGIN_ALREADY_REG"), new Object[] {provider.getDisplayName()}),
								 		    0);
					return false;
				} else if (activateProvider) {
					// start up the Plug-in.  First be sure to store the provider loaded on the Plug-in's
					// entry
					pe.setProviderLoaded(provider, providerClassLoader);					
					
					try {
						// A false startup result or a thrown error unloads the provider but still
						// returns true. The entry stays registered, just not running.
						if (!provider.startup((JFrame)((JDialog)_dialogSupport.getJDialog().getParent()).getParent(), pe.getProviderProfile(), providerClassLoader)) {
							// clean up
							providerClassLoader = null;
							provider = null;
							pe.unloadProvider();
							return true;
						}
						// The session is told of the change only after a successful startup.
						_session.providerEntryChanged(pe);						
					} catch(Throwable t) {
						_viewerSupport.showDetailsErrorDialog(_dialogSupport.getJDialog(),
										   						SybMessageFormat.format(_session.getString("ERR_PROVIDER_STARTUP"), new Object[] {pe.getName()}), t);
						// clean up
						providerClassLoader = null;
						provider = null;
						pe.unloadProvider();						
						return true;
					}	
				} else {
					// Without activation the loaded instance is dropped, leaving the entry
					// registered but not loaded.
					providerClassLoader = null;					
					provider = null;	
				}
			} else {
				_viewerSupport.messageBoxString(_dialogSupport.getJDialog(),
												_session.getString("ERR_PROVIDER_INIT_REG"),
												0);
				return false;
			}
		} catch(Throwable t) {
			_viewerSupport.showDetailsErrorDialog(_dialogSupport.getJDialog(),
						   							_session.getString("ERR_PROVIDER_INIT_REG"),
						   							t);
			return false;
		}

    	// Reaching this point implies success.
		return true;
    }

    /**
     * Drops this controller's references before the base class releases its own.
     */
    public void releaseResources() {
    	_viewerSupport = null;
        _session = null;
        _page1 = null;
        _page2 = null;
        _page3 = null;
    	super.releaseResources();
    }
}
