package com.sybase.mobilink.plugin;

class MLMappingEditor
{
}
