package com.pribera.logging;

abstract class FAQ
{
}
