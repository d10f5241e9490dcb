package com.pribera.logging;

class ETDProcessorOptionDialog
{
}
