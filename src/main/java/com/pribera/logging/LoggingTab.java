package com.pribera.logging;

interface LoggingTab
{
}
