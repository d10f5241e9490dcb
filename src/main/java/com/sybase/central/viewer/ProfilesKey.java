package com.sybase.central.viewer;

import com.sybase.central.SCProfile;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class implements <code>SCProfile</code> and helps
 * <code>SCContainer</code> objects load and save values.
 */
class ProfilesKey implements SCProfile
{
    //
    // member fields
    //
    
    private RepositoryKey _key;
    
    /**
     * Passed on to sub-profiles and handed to ScjSession.saveRepository on every write. It is null
     * when the two-argument constructor was used.
     */
    private ProviderRepository _providerRepository = null;
    
    // The key used to encrypt/decrypt SCProfile data.
    private static char[] _encryptionKey = { 'P', 'L', 'A', 'C', 'E', 'H',
            'O', 'L', 'D', 'E', 'R', 'K', 'E', 'Y' };

    //
    // member methods
    //
    
    /**
     * Constructs a <code>ProfileKey</code> from a
     * <code>RepositoryKey</code>.
     * @param key the key to use as the root of this profile
     * @param name the name of the profile
     */
    ProfilesKey(RepositoryKey key, String name)
    {
        _key = key.openKey(name, false);
    }
    
    /**
     * Constructs a <code>ProfileKey</code> from a
     * <code>RepositoryKey</code>.
     * @param key the key to use as the root of this profile
     * @param name the name of the profile
     * @param provRep the provider repository
     */
    ProfilesKey(RepositoryKey key, String name, ProviderRepository provRep)
    {
        _key = key.openKey(name, false);
        _providerRepository = provRep;
    }


  	//
    // <code>SCProfile</code> interface methods
	//
  	
    public String readString(String name)
    {
        if (name == null)
        	return null;

        return _key.getStringValue(name);
    }

    /**
     * Reads a value stored by writeEncryptedString: the hex text is turned back into chars and
     * then decrypted. A value that is not valid hex is returned unchanged.
     */
    public String readEncryptedString(String name)
	{
    	String value = readString(name);
        if (value == null)
            return null;

		char[] ach;
    	try
    	{
    		ach = unMakeHexString(value);
    	}
    	catch (NumberFormatException e)
    	{
    		// if the unMakeHexString method throws an exception then assume
    		// the string had data in it that was not previously encrypted.
    		return value;
    	}
    	
        // do in-place decryption
    	decryptBlock(ach);
    	value = new String(ach);
	
		return value;
	}
    
    /**
     * A null or empty name is ignored, and a null value removes the entry. Every write saves the
     * repository immediately.
     */
    public void writeString(String name, String value)
    {
        if (name == null || name.length() == 0)
	        return;
        
        if (value == null)
        {
        	_key.removeValue(name);
        }
        else
        {
        	_key.setStringValue(name, value);
        }
        ScjSession.saveRepository(_providerRepository);
    }
    
    /**
     * Stores the value encrypted and then hex-encoded, so the stored text is four times as long;
     * "ab" becomes 8 hex digits. A null value is passed through to remove the entry.
     */
    public void writeEncryptedString(String name, String value)
    {
    	if (value == null)
    	{
    		writeString(name, value);
    		return;
    	}
    	
    	// put it in a char array for in-place encryption.
    	char[] ach = value.toCharArray();        
        encryptBlock(ach);
        
    	value = makeHexString(ach);

    	writeString(name, value);
    }

    public void deleteString(String name)
    {
        writeString(name, null);
    }
    
    public String[] getValueNames()
    {
        return enumToArray(_key.getValues());
    }

    /**
     * The sub-profile shares this profile's repository, so its writes save the same one.
     */
    public SCProfile openSubProfile(String name)
    {
        if (name == null || name.length() == 0)
	        return null;

        return new ProfilesKey(_key, name, _providerRepository);
    }

    public String[] getSubProfileNames()
    {
        return enumToArray(_key.getKeyNames());
    }
	
    public void deleteSubProfile(String name)
    {
        if (name == null || name.length() == 0)
	        return;

        _key.removeKey(name);
        ScjSession.saveRepository(_providerRepository);
    }
    
    //
    // helper methods
    //
    
    private String[] enumToArray(Enumeration enumeration)
    {
        Vector vector = new Vector(5);
        
        while (enumeration.hasMoreElements())
            vector.addElement((String)enumeration.nextElement());
        
        // Returns null, not an empty array, when there are no names. Callers of getValueNames and
        // getSubProfileNames must check for null.
        if (vector.size() == 0)
            return null;
        
        String[] array = new String[vector.size()];
        vector.copyInto(array);
        
        return array;
    }
  	

    /*
     * A CBC algorithm for encrypting blocks of data.
     */
    static void encryptBlock(char ach[])
    {
    	// Chaining: output[i] = output[i-1] ^ key[i % keyLength] ^ input[i], with 0 before the
    	// first char. Changing one input char changes every later output char. decryptBlock must
    	// use the same key and starting value.
    	char prevCipherChar = 0;
    	
    	// find the the length of the key 
        int keyLength = _encryptionKey.length;
        
        // in-place encryption of data in the ach array.
        for (int i = 0; i < ach.length; i++)
    	{
        	// the current concatenation: ^(prev. cipher, current key, current data)
        	prevCipherChar = (char)(
        			prevCipherChar ^
        			_encryptionKey[i % keyLength] ^
        			ach[i]);

        	// do in-place modification of the data        	
        	ach[i] = prevCipherChar;
    	}        
    }

    /*
     * A CBC algorithm for decrypting blocks of data.
     */
    static void decryptBlock(char ach[])
    {
    	// Inverse of encryptBlock: plain[i] = cipher[i-1] ^ key[i % keyLength] ^ cipher[i].
    	char nextCipherChar;
    	char prevCipherChar = 0;
    	
    	// find the the length of the key 
        int keyLength = _encryptionKey.length;
        
        // in-place decryption of data in the ach array.
        for (int i = 0; i < ach.length; i++)
    	{
        	nextCipherChar = ach[i];  // save cipher char for future xor

        	// the current concatenation: ^(prev. cipher, current key, current data)
        	ach[i] = (char)(
        			prevCipherChar ^ 
        			_encryptionKey[i % keyLength] ^
        			ach[i]);

        	// now set prevCipherChar as current cipher char
        	prevCipherChar = nextCipherChar;
    	}
    }

    static String makeHexString(char ach[])
    {
    	// Each char becomes exactly four hex digits, left-padded with zeroes; char 0x41 gives
    	// "0041". A char never exceeds 0xFFFF, so four digits always suffice.
    	StringBuffer sb = new StringBuffer(ach.length * 4);
    	
    	int i = 0;
    	int j = 0;
    	for (; i < ach.length; i++)
    	{
    		String s = Integer.toHexString(ach[i]);

       		if (s.length() > 4)
       		{
       			assert false : "Unexpected size of encrypted string. " +
                    "It must be 4 characters.";
       		}
    		
    		int l = 4 - s.length();  // leading zeroes to pad with
    		
    		for (j = 0; j < l; j++)
    			sb.append('0');
    		
    		sb.append(s);
    	}
    	
    	return sb.toString();
    }

    /**
     * Inverse of makeHexString: every four digits become one char, so "0041" gives 0x41. A length
     * that is not a multiple of 4 is returned as raw chars. Non-hex digits throw
     * NumberFormatException, which readEncryptedString catches.
     */
    char[] unMakeHexString(String value)
    {
    	char[] ach;
    	
    	// if the internal string value in the repository is not in chunks of 4
    	// then assume it is not encrypted.
    	if (value.length() % 4 != 0)
    	{
    		// return as-is
    		return value.toCharArray();
    	}
    	
    	// non-hex characters in the value make this throw
    	// NumberFormatException.
    	int l = value.length() / 4;
    	ach = new char[l];
    	
    	for (int i = 0; i < l; i++)
    	{
    		// The "0x" prefix makes Integer.decode read the four digits as hexadecimal.
    		String s = "0x" + value.substring(i * 4, (i+1) * 4); 
			ach[i] = (char)Integer.decode(s).intValue();
    	}
    	
    	return ach;
    }
}
