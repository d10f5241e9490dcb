package com.pribera.logging;

class FAQReducedPerformanceIntervals extends FAQ
{
}
