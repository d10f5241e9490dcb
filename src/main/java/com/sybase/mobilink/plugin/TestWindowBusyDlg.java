package com.sybase.mobilink.plugin;

class TestWindowBusyDlg
{
}
