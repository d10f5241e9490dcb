package com.sybase.mobilink.plugin;

class DeployTask
{
}
