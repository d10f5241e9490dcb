package com.pribera.logging;

interface SearchHit
{
}
