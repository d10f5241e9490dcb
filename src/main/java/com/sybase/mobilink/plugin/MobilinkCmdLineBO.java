package com.sybase.mobilink.plugin;

class MobilinkCmdLineBO
{
}
