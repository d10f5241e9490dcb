package com.sybase.mobilink.plugin;

class LogFile
{
}
