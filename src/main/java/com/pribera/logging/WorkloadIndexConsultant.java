package com.pribera.logging;

class WorkloadIndexConsultant
{
}
