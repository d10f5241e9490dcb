package com.sybase.mobilink.plugin;

class TestWindowScriptDlg
{
}
