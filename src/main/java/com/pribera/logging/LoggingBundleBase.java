package com.pribera.logging;

abstract class LoggingBundleBase extends java.util.ListResourceBundle
{
}
