package com.pribera.logging;

class ETDProcessorException extends Exception
{
}
