package com.sybase.mobilink.plugin;

class CheckConflictingTask
{
}
