package com.sybase.mobilink.plugin;

class DeployToDBTask
{
}
