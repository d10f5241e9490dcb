package com.pribera.logging;

import com.sybase.util.SybTable;

import java.awt.Toolkit;

import javax.swing.TransferHandler;
import javax.swing.table.TableModel;

/**
 * A table whose selected rows can be copied to the clipboard as text.
 */
class CopyableTable extends SybTable
{
	CopyableTable()
	{
	}

	CopyableTable(TableModel model)
	{
		super(model);
	}

	CopyableTable(Object[][] data, Object[] columnNames)
	{
		super(data, columnNames);
	}

	/**
	 * Copies the selected rows, cells separated by tabs and rows by new lines.
	 */
	void copySelectedRows()
	{
		// Relies on the table's transfer handler for the text format; COPY leaves the selected
		// rows in the table.
		getTransferHandler().exportToClipboard(this, Toolkit.getDefaultToolkit().getSystemClipboard(), TransferHandler.COPY);
	}
}
