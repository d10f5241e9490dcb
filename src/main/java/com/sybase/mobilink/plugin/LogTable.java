package com.sybase.mobilink.plugin;

class LogTable
{
}
