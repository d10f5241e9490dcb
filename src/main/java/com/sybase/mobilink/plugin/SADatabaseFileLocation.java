package com.sybase.mobilink.plugin;

class SADatabaseFileLocation
{
}
