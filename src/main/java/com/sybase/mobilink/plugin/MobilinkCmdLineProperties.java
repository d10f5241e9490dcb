package com.sybase.mobilink.plugin;

class MobilinkCmdLineProperties
{
}
