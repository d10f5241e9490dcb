package com.pribera.logging;

class TimelinePanel extends javax.swing.JPanel
{
}
