package com.sybase.mobilink.plugin;

class PropertyGenerationTask
{
}
