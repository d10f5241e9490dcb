package com.pribera.logging;

class KPIProcessor
{
}
