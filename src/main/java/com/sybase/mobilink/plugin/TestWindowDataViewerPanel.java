package com.sybase.mobilink.plugin;

class TestWindowDataViewerPanel
{
}
