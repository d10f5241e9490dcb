package com.pribera.logging;

class ServerLoadOptionsDialog
{
}
