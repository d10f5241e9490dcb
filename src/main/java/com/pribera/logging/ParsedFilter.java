package com.pribera.logging;

class ParsedFilter
{
}
