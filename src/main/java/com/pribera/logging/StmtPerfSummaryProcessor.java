package com.pribera.logging;

class StmtPerfSummaryProcessor
{
}
