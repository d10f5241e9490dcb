package com.pribera.logging;

class ETDProcessorOptions
{
}
