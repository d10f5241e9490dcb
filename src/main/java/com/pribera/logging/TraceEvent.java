package com.pribera.logging;

class TraceEvent
{
}
