package com.sybase.util;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

//extend JTable
//with SybTable, copy() is row copy (all selected rows)
//"sybCopyCell" copies a single cell (the selected cell)

public class SybTable extends JTable {

	//=== Properties change support

	public static final String INDIVIDUAL_ROW_HEIGHT_PROPERTY_CHANGED = "individualRowHeight";

	/**
	 * The popup menu and its three items are built lazily on the first getComponentPopupMenu()
	 * call and reused afterwards.
	 */
	private JPopupMenu _popupMenu = null;
	private SybMenuItem _copyCellMenuItem = null;
	private SybMenuItem _copyRowMenuItem = null;
	private SybMenuItem _selectAllMenuItem = null;
	private ClipboardOwner _defaultClipboardOwner = null;

	// see setRowHeight(int) / setRowHeight(int, int)
	private boolean _hasUniformRowHeights = true;

	public SybTable() {
		super();
		init();
	}

	public SybTable(int numRows, int numColumns) {
		super(numRows, numColumns);
		init();
	}

	public SybTable(Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
		init();
	}

	public SybTable(TableModel dm) {
		super(dm);
		init();
	}

	public SybTable(TableModel dm, TableColumnModel cm) {
		super(dm, cm);
		init();
	}

	public SybTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
		super(dm, cm, sm);
		init();
	}

	public SybTable(Vector rowData, Vector columnNames) {
		super(rowData, columnNames);
		init();
	}

	private void init() {
		ActionMap actionMap = getActionMap();

		//redefine copy(): 		copy row
		actionMap.put("copy", new AbstractAction("copy") {
			public void actionPerformed(ActionEvent evt) {
				copyRow();
			}
		});

		//add back copy cell
		actionMap.put("sybCopyCell", new AbstractAction("sybCopyCell") {
			public void actionPerformed(ActionEvent evt) {
				copyCell();
			}
		});

	}

	/**
	 * Rows are tab-separated cells joined by newlines, with no trailing newline. Two selected rows
	 * of two columns give "a\tb\nc\td".
	 */
	protected void copyRow() {
		//support multiple rows selected
		int[] rows = getSelectedRows();
		if (rows.length > 0) {
			StringBuilder copyBuf = new StringBuilder();

			for (int i = 0; i<rows.length; i++) {
				for (int c = 0; c<getColumnCount(); c++) {
					if (c > 0) {
						copyBuf.append('\t');
					}
					copyBuf.append(getTableCellStringValue(rows[i], c));
				}

				if (i < rows.length - 1) {
					copyBuf.append('\n');
				}
			}

			saveStringToClipboard(copyBuf.toString());
		}
	}

	/**
	 * Copies only the lead selected cell; nothing is copied when no row or no column is selected.
	 */
	protected void copyCell() {
		int rowIdx = getSelectedRow();
		int colIdx = getSelectedColumn();
		if (rowIdx != -1 && colIdx != -1) {
			saveStringToClipboard(getTableCellStringValue(rowIdx, colIdx));
		}
	}

	//save cell(s) information stored in Clipboard
	private void saveStringToClipboard(String inStr) {
		// The owner is created once and reused; its lostOwnership does nothing, so losing the
		// clipboard needs no cleanup.
		if (_defaultClipboardOwner == null) {
			_defaultClipboardOwner = new ClipboardOwner() {
				public void lostOwnership(Clipboard clipboard, Transferable contents) {
					;
				}
			};
		}

		Toolkit tkit = Toolkit.getDefaultToolkit();
		Clipboard clipBd = tkit.getSystemClipboard();
		clipBd.setContents(new StringSelection(inStr), _defaultClipboardOwner);

	}

	//return the string value represents a table cell
	private String getTableCellStringValue(int rowIdx, int colIdx) {

		// The renderer's text is preferred over the raw value, so the copy matches what is
		// displayed, formatting included.
		Object objVal = getValueAt(rowIdx, colIdx);

		TableCellRenderer tcr = getCellRenderer(rowIdx, colIdx);
		if (tcr != null) {
			// The renderer is asked with isSelected and hasFocus false, so the copy does not
			// depend on selection or focus state.
			Component comp = tcr.getTableCellRendererComponent(this, objVal, false, false, rowIdx, colIdx);

			//will handle 2 cases:
			//1:  JLabel
			//    use the label text

			//2:  JPanel
			//    join the texts of its JLabel children, one per line
			//anything else gives an empty string
			if (comp instanceof JLabel) {
				objVal = ((JLabel) comp).getText();

			} else if (comp instanceof JPanel) {
				Component[] childComps = ((JPanel) comp).getComponents();
				StringBuilder strBuf = new StringBuilder();
				for (int i = 0; i < childComps.length; i++) {
					if (childComps[i] instanceof JLabel) {
						if (strBuf.length() > 0) {
							strBuf.append('\n');
						}
						strBuf.append(((JLabel) childComps[i]).getText());
					}
				}

				objVal = strBuf.toString();

			} else {
				// A renderer that is neither a JLabel nor a JPanel yields an empty string, even
				// when the model value is not null.
				objVal = "";
			}
		}

		// A null value is reached only when there is no renderer, or when a label's text is null;
		// both give "".
		return objVal != null ? objVal.toString() : "";
	}

	/**
	 * Gets popup menu for the <code>Component</code>.
	 */
	public JPopupMenu getComponentPopupMenu() {
		if (_popupMenu == null) {
			_popupMenu = new JPopupMenu();
			// The menu items are told apart by integer codes that SybAWTEventListener interprets.
			_copyCellMenuItem = new SybAWTEventListener.ComponentPopupMenuItem(2);
			_copyRowMenuItem = new SybAWTEventListener.ComponentPopupMenuItem(3);
			_selectAllMenuItem = new SybAWTEventListener.ComponentPopupMenuItem(1);
			_popupMenu.add(_copyCellMenuItem);
			_popupMenu.add(_copyRowMenuItem);
			_popupMenu.addSeparator();
			_popupMenu.add(_selectAllMenuItem);
		}

		// Update the state of the menu items
		boolean hasRows = (getRowCount() > 0);
		int selRow = getSelectedRow();
		_copyRowMenuItem.setEnabled(selRow != -1);
		_copyCellMenuItem.setEnabled(selRow != -1);
		// Select All is disabled for an empty table and for single-selection mode, where selecting
		// every row is not possible.
		_selectAllMenuItem.setEnabled(hasRows && (getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION));
		return _popupMenu;
	}

	/**
	 * Gets the proper location to display popup menu.
	 */
	public Point getPopupLocation(MouseEvent event) {
		Point p = null;

		// A null event means the menu was invoked from the keyboard.
		if (event == null) {
			// Invoked from the keyboard: show the menu over the selected cell.
			int row = getSelectedRow();
			int col = getSelectedColumn();
			if (row != -1) {
				if (col == -1) {
					col = 0;
				}

				Rectangle cell = getCellRect(row, col, true);
				// The menu is anchored 5 pixels inside the cell's left edge, at half its height;
				// for a cell at y=40 with height 20 it appears at y=50.
				p = new Point(cell.x + (5), cell.y + (cell.height / 2));
			}
		} else {
			p = event.getPoint();

			Object source = event.getSource();
			if (source != this) {
				// Events from a child component arrive in that component's coordinates, so they
				// must be converted before rowAtPoint and columnAtPoint.
				p = SwingUtilities.convertPoint((Component) source, p, this);
			}

			// If the mouse popup trigger comes on a row that is not currently 
			// selected, then we just should alter the selection to that row.
			// If no row is selected, we still want to display the menu, but
			// parts of the menu are not enabled.
			boolean required = false;
			int row = rowAtPoint(p);
			int col = columnAtPoint(p);
			if (!isCellSelected(row, col)) {

				// A click outside any cell keeps the current selection; the menu still opens, with
				// its items enabled according to that selection.
				if (row == -1 || col == -1) {
					;
				} else {
					setRowSelectionInterval(row, row);
					setColumnSelectionInterval(col, col);
					required = true;
				}
			} else if (getRowSelectionAllowed() && !getColumnSelectionAllowed()) {
				if (col != -1) {
					setColumnSelectionInterval(col, col);
				}
			} else if (!getRowSelectionAllowed() && getColumnSelectionAllowed()) {
				if (row != -1) {
					setRowSelectionInterval(row, row);
					required = true;
				}
			}

			// The rectangle keeps the visible x and width and takes only the row's y and height,
			// so scrolling is vertical only.
			if (required) {
				// Scroll the row header to expose the selected row.
				Rectangle r = getCellRect(row, 0, true);
				Rectangle r2 = getVisibleRect();
				r2.setBounds(r2.x, r.y, r2.width, r.height);
				scrollRectToVisible(r2);
			}
		}
		return p;
	}

	/** reports whether this table has uniform row heights.
	*/
	public boolean hasUniformRowHeights() {
		return _hasUniformRowHeights;
	}

	/** Sets the height, in pixels, of all cells to <code>rowHeight</code>,
		revalidates, and repaints.
		@see #rowHeight
		@see #getRowHeight
	*/
	public void setRowHeight(int rowHeight) {
		// The per-row flag is cleared because a uniform height replaces every per-row height.
		_hasUniformRowHeights = true;
		super.setRowHeight(rowHeight);
	}

	/** Sets the height, in pixels, of the cell at <code>row</code>
		and revalidates the table
		@param row the row whose height is being changed
		@param rowHeight new row height, in pixels
	*/
	public void setRowHeight(int row, int rowHeight) {
		_hasUniformRowHeights = false;
		// The old height is read before the change so that the property change event carries both
		// the old and the new value.
		int old = super.getRowHeight(row);
		super.setRowHeight(row, rowHeight);
		firePropertyChange(SybTable.INDIVIDUAL_ROW_HEIGHT_PROPERTY_CHANGED, old, rowHeight);
	}

}
