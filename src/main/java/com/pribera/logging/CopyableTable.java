package com.pribera.logging;

class CopyableTable extends com.sybase.util.SybTable
{
}
