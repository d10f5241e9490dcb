package com.sybase.mobilink.plugin;

class ScriptGenerationTask
{
}
