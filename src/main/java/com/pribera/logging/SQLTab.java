package com.pribera.logging;

class SQLTab extends javax.swing.JPanel
{
}
