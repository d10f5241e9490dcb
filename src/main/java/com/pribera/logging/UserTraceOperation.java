package com.pribera.logging;

class UserTraceOperation extends Operation
{
}
