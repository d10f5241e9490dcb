package com.pribera.logging;

class ExpensiveStatementOperation extends Operation
{
}
