package com.pribera.logging;

class FAQWorkerBound extends FAQ
{
}
