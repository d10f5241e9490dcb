package com.pribera.logging;

class DatabaseEventOperation extends Operation
{
}
