package com.sybase.mobilink.plugin;

class DeployWizNetOptDlg
{
}
