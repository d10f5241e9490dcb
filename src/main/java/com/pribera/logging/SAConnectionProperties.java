package com.pribera.logging;

class SAConnectionProperties
{
}
