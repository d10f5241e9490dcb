package com.pribera.logging;

public class LoggingBundle extends LoggingBundleBase
{
}
