package com.pribera.logging;

class FAQHardwareBound extends FAQ
{
}
