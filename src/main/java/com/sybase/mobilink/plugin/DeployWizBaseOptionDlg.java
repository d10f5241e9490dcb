package com.sybase.mobilink.plugin;

class DeployWizBaseOptionDlg
{
}
