package com.sybase.mobilink.plugin;

class SyncModelBO
{
}
