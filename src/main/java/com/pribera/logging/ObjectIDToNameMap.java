package com.pribera.logging;

class ObjectIDToNameMap
{
}
