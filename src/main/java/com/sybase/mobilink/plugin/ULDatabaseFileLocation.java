package com.sybase.mobilink.plugin;

class ULDatabaseFileLocation
{
}
