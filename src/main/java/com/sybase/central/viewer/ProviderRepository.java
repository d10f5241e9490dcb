/*
 * Repository backed by the named file, which is set after the base constructor runs.
 */
package com.sybase.central.viewer;

class ProviderRepository extends BaseRepository
{
	ProviderRepository(String filename)
	{
		super(true);
		repFilename = filename;
	}
}
