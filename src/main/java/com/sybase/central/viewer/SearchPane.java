/*
 * Runs a find over the plug-ins' top-level searchable containers and lists the hits in a
 * three-column table. The Look in list is refilled from the root container's children before each
 * search and each time it drops down. Each chosen container gets its own search, tracked in
 * _running. The plug-ins report hits through addSearchHits and finished searches through
 * searchComplete; both hop onto the event thread before touching _hits, _running or the controls.
 * The search text and the two options are read from the user preferences at construction and
 * written back by setSearchPreferences.
 */
package com.sybase.central.viewer;

import com.sybase.central.SCContainer;
import com.sybase.central.SCSearch;
import com.sybase.central.SCSearch2;
import com.sybase.central.SCSearchHit;
import com.sybase.util.SybMessageFormat;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The search pane: finds items through the SCSearch of the top-level containers the plug-ins
 * registered. The plug-ins hand their hits back through the viewer support; a double click on
 * a hit asks it to show itself.
 */
class SearchPane implements ActionListener {

    private ScjSession _session;
    private ViewerManager _viewerManager;
    private JPanel _panel;
    private JTextField _findField;
    /**
     * Index 0 is the root container's name, meaning every searchable container; index i + 1 is the
     * i-th entry of getSearchableContainers, so search depends on both lists being built in the
     * same order.
     */
    private SearchPaneClosure _lookIn;
    private SCCheckBox _matchCase;
    private SCCheckBox _wholeWord;
    private SCButton _searchButton;
    private SCButton _stopButton;
    private SCLabel _resultsLabel;
    private JTable _results;
    /**
     * Backs both the table model and the icon renderer; a table row number is used directly as an
     * index into this list.
     */
    private ArrayList<SCSearchHit> _hits = new ArrayList<SCSearchHit>();
    /**
     * Searches started and not yet reported complete; the search counts as finished once this list
     * is empty.
     */
    private ArrayList<SCSearch> _running = new ArrayList<SCSearch>();
    private HitsModel _model = new HitsModel();

    SearchPane(JFrame frame, ScjSession session) {
        _session = session;
        UserPrefRepositoryInfo prefs = session.getUserPrefRepositoryInfo();
        _panel = new JPanel(new GridBagLayout());
        // A missing stored search leaves the field empty instead of passing null to the text
        // field.
        _findField = new JTextField(prefs.getPreviousSearches() == null ? "" : prefs.getPreviousSearches());
        _lookIn = new SearchPaneClosure(this);
        _matchCase = new SCCheckBox(ScjSession.getString("STR_CASE_CHECKBOX"));
        _matchCase.setSelected(prefs.isSearchMatchCase());
        _wholeWord = new SCCheckBox(ScjSession.getString("STR_WORD_CHECKBOX"));
        _wholeWord.setSelected(prefs.isSearchWholeWord());
        _searchButton = new SCButton(ScjSession.getString("STR_SEARCH_BUTTON"));
        _stopButton = new SCButton(ScjSession.getString("STR_STOP_BUTTON"));
        _stopButton.setEnabled(false);
        _resultsLabel = new SCLabel(ScjSession.getString("STR_RESULTS"));
        _results = new JTable(_model);
        _results.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean sel,
                    boolean focus, int row, int column) {
                super.getTableCellRendererComponent(table, value, sel, focus, row, column);
                // Only the Name column shows the hit's icon; other columns clear any icon left
                // over from reuse of the renderer.
                setIcon(column == 0 ? _hits.get(row).getIcon() : null);
                return this;
            }
        });
        _results.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = _results.rowAtPoint(e.getPoint());
                // rowAtPoint gives -1 below the last row, so a double click on empty space does
                // nothing.
                if (e.getClickCount() == 2 && row >= 0) {
                    _hits.get(row).show();
                }
            }
        });
        // the containers that can be searched change with the loaded plug-ins
        _lookIn.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                fillLookIn();
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        _findField.addActionListener(this);
        _searchButton.addActionListener(this);
        _stopButton.addActionListener(this);

        // Each of these spans both grid columns and takes the next row down.
        Component[] rows = { new SCLabel(ScjSession.getString("STR_SEARCH_LABEL")), _findField,
                new SCLabel(ScjSession.getString("STR_SEARCH_CTR_LABEL")), _lookIn, _matchCase, _wholeWord };
        GridBagConstraints c = new GridBagConstraints(0, 0, 2, 1, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0);
        for (Component row : rows) {
            _panel.add(row, c);
            c.gridy++;
        }
        // Search and Stop share one row, then the results label and the table span both columns;
        // the table alone gets the extra height (weighty 1) and fills both ways.
        c.gridwidth = 1;
        _panel.add(_searchButton, c);
        c.gridx = 1;
        _panel.add(_stopButton, c);
        c.gridx = 0;
        c.gridy++;
        c.gridwidth = 2;
        _panel.add(_resultsLabel, c);
        c.gridy++;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        _panel.add(new JScrollPane(_results), c);
    }

    JComponent getPane() {
        return _panel;
    }

    void requestFocusInWindow() {
        _findField.requestFocusInWindow();
    }

    void initialize(ViewerManager viewerManager) {
        _viewerManager = viewerManager;
    }

    /** The top-level containers that can be searched. */
    private ArrayList<SCSearch> getSearchableContainers() {
        ArrayList<SCSearch> list = new ArrayList<SCSearch>();
        // Only direct children of the root are looked at; children that are not SCSearch are
        // skipped.
        Enumeration e = _session.getRootContainer().getItems();
        while (e.hasMoreElements()) {
            Object item = e.nextElement();
            if (item instanceof SCSearch) {
                list.add((SCSearch) item);
            }
        }
        return list;
    }

    /** Fills the Look in list: all searchable containers, then each one by name. */
    private void fillLookIn() {
        // The earlier choice is put back by its display name after the list is rebuilt.
        Object selected = _lookIn.getSelectedItem();
        _lookIn.removeAllItems();
        _lookIn.addItem(_session.getRootContainer().getDisplayName(0));
        for (SCSearch s : getSearchableContainers()) {
            _lookIn.addItem(((SCContainer) s).getDisplayName(0));
        }
        if (selected != null) {
            _lookIn.setSelectedItem(selected);
        }
    }

    /** Starts a search in the chosen container, or in all of them. */
    void search(String text) {
        // Any running search is stopped and old hits are dropped before the new one starts.
        stopSearch();
        _hits.clear();
        _model.fireTableDataChanged();
        // Refilled so the selected index matches the current list of targets.
        fillLookIn();
        ArrayList<Integer> options = new ArrayList<Integer>();
        if (_matchCase.isSelected()) {
            options.add(SCSearch.OPTION_MATCH_CASE);
        }
        if (_wholeWord.isSelected()) {
            options.add(SCSearch.OPTION_MATCH_WHOLE_WORD);
        }
        // With both boxes checked this gives {OPTION_MATCH_CASE, OPTION_MATCH_WHOLE_WORD}; with
        // neither it is an empty array.
        int[] flags = options.stream().mapToInt(Integer::intValue).toArray();
        int lookIn = _lookIn.getSelectedIndex();
        ArrayList<SCSearch> targets = getSearchableContainers();
        _running.clear();
        for (int i = 0; i < targets.size(); i++) {
            // A selected index of 0 (the root) or -1 (nothing selected) takes every target; index
            // 2 takes only targets.get(1).
            if (lookIn <= 0 || lookIn == i + 1) {
                _running.add(targets.get(i));
            }
        }
        _searchButton.setEnabled(false);
        _stopButton.setEnabled(!_running.isEmpty());
        // A copy is iterated because a search may call searchComplete on this thread while the
        // loop runs, removing itself from _running.
        for (SCSearch s : new ArrayList<SCSearch>(_running)) {
            // SCSearch2 containers also get the container of the selected folder; with no
            // selection they fall back to the plain call.
            if (s instanceof SCSearch2 && _viewerManager.getSelectedTreeItem() != null) {
                ((SCSearch2) s).search(text, flags, null, _viewerManager.getSelectedTreeItem().getContainer());
            } else {
                s.search(text, flags, null);
            }
        }
        // With no targets the search ends at once; remove(null) changes nothing, and the buttons
        // are reset with a count of 0.
        if (_running.isEmpty()) {
            searchComplete(null);
        }
    }

    void addSearchHits(final SCSearchHit[] hits) {
        // Hits may come from a plug-in's own thread, so the call is re-posted to the event thread
        // with the same array.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> addSearchHits(hits));
            return;
        }
        for (SCSearchHit hit : hits) {
            _hits.add(hit);
        }
        _model.fireTableDataChanged();
        // The label shows the running total, so it grows as each batch arrives.
        _resultsLabel.setText(SybMessageFormat.format(ScjSession.getString("STR_RESULTS_FOUND"),
                new Object[] { Integer.valueOf(_hits.size()) }));
    }

    void searchComplete(final SCSearch search) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> searchComplete(search));
            return;
        }
        // Other searches keep running; only the last completion re-enables Search.
        _running.remove(search);
        if (_running.isEmpty()) {
            _searchButton.setEnabled(true);
            _stopButton.setEnabled(false);
            _resultsLabel.setText(SybMessageFormat.format(ScjSession.getString("STR_RESULTS_FOUND"),
                    new Object[] { Integer.valueOf(_hits.size()) }));
        }
    }

    void stopSearch() {
        // A copy is iterated so changes to _running made during the stop calls do not disturb the
        // loop.
        for (SCSearch s : new ArrayList<SCSearch>(_running)) {
            s.stopSearch();
        }
        // After this, late completions from stopped searches only reset the buttons and the label.
        _running.clear();
        _searchButton.setEnabled(true);
        _stopButton.setEnabled(false);
    }

    /** Keeps the search text and options for the next start. */
    void setSearchPreferences() {
        UserPrefRepositoryInfo prefs = _session.getUserPrefRepositoryInfo();
        prefs.setPreviousSearches(_findField.getText());
        prefs.setSearchMatchCase(_matchCase.isSelected());
        prefs.setSearchWholeWord(_wholeWord.isSelected());
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == _stopButton) {
            stopSearch();
        } else if (_findField.getText().trim().length() > 0) {
            search(_findField.getText().trim());
        }
    }

    void releaseResources() {
        stopSearch();
        _findField.removeActionListener(this);
        _searchButton.removeActionListener(this);
        _stopButton.removeActionListener(this);
        // Each hit is released before the list is cleared.
        for (SCSearchHit hit : _hits) {
            hit.releaseResources();
        }
        _hits.clear();
        _viewerManager = null;
    }

    private class HitsModel extends AbstractTableModel {

        public int getRowCount() {
            return _hits.size();
        }

        public int getColumnCount() {
            return 3;
        }

        @Override
        public String getColumnName(int column) {
            // The column index picks the header key: 0 Name, 1 Type, 2 Context.
            return ScjSession.getString(new String[] { "STR_RESULTS_NAME", "STR_RESULTS_TYPE",
                    "STR_RESULTS_CONTEXT" }[column]);
        }

        public Object getValueAt(int row, int column) {
            SCSearchHit hit = _hits.get(row);
            if (column == 0) {
                return hit.getName();
            } else if (column == 1) {
                return hit.getType();
            }
            // Context parts are joined with " / "; for example {"a", "b"} gives "a / b", and a
            // null context shows as empty.
            return hit.getContext() == null ? "" : String.join(" / ", hit.getContext());
        }
    }
}
