package com.pribera.logging;

class TimeScale
{
}
