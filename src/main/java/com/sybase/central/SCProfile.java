package com.sybase.central;

/**
 * <code>SCProfile</code> is the interface that a plug-in provider
 * uses to store and retrieve from the Sybase Central profile.
 */

public interface SCProfile
{
  /**
   * Reads the string value from the Sybase Central profile with specified
   * entry key.
   *
   * @param	key		entry key in profile
   * @return	the string value of the entry key in the profile
   *
   * @see	#readEncryptedString
   */

  public String readString( String key );

  /**
   * Reads the string value from the Sybase Central profile with specified
   * entry key where the key value is encrypted (password).
   *
   * @param	key		entry key in profile
   * @return	the string value of the entry key in the profile
   *
   * @see	#readString
   */

  public String readEncryptedString( String key );

  /**
   * Writes the string value to the Sybase Central profile with the specified
   * entry key.
   *
   * @param	key		entry key in profile
   * @param	value		string value (argument) to store with the this key
   *
   * @see	#writeEncryptedString
   */
	
  public void writeString( String key, String value );

  /**
   * Writes the string value to the Sybase Central profile with the specified
   * entry key but in the case where the key value is encrypted (password).
   *
   * @param	key		entry key in profile
   * @param	value		string value (argument) to store with the this key
   *
   * @see	#writeString
   */

  public void writeEncryptedString( String key, String value );

  /**
   * Removes the key from the Sybase Central profile.
   *
   * @param	key		entry key in profile
   *
   * @see	#writeString
   * @see	#writeEncryptedString
   */

  public void deleteString( String key );

  /**
   * Gets the names of the string values in this Sybase Central profile.
   *
   * @return	the names of the string values in this profile
   *
   * @see	#getSubProfileNames
   */

  public String[] getValueNames();

  /**
   * Opens the named sub-profile of this Sybase Central profile.
   *
   * @param name the profile to open
   * @return	the new sub-profile or null if it didn't exist
   *
   * @see	#getValueNames
   * @see	#deleteSubProfile
   */

  public SCProfile openSubProfile( String name );

  /**
   * Gets the names of the sub-profiles of this Sybase Central profile.
   *
   * @return	the names of the sub-profiles of this profile
   * 
   * @see	#openSubProfile
   */

  public String[] getSubProfileNames();

  /**
   * Deletes a sub-profile from this Sybase Central profile. The sub-profiles
   * index in the list will then be available for use again.
   *
   * @param name the profile to delete
   *
   * @see	#getSubProfileNames
   * @see	#getValueNames
   * @see	#openSubProfile
   */

  public void deleteSubProfile( String name );

}
