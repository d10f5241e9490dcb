package com.pribera.logging;

class ExtraData
{
}
