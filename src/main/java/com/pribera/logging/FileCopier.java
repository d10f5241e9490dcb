package com.pribera.logging;

class FileCopier
{
}
