package com.sybase.mobilink.plugin;

class DatabaseSelectDlg
{
}
