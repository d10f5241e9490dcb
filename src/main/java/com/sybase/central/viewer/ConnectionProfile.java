package com.sybase.central.viewer;

import com.sybase.central.SCProfile;

/**
 * A connection profile is used to group together pieces of information that
 * uniquely identify one shutdown/startup combination for a provider. A piece
 * of information may be an ip/port number, a filename, or any other persistent
 * property required by the provider to startup successfully. During startup of
 * Sybase Central, a connection profile will be selected (or a new one created)
 * and the provider will add its persistent information to the profile. Later,
 * the provider will read the profile to restart the server using the same
 * information again.
 */
class ConnectionProfile
{
	private ProfilesKey           _dataKey = null;
	private RepositoryKey _key     = null;
	private boolean               _systemProfile = false;

	private static final String   CP_NAME            = "Name";	
	static final String           CP_DESCRIPTION     = "Description";
	static final String           CP_PROV            = "Provider";
	private static final String   CP_PROV_ID         = "ProviderId";
	static final String           CP_DATA            = "Data";
	static final String           CP_FIRST_TIME_START= "FirstTimeStart";
	
	
    /**
     * This constructor is used when retrieving a connection profile from the
     * repository.
     */
    ConnectionProfile(RepositoryKey bin, String name, boolean isSystemProfile)
    {
        // Opening with false presumably creates the key if it is absent, since the second
        // constructor writes into it straight away.
        _key = bin.openKey(name, false);
		_systemProfile = isSystemProfile;
    }
    

    /**
     * This constructor is used when creating a new connection profile and adding
     * it to the repository.
     */
    ConnectionProfile(RepositoryKey bin,
							String  name, 
							String  description, 
							String  provName, 
							String  provId, 
							ConnectionProfile copyConnProfile, 
							boolean isSystemProfile,
							boolean firstTimeStart)
    {
        _key = bin.openKey(name, false);
        _key.setStringValue(CP_NAME, name);
        _key.setStringValue(CP_DESCRIPTION, description);
        _key.setStringValue(CP_PROV, provName);
        _key.setStringValue(CP_PROV_ID, provId);
		_systemProfile = isSystemProfile;
		_key.setBooleanValue(CP_FIRST_TIME_START, firstTimeStart);

		if( copyConnProfile != null )
		{
			// Only the Data subtree is copied; the name is then written again so the copy records
			// its own name rather than the source's.
			copyData(getDataProfilesKey(), copyConnProfile.getDataProfilesKey());
			getDataProfilesKey().writeString("ConnectionProfileName", name);
		}
    }

	
	private void copyData(SCProfile targetKey, SCProfile originKey)
	{
		// Values are copied first, then each sub-profile is copied by recursion, so the whole tree
		// is duplicated.
		String   [] ss = originKey.getValueNames();
		
		if( ss != null )
		{
			for( int i = 0; i < ss.length; i++ )	
			{
				targetKey.writeString(ss[i], originKey.readString(ss[i]));
			}
		}
	
		ss = originKey.getSubProfileNames();
		
		if( ss != null )
		{
			for( int i = 0; i < ss.length; i++ )
			{
				SCProfile originkey = originKey.openSubProfile(ss[i]);
				SCProfile targetkey = targetKey.openSubProfile(ss[i]);
					
				copyData(targetkey, originkey);
			}
		}
	}
	
	
	RepositoryKey getKey() 
	{
		return _key;
	}


	SCProfile getDataProfilesKey()
	{
		if (_dataKey == null)
			_dataKey = new ProfilesKey(_key, CP_DATA);

		// The profile name is written into the data key on first access when it is absent, so
		// reading it has a side effect.
		if( _dataKey.readString("ConnectionProfileName") == null )
		{
			_dataKey.writeString("ConnectionProfileName", getName());
		}

		return _dataKey;
	}



	/**
	 * Returns the name of the connection profile, ex. 'Default Server'
	 */
	String getName()
	{
		assert (_key != null) : "Bad format in repository!  Connection profile name not found.";
		return _key.getStringValue(CP_NAME);
	}


    /**
     * Returns (if available) a string that describes the connection, ex.
     * 'used for testing purposes'
     */
    String getDescription()
    {
        String returnVal = _key.getStringValue(CP_DESCRIPTION);

        if (returnVal == null)
            return "";
        else
            return returnVal;
    }


    /**
     * Sets the description (ex. 'used for testing purposes') of this connection
     * profile to the specified (non-null) value.
     */
    void setDescription(String desc)
    {
        if (desc == null)
            desc = "";

        _key.setStringValue(CP_DESCRIPTION, desc);
    }


	/**
	 * Returns the name of the provider associated with this connection profile,
	 * ex. 'ASA Server'.
	 */
	String getProviderName()
	{
		assert (_key != null) : "Bad format in repository!  Provider name not found.";
		return _key.getStringValue(CP_PROV);
	}

		
	/**
	 * Returns the id of the provider associated with this connection profile,
	 * or an empty string if none is stored.
	 */
	String getProviderId()
	{
		assert (_key != null) : "Bad format in repository!  Provider id not found.";
		String id = _key.getStringValue(CP_PROV_ID);
		if( id == null )
		{
			return "";
		}

		return id;
	}
	

	/**
	 * Returns true if this is a system profile.
	 */
	boolean isSystemProfile()
	{
		return _systemProfile;
	}


    /**
     * Returns the current 'first time start' setting for this connection profile
     */
    boolean isFirstTimeStart()
    {
		assert (_key != null) : "Bad format in repository!  First time start not found.";
		Boolean boolVal = _key.getBooleanValue(CP_FIRST_TIME_START);
		
		// A missing flag is written back as false, so this getter can change the repository.
		if (boolVal == null)
        {
            //so, no work has been done to this profile yet - default as false
			_key.setBooleanValue(CP_FIRST_TIME_START, false);
            return false;
        }
        
        return boolVal.booleanValue();
    }
}
