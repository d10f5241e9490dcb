package com.pribera.logging;

class ToolTipTableHeader extends javax.swing.table.JTableHeader
{
}
