package com.pribera.logging;

class InternalServerOperation extends Operation
{
}
