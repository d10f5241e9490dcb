package com.pribera.logging;

class ServerInfo
{
}
