package com.sybase.central.viewer;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The <b>ConnectionProfilesKey</b> class is used to access connection profiles
 * on behalf of one provider. A Sybase Central Shell Provider object can create
 * a <B>ConnectionProfilesKey</B> object to save and restore settings that
 * identify different connections to be used with this provider.
 */
class ConnectionProfilesKey
{
    private RepositoryKey _scRepKey;
    private RepositoryKey _upRepKey;
    private UserPrefRepositoryInfo _upRepositoryInfo;
	private Vector<ConnectionProfile>	  _connectionProfileList = new Vector<ConnectionProfile>(30);
    public static final String CONNECTION_PROFILE_ENTRY = "ConnectionProfiles";


    /**
     * Constructs a new connection profile information handler for a provider.
     * In this case the information profile is intended to be used with the
     * specified provider.
     *
     * @param scRep the Sybase Central Repository object
     * @param upRep the user preferences Repository object
     * @param uprepInfo the user preferences Repository Info object
     */
    ConnectionProfilesKey(SCRepository scRep, UserPrefRepository upRep,
													UserPrefRepositoryInfo uprepInfo)
    {
    	_upRepositoryInfo = uprepInfo;
		// Profiles from the system repository come first in the list, flagged as system profiles.
		_scRepKey = scRep.openKey(CONNECTION_PROFILE_ENTRY, false);
		
		Enumeration enumNames = _scRepKey.getKeyNames();
		Object      o;
		
		while( enumNames.hasMoreElements() )
		{
			o =  enumNames.nextElement();
			ConnectionProfile cp = 
					new ConnectionProfile(_scRepKey, (String)o, true);
			_connectionProfileList.addElement(cp);
		}

		// User profiles follow; a name present in both repositories gives two entries, and name
		// lookup returns the system one.
		_upRepKey = upRep.openKey(CONNECTION_PROFILE_ENTRY, false);

		enumNames = _upRepKey.getKeyNames();

		while( enumNames.hasMoreElements() )
		{
			o =  enumNames.nextElement();
			ConnectionProfile cp = 
					new ConnectionProfile(_upRepKey, (String)o, false);
			_connectionProfileList.addElement(cp);
		}
    }

	/**
	 * Returns true if a connection profile with the given name exists
	 * (either in system or in users rep). Returns false otherwise.
	 */
	boolean hasConnectionProfile(String name)
	{
		RepositoryKey key;

		// Opening with true presumably only opens an existing key, so null means no profile of
		// that name.
		key = _scRepKey.openKey(name, true);
		if( key != null )
		{
			return true;
		}

		key = _upRepKey.openKey(name, true);
		if( key != null )
		{
			return true;
		}

		return false;
	}


	/**
	 * Returns an enumeration of all the connection profiles that have been saved
	 * in the repository.
	 */
	Enumeration getConnectionProfiles()
	{
		if( _connectionProfileList == null )
		return null;

		return _connectionProfileList.elements();
	}


	/**
	 * Returns the connection profile with the matching name or null if there is no match.
	 */
	ConnectionProfile getConnectionProfileByName(String name)
	{
		if( _connectionProfileList == null )
		return null;

		Enumeration enumElements = getConnectionProfiles();

		while( enumElements.hasMoreElements() )
		{
			ConnectionProfile cp = (ConnectionProfile)enumElements.nextElement();
			
			// getName may return null for a malformed profile, and this call would then throw.
			if( cp.getName().equals(name) )
			{
				return cp;
			}
		}

		return null;
	}


	ConnectionProfile createSystemConnectionProfile(String name,
													String description, 
													boolean autostart,
													String provName, 
													String provId, 
													ConnectionProfile copyConnProfile,
													boolean firstTimeStart)
	{
		ConnectionProfile cp;
		
		cp = new ConnectionProfile(_scRepKey, name, description,
									provName, provId, copyConnProfile, true, firstTimeStart);

		// The autostart setting is stored in the user preferences even for a system profile.
		_upRepositoryInfo.setConnProfAutostart(name, autostart);
		_connectionProfileList.addElement(cp);

		return cp;
	}


	ConnectionProfile createUserConnectionProfile(String name,
												  String description, 
												  boolean autostart,
												  String provName, 
												  String provId, 
												  ConnectionProfile copyConnProfile)
	{
		ConnectionProfile cp;
		
		cp = new ConnectionProfile(_upRepKey, name, description,
									provName, provId, copyConnProfile, false, false);

		_upRepositoryInfo.setConnProfAutostart(name, autostart);
		_connectionProfileList.addElement(cp);

		return cp;
	}


	/**
	 * Removes the profile with the specified name from the repository. Note: if
     * no value matches name, no action will be taken.
	 */
	void removeConnectionProfile(String name)
	{
		ConnectionProfile cp;
		
		// The key is removed from both repositories, but only the first matching list entry is
		// removed.
		_scRepKey.removeKey(name);
		_upRepKey.removeKey(name);

		Enumeration enum2 = getConnectionProfiles();

		while( enum2.hasMoreElements() )
		{
			cp = (ConnectionProfile)enum2.nextElement();
			
			if( cp.getName().equals(name) )
			{
				_connectionProfileList.removeElement(cp);
				break;
			}
		}
	}


	/**
	 * Removes the specified connection profile from the repository. Note: if
     * the profile is not found, no action will be taken.
	 */
	void removeConnectionProfile(ConnectionProfile cprof)
	{
		// The object itself is removed from the list, but keys of that name are removed from both
		// repositories.
		_scRepKey.removeKey(cprof.getName());
		_upRepKey.removeKey(cprof.getName());
		_connectionProfileList.removeElement(cprof);
	}
}
