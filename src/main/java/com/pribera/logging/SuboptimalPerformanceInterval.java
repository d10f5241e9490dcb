package com.pribera.logging;

class SuboptimalPerformanceInterval
{
}
