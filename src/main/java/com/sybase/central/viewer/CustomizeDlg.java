package com.sybase.central.viewer;

import com.sybase.central.DefaultSCDialogController;
import com.sybase.central.DefaultSCPageController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCHeader;
import com.sybase.central.SCHeader3;
import com.sybase.central.SCPageController;
import com.sybase.central.lang.ScjResourceConstants;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Single-page dialog for picking which header columns are shown and in what order. The left list
 * holds every header except index 0; the right list holds the chosen ones.
 */
class CustomizeDlg extends DefaultSCPageController
implements IConstants,
           ListSelectionListener, ScjResourceConstants, MouseListener,
           ActionListener {
  
    /**
     * Returns whatever render() returns. On OK, result receives 0 followed by the header indices
     * of the chosen columns, in list order.
     */
    static boolean showCustomizeDialog(ScjSession session, SCDialogSupport dsupport, SCHeader[] scheader, int[] chosenColumns, ArrayList<Integer> result) {

        // create the controller
        CustomizeDlg cd = new CustomizeDlg(dsupport, session, scheader, chosenColumns, result);

        // set the page controller and dialog controller in the helper
        SCPageController[] pc = { cd };
        dsupport.setDialogController(
                new DefaultSCDialogController(dsupport, pc, 0));

        // set the title
        dsupport.setTitle(
                ScjSession.getString("STR_CUSTOMIZE_DLG_TITLE"));

        // set the behavior of the dialog
        dsupport.setStandardButtons(true);
        dsupport.setHelpButton(false);
        dsupport.setModal(true);
        dsupport.setResizable(true);

        // return the result
        return dsupport.render();
    }
    
    CustomizeDlg(SCDialogSupport dsupport, ScjSession session, SCHeader[] scheader, int[] chosenColumns, ArrayList<Integer> result) {
	super(dsupport, new CustomizeDlgJPanel(session));
        _session = session;
        _scheader = scheader;
        _chosenColumns = chosenColumns;
	_go = (CustomizeDlgJPanel)_jpanel;
        _result = result;
    }


    public void onInitDialog() {
        // set all of the columns in the available list
        for (int i = 1; i < _scheader.length; i++) {
            if (_scheader[i] instanceof SCHeader3) {
                _go.columnsMultiList.addRow(new Object [] {new SCIconTextData(null, _scheader[i].getText(), ((SCHeader3)_scheader[i]).getToolTipText())});           
	    } else {
                _go.columnsMultiList.addRow(new Object [] {new SCIconTextData(null, _scheader[i].getText())});
            }            
        }
        // set the selected columns in the chosen list, skipping the first entry
        if (_chosenColumns != null) {
            // Index 0 of chosenColumns is skipped, and out-of-range indices are ignored, so a
            // stale or short array cannot throw here.
            for (int j = 1; j < _chosenColumns.length; j++) {
                // make sure the column value being checked is valid
                if (_chosenColumns[j] >= 0 && _chosenColumns[j] < _scheader.length) {
                    if (_scheader[_chosenColumns[j]] instanceof SCHeader3) {
		        _go.chosenColumnsMultiList.addRow(new Object [] {new SCIconTextData(null, _scheader[_chosenColumns[j]].getText(), ((SCHeader3)_scheader[_chosenColumns[j]]).getToolTipText())});					
		    } else {
	                _go.chosenColumnsMultiList.addRow(new Object [] {new SCIconTextData(null, _scheader[_chosenColumns[j]].getText())});		       
		    }
                }
	    }
        }

        // add the required listeners
        _go.columnsMultiList.addListSelectionListener(this);
        _go.columnsMultiList.addMouseListener(this);
        // set the action for the 'INSERT' key
        _go.columnsMultiList.registerKeyboardAction(this, ACTN_ADD, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), JComponent.WHEN_FOCUSED);
        // add an action listener for the add button
        _go.addButton.addActionListener(this);
        // add an action listener for the remove button
        _go.removeButton.addActionListener(this);

        // add the required listeners
        _go.chosenColumnsMultiList.addListSelectionListener(this);
	_go.chosenColumnsMultiList.addMouseListener(this);
        // set the action for the 'DELETE' key
        _go.chosenColumnsMultiList.registerKeyboardAction(this, ACTN_REMOVE, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), JComponent.WHEN_FOCUSED);
        // set the action for the 'UP-ARROW' key
        _go.chosenColumnsMultiList.registerKeyboardAction(this, ACTN_MOVE_UP, KeyStroke.getKeyStroke(KeyEvent.VK_UP, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), JComponent.WHEN_FOCUSED);
        // set the action for the 'DOWN-ARROW' key
        _go.chosenColumnsMultiList.registerKeyboardAction(this, ACTN_MOVE_DOWN, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), JComponent.WHEN_FOCUSED);
        // add an action listener for the move-up button
        _go.moveUpButton.addActionListener(this);
        // add an action listener for the move-down button
        _go.moveDownButton.addActionListener(this);

        // enable the components as required
        _enableComponents();
    }

    public boolean onOk() {
        // add the object denoting that the user has chosen to customize
        _result.add(new Integer(0));

        // add the header index of each chosen column
        for (int i = 0; i < _go.chosenColumnsMultiList.getRowCount(); i++) {
            String value = _go.chosenColumnsMultiList.getStringAt(i, 0);
            // Rows are mapped back to headers by display text, first match from index 1. Two
            // headers with the same text both resolve to the lower index.
            for (int j = 1; j < _scheader.length; j++) {
                if (_scheader[j].getText().equals(value)) {
                    _result.add(new Integer(j));
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Unregisters every listener and key action installed in onInitDialog, then drops references.
     * _go is null afterwards, so no handler may run after this call.
     */
    public void releaseResources() {
	_session = null;
        _scheader = null;
        _chosenColumns = null;

        // remove the required listeners

        _go.columnsMultiList.removeListSelectionListener(this);
        _go.columnsMultiList.removeMouseListener(this);
        // remove the action for the 'INSERT' key
        _go.columnsMultiList.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0));
        // remove the action listener for the add button
        _go.addButton.removeActionListener(this);
        // remove the action listener for the remove button
        _go.removeButton.removeActionListener(this);

        // remove the required listeners

        _go.chosenColumnsMultiList.removeListSelectionListener(this);
        _go.chosenColumnsMultiList.removeMouseListener(this);
        // unregister the 'DELETE' key 
        _go.chosenColumnsMultiList.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        // unregister the 'UP-ARROW' key
        _go.chosenColumnsMultiList.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_UP, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        // unregister the 'DOWN-ARROW' key
        _go.chosenColumnsMultiList.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        // remove the action listener for the move-up button
        _go.moveUpButton.removeActionListener(this);
        // remove the action listener for the move-down button
        _go.moveDownButton.removeActionListener(this);


        // release the multi-lists

        _go.columnsMultiList.releaseResources();
        _go.chosenColumnsMultiList.releaseResources();

        _go = null;

        super.releaseResources();
    }

    private void _addColumns() {
        String column;
        int index;

        int rows[] = _go.columnsMultiList.getSelectedRows();
        int count = rows.length;

        // Copy each column from the available list to the chosen list
        for (int j = 0; j < count; j++) {
            column = _go.columnsMultiList.getStringAt(rows[j], 0);
            String toolTipText = ((SCIconTextData)_go.columnsMultiList.getValueAt(rows[j], 0)).toolTipText;
            // Skipping rows already present keeps the chosen list free of duplicates. Matching is
            // by text, so equally named headers collapse to one.
            index = _go.chosenColumnsMultiList.findRow(column);

            // If the column is already present in the chosen list then do not add
            if (index != -1) {
                continue;
            }
            else {
                _go.chosenColumnsMultiList.addRow(new Object [] {new SCIconTextData(null, column, toolTipText)});
            }
        }
    }

    private void _removeColumns() {
        int rows[] = _go.chosenColumnsMultiList.getSelectedRows();

        // Rows are removed from the highest index down, so earlier removals do not shift the
        // indices still to be removed. For example, with rows {1,3}, 3 goes first, then 1.
        for (int index = rows.length-1; index >= 0; index--) {
   	     _go.chosenColumnsMultiList.removeRow(rows[index]);
        }
    }

    private void _moveColumns(boolean moveUp) {
        int rows[] = _go.chosenColumnsMultiList.getSelectedRows();
	int count = rows.length;
        int maxIndex = _go.chosenColumnsMultiList.getRowCount();

        // Moving and reselecting rows fires selection events mid-operation. They are suppressed
        // until the final selection is set, and the early return must restore the flag.
        _processListSelectionEvents = false;

        // Do nothing if no columns are selected, or if moving up and the first column 
        // is selected, or if moving down and the last column is selected.
        if (count == 0 || (moveUp && rows[0] == 0) || (!moveUp && rows[count-1] == maxIndex-1)) {
            _processListSelectionEvents = true;
            return;
        }

        // otherwise move
        else if (moveUp) {
            // for move up, move from the top to the bottom
            count = rows.length;
            // Going top-down means each row moves into a slot already vacated. For example, {2,3}
            // moving up gives {1,2} without the two swapping.
            for (int index = 0; index < count; index++) {
		int currRow = rows[index];
                _go.chosenColumnsMultiList.moveRow(currRow, currRow, currRow - 1);               
                rows[index]--;
            }
        }
        else {
            // for move down, move from the bottom to the top.
            for (int index = rows.length-1; index >= 0; index--) {
		int currRow = rows[index];
                _go.chosenColumnsMultiList.moveRow(currRow, currRow, currRow + 1);               
                rows[index]++; 
            }
        }

        // Set the moved rows as the selected rows
        _go.chosenColumnsMultiList.selectRows(rows);

        _processListSelectionEvents = true;
    }

    private void _enableComponents()
    {
        boolean columnSelected, chosenColumnSelected;
	int rows;

        // if at least one item is selected in the list of columns
        columnSelected =  (_go.columnsMultiList.getSelectedRowCount() > 0 ? true : false);

        chosenColumnSelected = (_go.chosenColumnsMultiList.getSelectedRowCount() > 0 ? true : false);

        rows = _go.chosenColumnsMultiList.getRowCount();

        _go.addButton.setEnabled(columnSelected);
        _go.removeButton.setEnabled(chosenColumnSelected);
        // Disabled when the selection touches the top; down is disabled when it touches the
        // bottom, matching the no-op checks in _moveColumns.
        _go.moveUpButton.setEnabled(chosenColumnSelected && _go.chosenColumnsMultiList.getMinSelectionIndex() > 0);
        _go.moveDownButton.setEnabled(chosenColumnSelected && _go.chosenColumnsMultiList.getMaxSelectionIndex() < rows-1);
    }
    
    /**
     * Invoked when an items is either selected or unselected.
     * @param e  the <code>ListSelectionEvent</code>
     */

    public void valueChanged(ListSelectionEvent e)	{
        // Ignored while _moveColumns is rearranging rows; it calls _enableComponents indirectly
        // through actionPerformed once done.
        if (_processListSelectionEvents) {
            _enableComponents();
        }
	}

    /**
     * Invoked when the mouse has been clicked on a component.
     * @param e  the <code>MouseEvent</code>
     */
    
    public void mouseClicked(MouseEvent e) {
        Object source = e.getSource();
        int numClicks = e.getClickCount();

        if (source == _go.columnsMultiList) {
            // A double click transfers the selected rows. Single clicks only change the selection,
            // which valueChanged handles.
            if (numClicks > 1) {
                // add columns from available column list to chosen column list
                _addColumns();
            }
        } else if (source == _go.chosenColumnsMultiList) {
            if (numClicks > 1){
                // remove columns from chosen column list
                _removeColumns();
            }
        }
    }

    /**
     * Invoked when the mouse enters a component.
     * @param e  the <code>MouseEvent</code>
     */
    
    public void mouseEntered(MouseEvent e) {
	}
    
    /**
     * Invoked when the mouse exits a component.
     * @param e  the <code>MouseEvent</code>
     */

    public void mouseExited(MouseEvent e) {
	}
    
    /**
     * Invoked when a mouse button has been pressed on a component.
     * @param e  the <code>MouseEvent</code>
     */
    
    public void mousePressed(MouseEvent e) {
	}

    /**
     * Invoked when a mouse button has been released on a component.
     * @param e  the <code>MouseEvent</code>
     */
    
    public void mouseReleased(MouseEvent e) {
	}
    
    /**
     * Invoked when a button is pressed or a registered key action fires.
     * @param ae  the <code>ActionEvent</code>
     */
    public void actionPerformed(ActionEvent ae) {
        String actionCommand;

        Object source = ae.getSource();
        actionCommand = ae.getActionCommand();

        // Key actions arrive with the list as source and the registered command string; buttons
        // are told apart by source alone.
        if (source == _go.columnsMultiList) {
            // INSERT key pressed.. add column to chosen column list
            if (actionCommand != null && 
                actionCommand.equals(ACTN_ADD)) {
                _addColumns();
            }
        } else if (source == _go.addButton) {
            _addColumns();
        } else if (source == _go.removeButton) {
            _removeColumns();
        } else if (source == _go.chosenColumnsMultiList) {
            if (actionCommand != null) {
                if (actionCommand.equals(ACTN_REMOVE)) {
                    _removeColumns();
                } else if (actionCommand.equals(ACTN_MOVE_UP)) {
                    _moveColumns(true);
                } else if (actionCommand.equals(ACTN_MOVE_DOWN)) {
                    _moveColumns(false);
                }
            }
        } else if (source == _go.moveUpButton) {
            _moveColumns(true);
        } else if (source == _go.moveDownButton) {
            _moveColumns(false);
        }

        // now everything has been actioned, enable the components accordingly
        _enableComponents();
    }


    // private members

    private ScjSession _session;
    private SCHeader[] _scheader;
    private int[] _chosenColumns;
    private CustomizeDlgJPanel _go;
    private ArrayList<Integer> _result;
    
    /**
     * Command strings only distinguish the registered key actions. They must stay distinct from
     * each other, and the values carry no other meaning.
     */
    private static final String ACTN_ADD = "0";
    private static final String ACTN_REMOVE = "1";
    private static final String ACTN_MOVE_UP = "2";
    private static final String ACTN_MOVE_DOWN = "3";

    // needed since setting the interactive selections end up firing
    // list-selection events which will result in undesirable behavior,
    // so this flag is checked to avoid that.
    private boolean _processListSelectionEvents = true;
}
