package com.sybase.mobilink.plugin;

class DeployWizard
{
}
