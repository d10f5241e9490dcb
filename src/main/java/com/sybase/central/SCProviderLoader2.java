package com.sybase.central;

/**
* Extended <code>SCProviderLoader</code> for improved providerLoader functionality 
* 
* 
*/
public interface  SCProviderLoader2 extends SCProviderLoader
{

   /**
   * Gets the directory where the currently running provider
   * can store settings files for the specified provider
   * @param str_provider_name the name of the provider having storage requested
   * @return	a directory that is accessible or null if an error occured
   */

   public String getProviderDirectory (String str_provider_name);
	
	}
