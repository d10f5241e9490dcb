package com.pribera.logging;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * A table header that shows a tool tip for each column, given by model column index.
 */
class ToolTipTableHeader extends JTableHeader
{
	private final String[] _toolTips;

	ToolTipTableHeader(TableColumnModel columnModel, String[] toolTips)
	{
		super(columnModel);
		_toolTips = toolTips;
		// registers the header with the tool tip manager
		setToolTipText("");
	}

	@Override
	public String getToolTipText(MouseEvent event)
	{
		// -1 when the point lies over no column.
		int viewColumn = columnAtPoint(event.getPoint());
		if (viewColumn == -1)
			return null;
		// Model index, so tips follow their columns when the user reorders them.
		int modelColumn = getColumnModel().getColumn(viewColumn).getModelIndex();
		// Columns beyond the tool tip array have none.
		return modelColumn < _toolTips.length ? _toolTips[modelColumn] : null;
	}
}
