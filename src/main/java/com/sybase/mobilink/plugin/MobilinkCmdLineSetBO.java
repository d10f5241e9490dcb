package com.sybase.mobilink.plugin;

class MobilinkCmdLineSetBO
{
}
