package com.sybase.mobilink.plugin;

class TestWindowTask
{
}
