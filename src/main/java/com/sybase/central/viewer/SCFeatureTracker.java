package com.sybase.central.viewer;

import com.sybase.central.SCDetailsContainer;
import com.sybase.central.SCItem;
import com.sybase.central.SCProvider;
import com.sybase.central.SCTrackableProvider;
import com.sybase.util.FeatureTracker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Handles additional feature tracking for Sybase Central.
 */
class SCFeatureTracker extends FeatureTracker {
	
    // SybaseCentral specific FeatureTracker prefix
	static final String PREFIX = "sybasecentral";
    
    // Input types for SybaseCentral
    enum InputType { MENU, TOOLBAR }
	
	/**
	 * Increments the FeatureTracker for SybaseCentral startup.
	 */
	static void trackApplicationLaunch() {
		// These values are passed through as given; their meaning is set by FeatureTracker.
		FeatureTracker.trackApplicationLaunch
(PREFIX,
                                              17,
                                              0,
                                              11,
                                              7458
);
	}
	
	/**
	 * Increments the FeatureTracker for a VIEWER specific feature.
	 * This would be for actions that affect only SCViewerFrame.
	 * 
	 * @param commandName  The name of the command that was triggered.
	 */
	static void incrementViewerFeature( String commandName ) {
		FeatureTracker.increment( new String[] {PREFIX, commandName } );
	} // incrementViewerFeature( String )
	
	/**
	 * Increments the FeatureTracker for the specified viewer command.
	 *
     * @param commandId  The ID of the command that was triggered.
     * @param inputType  Where the command was triggered from.
     */
	static void incrementViewerCommand( int commandId, InputType inputType ) {
	    // The provider is null here, so IDs in 1300 to 1304 are recorded as the generic
	    // "connectionProfile".
	    FeatureTracker.increment( new String[] {PREFIX, (inputType == InputType.MENU) ? "menu" : "toolbar", getViewerMenuName( commandId, null ) } );
	} // incrementViewerCommand( int, InputType )

	/**
     * Increments the FeatureTracker for the specified viewer command
     * on a given provider.
     *
     * @param provider The provider where the command was triggered.
     * @param commandId  The ID of the command that was triggered.
     * @param inputType  Where the command was triggered from.
	 */
	static void incrementProviderCommand( SCProvider provider, int commandId, InputType inputType ) {
		// The provider argument must not be null; its id is read here.
		FeatureTracker.increment(new String[] {PREFIX, (inputType == InputType.MENU) ? "menu" : "toolbar", provider.getId(), getViewerMenuName( commandId, null ) });
	} // incrementProviderCommand( SCProvider, int, InputType )

    /**
     * Increments the FeatureTracker for the specified SCTrackableProvider
     * command on the given SCItem.
     *
     * @param provider The provider where the command was triggered.
     * @param selectedItem The item the command was triggered on.
     * @param commandId  The ID of the command that was triggered.
     * @param inputType  Where the command was triggered from.
     */
	static void incrementProviderCommand( SCProvider provider, SCItem selectedItem, int commandId, InputType inputType ) {		
		// Unnamed commands, including plug-in IDs whose provider does not implement
		// SCTrackableProvider, are not counted at all.
		String commandName = getPluginCommandName( commandId, provider );	    
	    
		// If we don't have a commandName, then we are done.
	    if( commandName == null ) {
	        return;
	    }
	    
		FeatureTracker.increment(new String[] {PREFIX, (inputType == InputType.MENU) ? "menu" : "toolbar", provider.getId(), selectedItem.getClass().getSimpleName(), commandName });
			
	} // incrementProviderCommand( SCProvider, SCItem, int, InputType )

	/*
	 * Method thats takes in a commandID and returns what the real name of the command is.
	 * If the commandId is an internal ID (<3000) then we return the name directly.
	 * If the commandId >= 3000 then the plugin provides the name for use in the FeatureTracker.
	 * 
	 * @param commandId The ID of the command that was triggered.
	 * This should be the value for the SCItem that was selected.
	 * @return A String representing the name of the command.
	 */
	private static String getPluginCommandName( int commandId, SCProvider provider ) {
	    
		String commandName = null;
		
		// IDs from 3000 up belong to the plug-in, which names them itself
		// if it implements SCTrackableProvider.
		if( commandId >= 3000 ) {
		    if( provider != null ) {
		        if( provider instanceof SCTrackableProvider ) {
			        commandName = ((SCTrackableProvider)provider).getCommandName( commandId );
		        }
		    }
		} else {
		    // Here we convert the commandIDs used by the viewer into unique strings
		    if( commandId == SCItem.OPEN ) {
		        commandName = "open";
		    } else if( commandId == SCItem.CUT ) {
		        commandName = "cut";
		    } else if( commandId == SCItem.COPY ) {
		        commandName = "copy";
		    } else if( commandId == SCItem.PASTE ) {
		        commandName = "paste";
		    } else if( commandId == SCItem.PASTE_MOVE ) {
		        commandName = "pasteMove";
		    } else if( commandId == SCItem.PASTE_LINK ) {
		        commandName = "pasteLink";
		    } else if( commandId == SCItem.DELETE ) {
		        commandName = "delete";
		    } else if( commandId == SCItem.PROPERTIES ) {
		        commandName = "properties";
		    }
		}
		
		return commandName;
	} // getPluginCommandName( int, SCProvider )

	/**
	 * Given an SCItem this method will work it's way through the model
	 * and find it's SCProvider. It does this by getting the SCItem's
	 * ancestor and checking the model for the provider. It continues
	 * in this way up the tree until the provider has been found.
	 * 
	 * @param scitem   The scitem from which the provider will be found.
	 * @return An SCProvider associated with the item.
	 */
	static SCProvider getProviderForSCItem( SCItem scitem ) {

		SCProvider provider = null;
		Object currentItem = scitem;
		
		// Walks up the item's ancestors until a class declares getProvider returning an
		// SCProvider.
		while ( currentItem != null ) {
			Class clazz = currentItem.getClass();

			Method method;
			try {
				// getDeclaredMethod only sees methods declared on the exact runtime class, not
				// inherited ones, hence setAccessible below.
				method = clazz.getDeclaredMethod( "getProvider", (Class[])null );
				Class<?> methodReturnType = method.getReturnType();

	            // If the class declares a getProvider() method returning an
	            // SCProvider, use it.
				if ( SCProvider.class.isAssignableFrom( methodReturnType ) ) {
					method.setAccessible( true );
					provider = (SCProvider)method.invoke( currentItem );
					return provider;
				}
				
			} catch( NoSuchMethodException e ) {
				// do nothing, we'll continue below
			} catch( IllegalAccessException e ) {
				return null;
			} catch( IllegalArgumentException e ) {
				return null;
			} catch( InvocationTargetException e ) {
				return null;
			} catch( SecurityException e ) {
				return null;
			}

			try {
					// getParent is tried first; getDetailsParent is used only when getParent is
					// missing a usable result.
					method = clazz.getMethod( "getParent", (Class[])null );
					Class<?> methodReturnType = method.getReturnType();

					boolean methodIsRight = SCItem.class.isAssignableFrom( methodReturnType );
					if ( methodIsRight ) {
						SCItem parentItem = (SCItem)method.invoke( currentItem );
						if ( parentItem != null ) {
							currentItem = parentItem;
							continue;
						}
					}
					
					// In the case where currentItem is an instance of SCDetailsItem
					// we'll end up here.
					method = clazz.getMethod( "getDetailsParent", (Class[])null );
					methodReturnType = method.getReturnType();

					if ( SCDetailsContainer.class.isAssignableFrom( methodReturnType ) ) {
						SCDetailsContainer detailsParent = (SCDetailsContainer)method.invoke( currentItem );
						if ( detailsParent != null ){
							currentItem = detailsParent;
							continue;
						}
					}

					// An item with neither a parent nor a details parent ends the walk with no
					// provider.
					return null;
					
			} catch( NoSuchMethodException exc ) {
				return null;
			} catch( InvocationTargetException exc ) {
				return null;
			} catch( IllegalAccessException exc ) {
				return null;
			}
		}

		return provider;
	} // getProviderForSCItem( SCItem )
	
	/**
	 * Increments the FeatureTracker for a specific connection.
	 * 
	 * @param provider The provider where the connection was made.
	 */
	static void incrementConnectMenu( SCProvider provider ) {
        FeatureTracker.increment(new String[] {PREFIX, "connect", provider.getId() });
	} // incrementConnectMenu( SCProvider )	
		
	/**
     * Increments the FeatureTracker for the specified SCTrackableProvider
     * help menu command.
     *
     * @param provider The provider where the command was triggered.
     * @param commandID  The ID of the command that was triggered.
     */
	static void incrementProviderHelpMenu( SCProvider provider, int commandID ) {
	    String commandName = getPluginCommandName( commandID, provider );	    
	    
	    // If we don't have a commandName, then we are done.
	    if( commandName == null ) {
	        return;
	    }
	    
	    FeatureTracker.increment(new String[] {PREFIX, "help", provider.getId(), commandName });

	} // incrementProviderHelpMenu( SCProvider, int )
	
    /**
     * Increments the FeatureTracker for all Connection Profile commands.
     *
     * @param provider The provider where the command was triggered.
     */
	static void incrementConnectionProfileMenu( SCProvider provider ) {
        FeatureTracker.increment( new String[] {PREFIX, "connectionProfileMenu", provider.getId() } );
        
	} // incrementConnectionProfileMenu( SCProvider )
	
	/**
	 * Since the menu is created using ID's we must convert the number to some descriptive text
	 * because we cannot use them in the feature tracker.
	 * 
	 * @param menuId The menu ID of the command that was triggered.
	 * @param provider The provider used to name connection profile commands, or null.
	 * @return The name of the menu command.
	 */
    private static String getViewerMenuName( int menuId, SCProvider provider ) {
    	String commandName = null;

        if( menuId == 1000 ) {
    		commandName = "exit";
    	} else if( menuId == 1001 ) {
    		commandName = "viewToolbarsStandard";
    	} else if( menuId == 1002 ) {
    		commandName = "viewToolbarsContextBar";
    	} else if( menuId == 1003 ) {
    		commandName = "viewToolbarsContextTitle";
    	} else if( menuId == 1004 ) {
    		commandName = "viewStatusBar";
    	} else if( menuId == 1005 ) {
    		commandName = "viewBottomComponent";
    	} else if( menuId == 1006 ) {
    		commandName = "viewRefreshFolder";
    	} else if( menuId == 1007 ) {
    		commandName = "viewRefreshAll";
    	} else if( menuId == 1008 ) {
    		commandName = "viewNewWindow";
    	} else if( menuId == 1010 ) {
    		commandName = "helpSybaseCentral";
    	} else if( menuId == 1011 ) {
    		commandName = "helpAbout";
    	} else if( menuId == 1012 ) {
    		commandName = "viewGotoBack";
    	} else if( menuId == 1013 ) {
    		commandName = "viewGotoForward";
    	} else if( menuId == 1014 ) {
    		commandName = "viewGotoUpOneLevel";
    	} else if( menuId == 1015 ) {
    		commandName = "viewSearchPane";
    	} else if( menuId == 1016 ) {
    		commandName = "viewTasks";
    	} else if( menuId == 1017 ) {
    		commandName = "viewFolders";
    	} else if( menuId == 1018 ) {
    		commandName = "toolsOptions";
    	} else if( menuId == 1019 ) {
    		commandName = "connectionsConnect";
    	} else if( menuId == 1020 ) {
    		commandName = "connectionsDisconnect";
    	} else if( menuId == 1021 ) {
    		commandName = "connectionsConnectionProfiles";
    	} else if( menuId == 1022 ) {
    		commandName = "toolsPlugins";
    	} else if( menuId == 1023 ) {
    		commandName = "editSelectAll";
    	} else if( menuId == 1024 ) {
    		commandName = "editInvertSelection";
    	} else if( menuId == 1025 ) {
    		commandName = "viewChooseColumns";
    	} else if( menuId == 1026 ) {
    		commandName = "viewSort";
    	} else if( menuId == 1027 ) {
    		commandName = "helpTipOfTheDay";
    	// Command group ranges that have no descriptive names yet.
    	} else if( menuId >= 1800 ) {
        	commandName = "TODO-"+Integer.toString(menuId);
        } else if( menuId >= 1700 ){
            commandName =  "TODO-"+Integer.toString(menuId);
        } else if( menuId >= 1600 ) {
            commandName =  "TODO-"+Integer.toString(menuId);
        } else if( menuId >= 1500 ) {
            commandName =  "TODO-"+Integer.toString(menuId);
        } else if( menuId >= 1305 ) {
            commandName =  "TODO-"+Integer.toString(menuId);
    	} else if( menuId >= 1300 ) {
            // Only IDs 1300 to 1304 get a provider-based name.
            if( provider == null ) {
                // If we don't have a provider reference, we cannot get the 
                // Provider Id so we use a more generic name.                   
                commandName = "connectionProfile";
            } else {
                commandName = provider.getId() + "connectionProfile";
            }
        } else {
        	// With assertions off, unknown IDs are tracked under their number as text.
        	assert( false )	: "Unknown menuID ("+menuId+") passed to FeatureTracker. The menu will NOT be tracked.";
        	commandName = Integer.toString( menuId );
        }

        return commandName;
    } // getViewerMenuName( int, SCProvider )
    
} // class SCFeatureTracker
