package com.sybase.central;

/**
 * <code>SCProviderLoader</code> is the interface that plug-in providers
 * will be able to use to manipulate the plug-in provider classloader.
 */

public interface SCProviderLoader
{

  /**
   * Returns the class loader that this loader uses for provider classes.
   */
  public ClassLoader getClassLoader();
	
  /**
   * Gets the provider directory that plugins should store data in.
   * Note that call to this method only makes sense after startup. There
   * must have been a provider directory added or this will return null.
   *
   * @return	the name of the directory or null
   *
   * @see	#getProviderClasspath
   * @see	#setProviderClasspath
   * @see	#setSystemPackages
   * @see	#getSystemPackages
   * @see	#isCacheEnabled
   * @see	#setCacheEnabled
   * @see	#isSystemSearchedFirst
   * @see	#setSystemSearchedFirst
   * @see	#flushCache (will invalidate the directory)
   */

  public String getProviderDirectory();

  /**
   * Gets the current classpath.
   *
   * @return	the classpath where classes will be searched
   *
   * @see	#setProviderClasspath
   * @see	#getProviderDirectory
   * @see	#setSystemPackages
   * @see	#getSystemPackages
   * @see	#isCacheEnabled
   * @see	#setCacheEnabled
   * @see	#isSystemSearchedFirst
   * @see	#setSystemSearchedFirst
   * @see	#flushCache (will invalidate the directory)
   */

  public String getProviderClasspath();

  /**
   * Sets the current classpath.
   *
   * @param	path the new classpath
   *
   * @see	#getProviderClasspath
   * @see	#getProviderDirectory
   * @see	#setSystemPackages
   * @see	#getSystemPackages
   * @see	#isCacheEnabled
   * @see	#setCacheEnabled
   * @see	#isSystemSearchedFirst
   * @see	#setSystemSearchedFirst
   * @see	#flushCache (will invalidate the directory)
   */
	
  public void setProviderClasspath( String path );
	
  /**
   * Sets the system packages (space separated).
   *
   * @param	packages the system packages
   *
   * @see	#getProviderClasspath
   * @see	#getProviderDirectory
   * @see	#setProviderClasspath
   * @see	#getSystemPackages
   * @see	#isCacheEnabled
   * @see	#setCacheEnabled
   * @see	#isSystemSearchedFirst
   * @see	#setSystemSearchedFirst
   * @see	#flushCache (will invalidate the directory)
   */
	
  public void setSystemPackages( String packages );
	
  /**
   * Gets the system packages (space separated).
   *
   * @return	the system packages
   *
   * @see	#getProviderClasspath
   * @see	#getProviderDirectory
   * @see	#setProviderClasspath
   * @see	#setSystemPackages
   * @see	#isCacheEnabled
   * @see	#setCacheEnabled
   * @see	#isSystemSearchedFirst
   * @see	#setSystemSearchedFirst
   * @see	#flushCache (will invalidate the directory)
   */
	
  public String getSystemPackages();
	
  /**
   * Denotes whether the the cache for all class files in the current
   * classpath is enabled. This will search through all directories
   * and jars and keep a "cached" list of all available resources.
   *
   * @return	true if the cache is enabled, or false otherwise
   *
   * @see	#getProviderClasspath
   * @see	#getProviderDirectory
   * @see	#setProviderClasspath
   * @see	#getSystemPackages
   * @see	#setCacheEnabled
   * @see	#isSystemSearchedFirst
   * @see	#setSystemSearchedFirst
   * @see	#flushCache (will invalidate the directory)
   */
	
  public boolean isCacheEnabled();
	
  /**
   * Sets whether the the cache for all class files in the current
   * classpath is enabled. If isCacheEnabled() returns string and
   * this method is called with false, the "cached" list will be
   * thrown away.
   *
   * @param	enable whether to enable caching
   *
   * @see	#getProviderClasspath
   * @see	#getProviderDirectory
   * @see	#setProviderClasspath
   * @see	#getSystemPackages
   * @see	#isCacheEnabled
   * @see	#isSystemSearchedFirst
   * @see	#setSystemSearchedFirst
   * @see	#flushCache (will invalidate the directory)
   */
	
  public void setCacheEnabled( boolean enable );

  /**
   * Denotes whether the system class loader is searched first
   * for a class before searching the classpath that is defined
   * for this provider.
   *
   * @return	true if the system is searched first, or false otherwise
   *
   * @see	#getProviderClasspath
   * @see	#getProviderDirectory
   * @see	#setProviderClasspath
   * @see	#getSystemPackages
   * @see	#isCacheEnabled
   * @see	#setCacheEnabled
   * @see	#setSystemSearchedFirst
   * @see	#flushCache (will invalidate the directory)
   */

  public boolean isSystemSearchedFirst();

  /**
   * Sets whether the system should be searched before
   * this provider for a class before searching the classpath
   * set for this provider.
   *
   * @param	searched_first whether to search system first
   *
   * @see	#getProviderClasspath
   * @see	#getProviderDirectory
   * @see	#setProviderClasspath
   * @see	#getSystemPackages
   * @see	#isCacheEnabled
   * @see	#setCacheEnabled
   * @see	#isSystemSearchedFirst
   * @see	#flushCache (will invalidate the directory)
   */

  public void setSystemSearchedFirst( boolean searched_first );

  /**
   * Flushes any cached information that is stored in the current
   * classpath (all jars and directories).
   *
   * @see	#getProviderClasspath
   * @see	#getProviderDirectory
   * @see	#setProviderClasspath
   * @see	#getSystemPackages
   * @see	#isCacheEnabled
   * @see	#setCacheEnabled
   * @see	#isSystemSearchedFirst
   * @see	#setSystemSearchedFirst
   */

  public void flushCache();

  /**
   * Loads a resource from the providers classpath.
   *
   * @param	name The name of the resource
   * @return a byte array that was the resource, or null if it failed
   * loading the resource
   *
   * @see	#getProviderClasspath
   * @see	#getProviderDirectory
   * @see	#setProviderClasspath
   * @see	#getSystemPackages
   * @see	#isCacheEnabled
   * @see	#setCacheEnabled
   * @see	#isSystemSearchedFirst
   * @see	#setSystemSearchedFirst
   */
  public byte[] getResourceByteArray( String name );


}
