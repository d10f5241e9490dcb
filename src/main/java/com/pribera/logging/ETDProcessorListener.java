package com.pribera.logging;

interface ETDProcessorListener
{
}
