package com.pribera.logging;

class StatementStateDisplay
{
}
