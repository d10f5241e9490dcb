package com.pribera.logging;

class FAQBlocking extends FAQ
{
}
