/*
 * Builds and runs the right-hand content area of a viewer frame: a context row (a title label and
 * a filter search field) above a tabbed pane whose tabs are details panels supplied by the
 * selected tree container. setContainer releases the old panels, asks the new container for its
 * panel list, and converts it through determineDetailsPanels into SCDetailsPanel objects, reusing
 * pooled DetailsList instances. It then adds them as tabs and opens and activates the selected
 * one. Tab switches arrive through notifyChange, which may veto leaving a tab, and stateChanged,
 * or through setSelectedDetailsTabByName; tab listeners are switched off around programmatic tab
 * changes so these handlers are not re-entered. _openedPanelFlags runs parallel to _detailsPanels
 * and records which panels have had onOpen, so item add, delete and redisplay reach only those
 * panels.
 */
package com.sybase.central.viewer;

import com.sybase.central.SCContainer;
import com.sybase.central.SCContainer2;
import com.sybase.central.SCContainer5;
import com.sybase.central.SCContainer6;
import com.sybase.central.SCDetailsContainer;
import com.sybase.central.SCDetailsContainer4;
import com.sybase.central.SCDetailsPanel;
import com.sybase.central.SCDetailsPanel2;
import com.sybase.central.SCDetailsPanel3;
import com.sybase.central.SCDetailsPanel4;
import com.sybase.central.SCDetailsPanel5;
import com.sybase.central.SCDetailsPanel6;
import com.sybase.central.SCDetailsPanel7;
import com.sybase.central.SCDetailsPanel8;
import com.sybase.central.SCItem;
import com.sybase.central.SCViewerDetailsPanel;
import com.sybase.central.SCViewerDetailsPanel2;
import com.sybase.central.SCViewerDetailsPanel3;
import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.FontHelper;
import com.sybase.util.SearchField;
import com.sybase.util.SybChangeNotificationListener;
import com.sybase.util.SybTabbedPane;
import com.sybase.util.UIUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This is the class which represents the RHS of the
 * Common Viewer. 
 */
class ContentPane implements ScjResourceConstants, ChangeListener, SybChangeNotificationListener, ActionListener {

	private JFrame _viewerFrame;
	private ScjSession _session;
	private ViewerManager _viewerManager;
	/**
	 * Tree container whose details are shown; set by setContainer and passed to each panel's
	 * onOpen.
	 */
	private SCContainer _currentTreeContainer = null;
	private JPanel _jpanel = null;
	private JPanel _contextPanel = null;
	private JLabel _contextLabel = null;
	private SearchField _filterField = null;
	private SybTabbedPane _tabbedPane;
	/**
	 * Panels currently shown as tabs, in tab order; tab index i always holds _detailsPanels[i],
	 * which is what getTabPage relies on.
	 */
	private SCDetailsPanel[] _detailsPanels = new SCDetailsPanel[0];
	/**
	 * Name of the last active tab; setDetailsPanels reselects a new tab with this same name, so
	 * the user keeps the same kind of tab when moving between containers.
	 */
	private String _oldPanelName = "";
	/**
	 * Parallel to _detailsPanels: true once that panel has received onOpen for the current
	 * container. It is rebuilt with every panel set, so a panel is opened lazily, only the first
	 * time its tab is shown.
	 */
	private boolean[] _openedPanelFlags = null;

	private MouseListener _mouseListener = null;
	/**
	 * Last filter text acted on; compared ignoring case, so only a real change triggers a
	 * refilter.
	 */
	private String _previousFilterText = "";
	private int _currentPanelIndex;

	/**
	 * Action command for the Ctrl+F keyboard action registered on the frame's root pane, used by
	 * actionPerformed to tell it apart from filter-field events.
	 */
	protected final static String ACTN_FILTER = "1";

	/**
	 * Pool of DetailsList panels reused across containers. Entry n serves the n-th DETAILS_LIST
	 * entry of a container's panel list, and entry 0 always exists after init.
	 */
	private ArrayList<SCDetailsPanel> _cachedDetailsListPanels = new ArrayList<SCDetailsPanel>();

	ContentPane(JFrame viewerFrame, ScjSession session, ViewerManager viewerManager) {
		super();
		_viewerFrame = viewerFrame;
		_session = session;
		_viewerManager = viewerManager;
		init();
	}

	/**
	 * Returns the pooled list at index, or null when the pool is not that large yet. A returned
	 * list has its details container cleared so it does not keep the previous container's source.
	 */
	private DetailsList getCachedDetailsListPanel(int index) {
		DetailsList dl = null;
		if (_cachedDetailsListPanels.size() > index) {
			dl = (DetailsList) _cachedDetailsListPanels.get(index);
			dl.setSCDetailsContainer(null);
		}

		// if the index is invalid return null!
		return dl;
	}

	/**
	 * Appends a new list at the end of the pool, so its index equals the old pool size. For
	 * example, with one pooled list and counter 1 in determineDetailsPanels, the lookup returns
	 * null and the new list becomes entry 1.
	 */
	private DetailsList createDetailsListAndAddToCache() {
		DetailsList dl = new DetailsList(_session);
		dl.setViewerManager(_viewerManager);
		dl.setPanelName(_session.getString("STR_DETAILS_LIST_NAME"));
		_cachedDetailsListPanels.add(dl);
		return dl;
	}

	/**
	 * Runs before a tab change takes effect. Returning false keeps the current tab.
	 * _currentPanelIndex is still the tab being left here, because only stateChanged updates it.
	 */
	public boolean notifyChange(ChangeEvent e) {

		boolean bReturn = true;
		if (e.getSource() == _tabbedPane) {
			if (_tabbedPane.getSelectedIndex() > -1) {
				// the current panel may veto leaving it
				this._session.startWait();
				// An SCDetailsPanel3 can refuse; in that case nothing is deselected and the veto
				// is returned at once.
				bReturn = notifyCurrentPageOfOnKillActive(true);
				this._session.endWait();
				if (!bReturn) {
					return bReturn;
				}
			}
		}

		SCDetailsContainer detailsContainer = null;
		// The deselection notice goes to the panel's own details container when it has one;
		// otherwise it goes to the tree container.
		if (getTabPage(_currentPanelIndex) instanceof SCDetailsPanel4
				&& (detailsContainer = ((SCDetailsPanel4) getTabPage(_currentPanelIndex)).getSCDetailsContainer()) != null) {

			if (detailsContainer instanceof SCDetailsContainer4) {
				NewInterfaceVersionHelper.doOnNotify(detailsContainer, _viewerFrame, SCDetailsContainer4.TAB_DESELECTED, 0);
			}
		} else {

			if (_currentTreeContainer instanceof SCContainer6 && NewInterfaceVersionHelper.isValid(_currentTreeContainer)) {
				((SCContainer6) _currentTreeContainer).onNotify(_viewerFrame, SCContainer6.TAB_DESELECTED, null, 0);
			}
		}
		return true;
	}

	/**
	 * Implementation by ContentPane for ChangeLister interface.
	 *
	 */
	public void stateChanged(ChangeEvent e) {
		// Reacts to a new tab selection: opens the panel once, then announces and activates it.
		// The finally block keeps startWait and endWait balanced, even on the early veto return.
		if (e.getSource() == _tabbedPane) {
			try {
				_session.startWait();
				int iSelectedIndex = _tabbedPane.getSelectedIndex();
				if (iSelectedIndex > -1) {
					_currentPanelIndex = iSelectedIndex;
					if (_openedPanelFlags[_currentPanelIndex] == false) {
						// If the details container refuses OPENING, the panel is left unopened and
						// not activated; its flag stays false, so the next visit asks again.
						if (wasDetailsContainerOpenVetoed()) {
							return;
						}
						getTabPage(_currentPanelIndex).onOpen(_currentTreeContainer);
						_openedPanelFlags[_currentPanelIndex] = true;
					}
					// Clears the details selection that belonged to the previous tab.
					_viewerManager.setSelectedDetailsItems(null);

					if (getTabPage(_currentPanelIndex) instanceof SCDetailsPanel4) {
						SCDetailsContainer detailsContainer = ((SCDetailsPanel4) getTabPage(_currentPanelIndex)).getSCDetailsContainer();
						if (detailsContainer != null) {
							NewInterfaceVersionHelper.doOnNotify(detailsContainer, _viewerFrame, SCDetailsContainer.TAB_SELECTED, 0);
						} else {
							if (_currentTreeContainer instanceof SCContainer5 && NewInterfaceVersionHelper.isValid(_currentTreeContainer)) {
								((SCContainer5) _currentTreeContainer).onNotify(_viewerFrame, SCContainer5.TAB_SELECTED, null, 0);
							}
						}
					} else {

						if (_currentTreeContainer instanceof SCContainer5 && NewInterfaceVersionHelper.isValid(_currentTreeContainer)) {
							((SCContainer5) _currentTreeContainer).onNotify(_viewerFrame, SCContainer5.TAB_SELECTED, null, 0);
						}
					}
					// Records the name before activation so a later container change reselects a
					// tab of this name.
					_oldPanelName = getTabPage(_currentPanelIndex).getPanelName();
					getTabPage(_currentPanelIndex).onSetActive();
					_viewerManager.setDetailsTabNameInNavigationPath(getTabPage(_currentPanelIndex).getPanelName());
					_viewerManager.updateProviderVisualElements();

					determineFilterFieldVisibility();
				}
			} finally {
				_session.endWait();
			}
		}
	}

	/**
	 * This is internally called to return the current container.
	 */
	SCContainer getTreeContainerForActiveDetailsPanel() {
		return _currentTreeContainer;
	}

	/**
	 * Returns the SCDetailsContainer for the currently active details panel.
	 */
	SCDetailsContainer getDetailsContainerForActiveDetailsPanel() {
		// Null when there are no tabs, when the active panel is not an SCDetailsPanel4, or when it
		// has no details container of its own.
		SCDetailsPanel panel;
		if (_tabbedPane.getTabCount() > 0 && (panel = getTabPage(_currentPanelIndex)) instanceof SCDetailsPanel4
				&& ((SCDetailsPanel4) panel).getSCDetailsContainer() != null) {
			return ((SCDetailsPanel4) panel).getSCDetailsContainer();
		}
		return null;
	}

	/**
	 * Returns the DetailsList control for the active details panel.
	 * 
	 * If the current details panel is not a DetailsList then
	 * null is returned.
	 */
	DetailsList getDetailsListForActiveDetailsPanel() {
		// Finds a DetailsList either as the active panel itself or inside it. For an
		// SCDetailsPanel2 whose component is a JSplitPane, the top component is checked first,
		// then the bottom; any other layout yields null.
		DetailsList detailsListForActiveDetailsPanel = null;

		SCDetailsPanel panel = null;
		JSplitPane split;
		JComponent comp;
		Component c;
		if (_tabbedPane.getTabCount() > 0
				&& ((panel = getTabPage(getCurrentPanelIndex())) instanceof DetailsList 
						|| panel instanceof SCDetailsPanel2)) {
			if (panel instanceof DetailsList) {
				detailsListForActiveDetailsPanel = (DetailsList) panel;
			} 
			else if ((panel instanceof SCDetailsPanel2) && (comp = ((SCDetailsPanel2) panel).getJComponent()) instanceof JSplitPane) {
				split = (JSplitPane) comp;
				c = split.getTopComponent();
				if (c instanceof DetailsList) {
					detailsListForActiveDetailsPanel = (DetailsList) c;
				} else {
					c = split.getBottomComponent();
					if (c instanceof DetailsList) {
						detailsListForActiveDetailsPanel = (DetailsList) c;
					}
				}
			}
		}

		return detailsListForActiveDetailsPanel;
	}

	SCDetailsPanel getCurrentDetailsPanel() {
		return getTabPage(_currentPanelIndex);
	}

	/**
	 * Does nothing unless the current details panel is an SCDetailsPanel4.
	 */
	void selectFirstItemInDetailsPanel() {
		if (_tabbedPane.getTabCount() > 0 && getTabPage(_currentPanelIndex) instanceof SCDetailsPanel4) {
			((SCDetailsPanel4) getTabPage(_currentPanelIndex)).selectFirstItem();
		}
	}

	/**
	 * Does nothing unless the current details panel is an SCDetailsPanel4.
	 */
	void selectAllItemsInDetailsPanel() {
		if (_tabbedPane.getTabCount() > 0 && getTabPage(_currentPanelIndex) instanceof SCDetailsPanel4) {
			((SCDetailsPanel4) getTabPage(_currentPanelIndex)).selectAllItems();
		}
	}

	/**
	 * Does nothing unless the current details panel is an SCDetailsPanel4.
	 */
	void invertSelectionInDetailsPanel() {
		if (_tabbedPane.getTabCount() > 0 && getTabPage(_currentPanelIndex) instanceof SCDetailsPanel4) {
			((SCDetailsPanel4) getTabPage(_currentPanelIndex)).invertSelectedItems();
		}
	}

	/**
	 * Selects an item by name in the current details panel if it is an
	 * SCDetailsPanel5; otherwise returns true.
	 */
	boolean selectDetailsItemByName(String search) {
		// When the active panel cannot search by name, this reports true, as if the item were
		// found.
		if (_tabbedPane.getTabCount() > 0 && getTabPage(_currentPanelIndex) instanceof SCDetailsPanel5) {
			return ((SCDetailsPanel5) getTabPage(_currentPanelIndex)).selectItemByName(search);
		}
		return true;
	}

	void init() {
		Font titleFont = null;

		_contextLabel = new JLabel();
		// Uses the look and feel's internal-frame title font. If there is none, it falls back to
		// the label's own font four points larger, for example 12 to 16, in the same style.
		titleFont = UIManager.getDefaults().getFont("InternalFrame.titleFont");
		if (titleFont == null) {
			Font systemFont = _contextLabel.getFont();
			titleFont = systemFont.deriveFont(systemFont.getStyle(), systemFont.getSize() + 4);
		}
		_contextLabel.setFont(titleFont);
		new FontHelper(_contextLabel);

		// Popup triggers are checked on both press and release because Swing reports
		// isPopupTrigger on either event, depending on the platform. A release always clears the
		// details selection; a press does so only when it opens the menu.
		_mouseListener = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger()) {
					e.consume();					
					handleLabelClick(e);
					showPopupMenu(e);
				}
			}

			public void mouseReleased(MouseEvent e) {
				handleLabelClick(e);
				if (e.isPopupTrigger()) {
					e.consume();
					showPopupMenu(e);
				}
			}
		};
		_contextLabel.addMouseListener(_mouseListener);
	
		_filterField = new SearchField(false);
		
		// Tab placement comes from the user preferences; scroll layout keeps many tabs on one row.
		int tabPlacement = _session.getUserPrefRepositoryInfo().getTabPlacement();
		_tabbedPane = new SybTabbedPane(tabPlacement);
		_tabbedPane.setTabLayoutPolicy(SybTabbedPane.SCROLL_TAB_LAYOUT);
		// Listening starts before the first panel set is added, but setDetailsPanels turns
		// listeners off while it fills the tabs.
		listenToTabEvents(true);
		_currentPanelIndex = 0;
		SCDetailsPanel dlPages[] = new SCDetailsPanel[1];

		// A default DetailsList is always installed, and it becomes pool entry 0, which
		// determineDetailsPanels later falls back on.
		if (getCachedDetailsListPanel(_currentPanelIndex) != null) {
			// we always need to insert a default DetailsList to show a reasonable UI
			// UI when the Viewer is first started.
			dlPages[0] = getCachedDetailsListPanel(_currentPanelIndex);
		} else {
			// get one initialized and cached
			dlPages[0] = createDetailsListAndAddToCache();
		}
		if (_tabbedPane.getTabCount() > 0) {
			_oldPanelName = getTabPage(_currentPanelIndex).getPanelName(); // WhichPanelWasUp
		}

		setDetailsPanels(dlPages);

		_contextPanel = new JPanel(new GridBagLayout());
		_contextPanel.setOpaque(false);
		// Context row: the label takes all spare width (weightx 1), and the filter field sits at
		// the east edge at its natural size.
		GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(4, 0, 3, 0), 0, 0);
		_contextPanel.add(_contextLabel, gbc);
		gbc = new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
		_contextPanel.add(_filterField, gbc);

		_jpanel = new JPanel(new GridBagLayout());
		_jpanel.setBorder(null);
		// gridwidth 0 is GridBagConstraints.REMAINDER. The context row only stretches
		// horizontally, while the tabbed pane, with weights 1 and 1, takes all remaining space.
		gbc = new GridBagConstraints(0, 0, 0, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0);
		_jpanel.add(_contextPanel, gbc);
		gbc = new GridBagConstraints(0, 1, 0, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
		_jpanel.add(_tabbedPane, gbc);

		_filterField.addActionListener(this);
		// Ctrl+F works anywhere in the frame's focused window and arrives in actionPerformed with
		// ACTN_FILTER as its command.
		_viewerFrame.getRootPane().registerKeyboardAction(this, ACTN_FILTER, KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * Handles two sources: the filter field, which applies the filter, and the root pane's Ctrl+F
	 * action, which moves focus to the field.
	 */
	public void actionPerformed(ActionEvent e) {
		Object oSource = e.getSource();
		String actionCommand = e.getActionCommand();

		if (oSource == _filterField) {

			// An empty field counts as "", so clearing the field after "abc" is a change and
			// triggers a refilter.
			String currentFilterText = (_filterField.isEmpty() ? "" : _filterField.getText());
			// Only a case-insensitive change refilters; editing "Abc" to "abc" does nothing. The
			// stored text is updated before applyFilter so that getFilterText already returns the
			// new text.
			if (!currentFilterText.equalsIgnoreCase(_previousFilterText)) {
				_previousFilterText = currentFilterText;
				if (getDetailsListForActiveDetailsPanel() != null) {
					getDetailsListForActiveDetailsPanel().applyFilter();
				}
			}
		} else if (oSource == _viewerFrame.getRootPane() && actionCommand.equals(ACTN_FILTER) && _filterField.isEnabled()) {
			_filterField.requestFocusInWindow();
		}
	}
	
	String getFilterText(){
		return _previousFilterText;
	}
	
	/**
	 * Also updates the remembered text, so a later action event carrying the same text does not
	 * refilter.
	 */
	void setFilterText(String filterText){
		_filterField.setText(filterText);
		_previousFilterText = filterText;
	}
	
	void clearFilterText(){
		_filterField.reset();
		_previousFilterText = "";
	}

	/**
	 * Builds the menu from ViewerManager's item list; a null entry becomes a separator. When the
	 * list itself is null, no menu is shown.
	 */
	void showPopupMenu(MouseEvent e) {

		JMenuItem items[] = null;

		items = _viewerManager.buildContextMenuItems();
		
		if (items != null) {
			JPopupMenu menu = new JPopupMenu(null); // no title

			for (int i = 0; i < items.length; i++) {
				if (items[i] == null) {
					menu.addSeparator();
				} else {
					menu.add(items[i]);
				}
			}

			// pass the popup menu onto viewerManager
			_viewerManager.setPopupMenu(menu);
			// display the popup menu, and wait!
			_viewerManager.startWait();
			// The menu is positioned relative to the context label, using the mouse coordinates
			// from the event.
			UIUtils.showJPopupMenu(menu, _contextLabel, new Point(e.getX(), e.getY()));
			_viewerManager.endWait();

		}
	}

	// clicking the context label clears the details selection
	void handleLabelClick(MouseEvent e) {
		if( getTabPage(_currentPanelIndex) instanceof SCDetailsPanel6 ){
			((SCDetailsPanel6)getTabPage(_currentPanelIndex)).deselectAllItems();
		}
	}

	void initializeAfterVisible() {

		// let the context label shrink horizontally once the viewer is shown
		_contextLabel.setMinimumSize(new Dimension(0, _contextLabel.getMinimumSize().height));
	}

	/**
	 * Adds or removes this object both as the veto listener (notifyChange) and as the selection
	 * listener (stateChanged). The two are always toggled together.
	 */
	private void listenToTabEvents(boolean b) {
		if (b) {
			_tabbedPane.addChangeNotificationListener(this);
			_tabbedPane.addChangeListener(this);
		} else {
			_tabbedPane.removeChangeNotificationListener(this);
			_tabbedPane.removeChangeListener(this);
		}
	}

	void clearDetailsPanels() {
		// Listeners are off so that removeAll's selection changes do not reach stateChanged with
		// stale panels; the index is reset to match the empty pane.
		listenToTabEvents(false);
		_tabbedPane.removeAll();
		_currentPanelIndex = 0;
		listenToTabEvents(true);
	}

	/**
	 * Null unless the active panel is an SCDetailsPanel8.
	 */
	String getStatusBarText() {
		SCDetailsPanel panel = null;
		if (_tabbedPane.getTabCount() > 0 && (panel = getTabPage(getCurrentPanelIndex())) instanceof SCDetailsPanel8) {
			return ((SCDetailsPanel8) panel).getStatusBarText();
		} else {
			return null;
		}
	}

	/**
	 * Prefers the DetailsList count, then an SCDetailsPanel8 count; -1 means the count is unknown.
	 */
	int getNumberOfDetailsItems() {
		SCDetailsPanel panel = null;
		if (getDetailsListForActiveDetailsPanel() == null) {
			// if it is a detailsPanel8
			if (_tabbedPane.getTabCount() > 0 && (panel = getTabPage(getCurrentPanelIndex())) instanceof SCDetailsPanel8) {
				return ((SCDetailsPanel8) panel).getNumberOfObjects();
			} else {
				// count unknown
				return -1;
			}
		}
		

		return getDetailsListForActiveDetailsPanel().getNumberOfDetailsItems();
	}

	/**
	 * Same lookup order as getNumberOfDetailsItems; -1 means unknown.
	 */
	int getNumberOfSelectedDetailsItems(){
		SCDetailsPanel panel = null;
		if (getDetailsListForActiveDetailsPanel() == null) {
			// if it is a detailsPanel8
			if (_tabbedPane.getTabCount() > 0 && (panel = getTabPage(getCurrentPanelIndex())) instanceof SCDetailsPanel8) {
				return ((SCDetailsPanel8) panel).getNumberOfSelectedObjects();
			} else {
				// count unknown
				return -1;
			}
		}

		return getDetailsListForActiveDetailsPanel().getNumberOfSelectedDetailsItems();
	}

	int getCurrentPanelIndex() {
		return _currentPanelIndex;
	}

	JPanel getPanel() {
		return _jpanel;
	}

	SybTabbedPane getPane() {
		return _tabbedPane;
	}

	JPanel getContextPanel() {
		return _contextPanel;
	}

	/**
	 * When the panel is shown under the XP look and feel, the background switches to the table
	 * color. Hiding the panel restores the normal panel color.
	 */
	void setContextPanelVisible(boolean b) {
		_contextPanel.setVisible(b);
		if (b) {
			if (UIUtils.isXPLookAndFeelActive()) {
				_jpanel.setBackground(UIManager.getColor("Table.background"));
			}
		} else {
			_jpanel.setBackground(UIManager.getColor("Panel.background"));
		}
	}

	/**
	 * Installs a new panel set. All opened flags are reset, and the selected tab is the one whose
	 * name matches _oldPanelName. With duplicate names the last match wins; with no match it is
	 * tab 0. The array must be non-empty, since the selected panel is read afterwards.
	 */
	private void setDetailsPanels(SCDetailsPanel[] newDetailsPanels) {
		_openedPanelFlags = null;
		_openedPanelFlags = new boolean[newDetailsPanels.length];

		clearDetailsPanels();

		_detailsPanels = newDetailsPanels;

		listenToTabEvents(false);
		for (int i = 0; i < _detailsPanels.length; i++) {
			_openedPanelFlags[i] = false;
			String panelLabel = _detailsPanels[i].getPanelName();
			addTabPage(_detailsPanels[i], panelLabel);
			// For example, if the old name is "Indexes" and the new names are "Details" and
			// "Indexes", tab 1 is selected.
			if (panelLabel.equals(_oldPanelName)) {
				_currentPanelIndex = i;
			}
		}
		// Selection happens with listeners off, so stateChanged does not open the panel here.
		// Callers such as setContainer open it themselves.
		_tabbedPane.setSelectedIndex(_currentPanelIndex);
		_oldPanelName = getTabPage(_currentPanelIndex).getPanelName();
		listenToTabEvents(true);
		
		determineFilterFieldVisibility();
	}

	private void determineFilterFieldVisibility() {
		// The filter field appears only when the active tab contains a DetailsList and the
		// container is not the session's root container.
		_filterField.setVisible( ( getDetailsListForActiveDetailsPanel() != null) && _currentTreeContainer != _session.getRootContainer());
	}

	
	/**
	 * Returns true when the named tab is already selected or the switch succeeds. Returns false
	 * for a null or unknown name, or when the current tab refuses to be left. The first panel with
	 * the name is used.
	 */
	boolean setSelectedDetailsTabByName(String detailsTabName){
		int panelIndex = -1;
		if (detailsTabName != null) {
			// nothing to do if the name is already selected
			if( getSelectedDetailsTabName()!=null && getSelectedDetailsTabName().equals(detailsTabName)){
				return true;
			}
			
			for (int i = 0; i < _detailsPanels.length; i++) {

				if (detailsTabName.equals(_detailsPanels[i].getPanelName())) {
					panelIndex = i;
					break;
				}
			}
			if (panelIndex >= 0) {
				//notify the current tab that onKill will happen
				
				return changeToNewPanel(panelIndex);
			} else {
				//The index does not exist as a details panel.
				return false;
			}
		} else {
			//The name provided is null;
			return false;
		}
	}
	
	String getSelectedDetailsTabName(){
		if (_tabbedPane.getTabCount() > 0) {
			return getTabPage(_currentPanelIndex).getPanelName();
		}else{
			
			return null;
		}

		
	}


	/**
	 * Programmatic tab switch that does the work of notifyChange and stateChanged itself, with
	 * listeners off. Unlike stateChanged, it sends no OPENING check or TAB_SELECTED notice, and it
	 * clears the details selection only for panels that are not a DetailsList.
	 */
	private boolean changeToNewPanel(int panelIndex) {
		
		boolean result = notifyCurrentPageOfOnKillActive(true);
		if( !result ){
			//Do not allow the page to change.
			listenToTabEvents(false);//don't allow this event to cause a loop!
			// Re-selects the current tab so the pane matches _currentPanelIndex again.
			_tabbedPane.setSelectedIndex(_currentPanelIndex);
			listenToTabEvents(true);
			return false;
		}
		

		listenToTabEvents(false);
		
		_currentPanelIndex = panelIndex;
		boolean viewActivated = _openedPanelFlags[_currentPanelIndex];
		if (viewActivated == false) {
			getTabPage(_currentPanelIndex).onOpen(_currentTreeContainer);
			_openedPanelFlags[_currentPanelIndex] = true;
		}

		_tabbedPane.setSelectedIndex(_currentPanelIndex);
		_viewerManager.setDetailsTabNameInNavigationPath(getTabPage(_currentPanelIndex).getPanelName());


		_oldPanelName = getTabPage(_currentPanelIndex).getPanelName();
		getTabPage(_currentPanelIndex).onSetActive();

		if (!(getTabPage(_currentPanelIndex) instanceof DetailsList)) {
			_viewerManager.setSelectedDetailsItems(null);
		}
		
		listenToTabEvents(true);

		determineFilterFieldVisibility();
		
		return result;
	}

	/**
	 * An SCDetailsPanel5 tab gets its icon and component, and an SCDetailsPanel2 tab gets its
	 * component. Any other panel must itself be a Component, or the cast fails with a
	 * ClassCastException.
	 */
	private void addTabPage(SCDetailsPanel tabPage, String label) {
		JComponent jcontent = null;
		Icon icon = null;
		
		if( tabPage instanceof SCDetailsPanel5 ){
			icon = ((SCDetailsPanel5)tabPage).getIcon();
			jcontent = ((SCDetailsPanel5)tabPage).getJComponent();
			_tabbedPane.addTab(label,icon,jcontent);
		}else if (tabPage instanceof SCDetailsPanel2) {
			jcontent = ((SCDetailsPanel2)tabPage).getJComponent();
			_tabbedPane.addTab(label,jcontent);
		}else{
			_tabbedPane.addTab(label,(Component)tabPage);
		}		
	}

	private SCDetailsPanel getTabPage(int iIndex) {
		return _detailsPanels[iIndex];
	}

	/**
	 * An invalid container is ignored, and all current panels and tabs are left as they are.
	 */
	void setContainer(SCContainer newContainer) { 
		if( ! NewInterfaceVersionHelper.isValid(newContainer) )
			return;
		
		_currentTreeContainer = newContainer;
		
		//notify old details panels that their container is invalidated
		for( int i = 0 ; i<_detailsPanels.length; i++ ){
			// Old panels release their resources before the tabs are removed and replaced.
			_detailsPanels[i].releaseResources();
		}
		
		
		listenToTabEvents(false);
		_tabbedPane.removeAll();
		listenToTabEvents(true);
		if (_currentTreeContainer instanceof SCContainer2) {
			// An SCContainer2 is given the frame when asked for its panels; other containers use
			// the no-argument form.
			setDetailsPanels(determineDetailsPanels(((SCContainer2) _currentTreeContainer).getDetailsPanels(_viewerFrame)));
		} else {
			setDetailsPanels(determineDetailsPanels(_currentTreeContainer.getDetailsPanels()));
		}
		updateContextLabel(newContainer);

		// Stops before opening the selected panel if its details container refuses; the tabs
		// remain shown but unopened.
		if (wasDetailsContainerOpenVetoed()) {
			return;
		}

		getTabPage(_currentPanelIndex).onOpen(_currentTreeContainer);
		_openedPanelFlags[_currentPanelIndex] = true;

		getTabPage(_currentPanelIndex).onSetActive();
	}

	/**
	 * Returns true only when the active panel is an SCDetailsPanel4 whose SCDetailsContainer4
	 * answers false to OPENING. Every other case counts as allowed. On a veto the tab's name is
	 * kept in _oldPanelName.
	 */
	private boolean wasDetailsContainerOpenVetoed() {
		SCDetailsPanel detailsPanel;
		SCDetailsContainer detailsContainer;
		if ((detailsPanel = getTabPage(_currentPanelIndex)) != null && (detailsPanel instanceof SCDetailsPanel4)) {
			if ((detailsContainer = ((SCDetailsPanel4) detailsPanel).getSCDetailsContainer()) != null && (detailsContainer instanceof SCDetailsContainer4)) {
				if (NewInterfaceVersionHelper.doOnNotify(detailsContainer, _viewerFrame, SCDetailsContainer4.OPENING, 0)) {
					return false;
				} else {
					_oldPanelName = getTabPage(_currentPanelIndex).getPanelName();
					return true;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * For every SCDetailsPanel4 with its own details container: release the panel, send CLOSE,
	 * then close the container only if it is still valid after the notice.
	 */
	void closeDetailsContainers() {
		for (int i = 0; i < _detailsPanels.length; i++) {
			if (_detailsPanels[i] instanceof SCDetailsPanel4) {
				SCDetailsContainer detailsContainer = ((SCDetailsPanel4) _detailsPanels[i]).getSCDetailsContainer();
				if (detailsContainer != null) {
					_detailsPanels[i].releaseResources();
					NewInterfaceVersionHelper.doOnNotify(detailsContainer, _viewerFrame, SCDetailsContainer.CLOSE, 0);
					if (NewInterfaceVersionHelper.isValid(detailsContainer))
						detailsContainer.close();
				}
			}
		}
	}

	/**
	 * Converts a container's panel list into displayable panels, in order. DETAILS_LIST entries
	 * take pooled lists, one per entry. SCDetailsPanel8 and SCDetailsPanel7 objects are wrapped,
	 * and plain SCDetailsPanel objects are used directly. Viewer entries of any other type, and
	 * objects matching none of these types, are dropped.
	 */
	private SCDetailsPanel[] determineDetailsPanels(Object[] tabbedPanels) {
		SCDetailsPanel[] renderPanels = null;
		Vector v = null;
		int counter = 0;

		if (tabbedPanels == null || tabbedPanels.length == 0) {
			// A null or empty list falls back to pool entry 0, renamed to the default details-list
			// name.
			renderPanels = new SCDetailsPanel[1];// fall back to the default details list
			renderPanels[0] = getCachedDetailsListPanel(0);
			getCachedDetailsListPanel(0).setPanelName(_session.getString("STR_DETAILS_LIST_NAME"));
		} else {
			v = new Vector(10);
			for (int i = 0; i < tabbedPanels.length; i++) {
				if (tabbedPanels[i] instanceof SCViewerDetailsPanel) {
					if (((SCViewerDetailsPanel) tabbedPanels[i]).getPanelType().equals("DETAILS_LIST")) {

						DetailsList dl = null;
						// counter counts DETAILS_LIST entries only. For example, the list
						// [DETAILS_LIST, custom panel, DETAILS_LIST] uses pool entries 0 and 1,
						// creating entry 1 if the pool holds just one.
						dl = getCachedDetailsListPanel(counter++);

						// if the panel is not found create one and add to cache
						if (dl == null) {
							dl = createDetailsListAndAddToCache();
						}

						String panelName = ((SCViewerDetailsPanel) tabbedPanels[i]).getPanelName();
						if (panelName != null)
							dl.setPanelName(panelName);
						else
							dl.setPanelName(_session.getString("STR_DETAILS_LIST_NAME"));

						// Only an SCViewerDetailsPanel2 supplies its own details container;
						// otherwise the pooled list is cleared of any container.
						if (tabbedPanels[i] instanceof SCViewerDetailsPanel2) {
							dl.setSCDetailsContainer(((SCViewerDetailsPanel2) tabbedPanels[i]).getSCDetailsContainer());
						} else {
							dl.setSCDetailsContainer(null);
						}

						if (tabbedPanels[i] instanceof SCViewerDetailsPanel3) { // Details list inside something else. Layout determined by root component
							// The pooled list is placed inside a panel built from the entry's
							// split pane and location, so getDetailsListForActiveDetailsPanel must
							// look into the split pane to find it.
							v.addElement(((SCViewerDetailsPanel3) tabbedPanels[i]).createPassthroughDetailsPanel(((SCViewerDetailsPanel3) tabbedPanels[i]).getSplitPane(), ((SCViewerDetailsPanel3) tabbedPanels[i]).getLocation(), dl));
						} else {
							v.addElement(dl);
						}
					}

				} else if (tabbedPanels[i] instanceof SCDetailsPanel8) {
					((SCDetailsPanel) tabbedPanels[i]).setViewerManager(_viewerManager);
					// The checks run from SCDetailsPanel8 down, so an object matching several of
					// these types is handled by the first check that matches.
					v.addElement(new ScjSafeDetailsPanel8((SCDetailsPanel8) tabbedPanels[i]));
					
				} else if (tabbedPanels[i] instanceof SCDetailsPanel7) {
					((SCDetailsPanel) tabbedPanels[i]).setViewerManager(_viewerManager);
					v.addElement(new ScjSafeDetailsPanel7((SCDetailsPanel7) tabbedPanels[i]));

				} else if (tabbedPanels[i] instanceof SCDetailsPanel) {
					((SCDetailsPanel) tabbedPanels[i]).setViewerManager(_viewerManager);
					v.addElement((SCDetailsPanel) tabbedPanels[i]);
				} 
			} // end for loop

			// if nothing was added to the vector...
			if (v.size() == 0) {
				// If no entry produced a panel, the default details list is used, so at least one
				// tab always exists.
				renderPanels = new SCDetailsPanel[1];
				renderPanels[0] = getCachedDetailsListPanel(0);
				getCachedDetailsListPanel(0).setPanelName(_session.getString("STR_DETAILS_LIST_NAME"));
			} else {
				renderPanels = new SCDetailsPanel[v.size()];
				v.copyInto(renderPanels);
			}
		} // end outer else
		return renderPanels;
	}

	/**
	 * Returns false only when an SCDetailsPanel3 refuses to be deactivated. When killActive is
	 * false, the panel is only asked and onKillActive is not called. With no tabs the result is
	 * true.
	 */
	boolean notifyCurrentPageOfOnKillActive(boolean killActive) {
		boolean reVal = true;
		if (_tabbedPane.getTabCount() > 0) {

			// an SCDetailsPanel3 may refuse to be deactivated
			if (getTabPage(_currentPanelIndex) instanceof SCDetailsPanel3) {
				if (!((SCDetailsPanel3) getTabPage(_currentPanelIndex)).onKillActiveNotification())
					return false; // don't deactivate the current tab
			}
			if (killActive && _tabbedPane.getTabCount() > 0) {
				getTabPage(_currentPanelIndex).onKillActive();
			}
		}
		return reVal;
	}

	/**
	 * The context label is refreshed first. The item then goes only to opened SCDetailsPanel2
	 * tabs, and the result tells whether any tab received it.
	 */
	boolean redisplayItem(SCItem item) {
		boolean handled = false;
		updateContextLabel(_currentTreeContainer);

		for (int i = 0; i < _detailsPanels.length; i++) {
			if (_openedPanelFlags[i]) {
				if (_detailsPanels[i] instanceof SCDetailsPanel2) {
					((SCDetailsPanel2) _detailsPanels[i]).redisplayItem(item);
					handled = true;
				}
			}
		}
		return handled;
	}

	/**
	 * Text and icon come from an SCContainer5's context values, falling back to the display name
	 * at index 0 and the non-open image. A null or invalid container hides the row and blanks the
	 * label.
	 */
	void updateContextLabel(SCContainer treeContainer) {
		String contextString = null;
		Icon contextIcon = null;

		if (treeContainer != null && NewInterfaceVersionHelper.isValid(treeContainer)) {
			if (treeContainer instanceof SCContainer5) {
				contextString = ((SCContainer5) treeContainer).getContextString();
				contextIcon = ((SCContainer5) treeContainer).getContextIcon();
			}
			
			if( contextString==null )
				contextString = treeContainer.getDisplayName(0);
			
			if( contextIcon==null )
				contextIcon = treeContainer.getImage(false);
			
			_contextLabel.setText(contextString);
			_contextLabel.setIcon(contextIcon);

			// Even with a valid container, the row is shown only if the user preference allows it.
			setContextPanelVisible(_session.getUserPrefRepositoryInfo().isContextLabelVisible());

		} else {
			setContextPanelVisible(false);
			_contextLabel.setText("");
			_contextLabel.setIcon(null);
		}
	}

	/**
	 * Reaches only opened tabs. An SCDetailsPanel4 with its own details container is skipped; one
	 * without a container is treated as an SCDetailsPanel2.
	 */
	boolean deleteItem(SCItem item) {
		boolean handled = false;
		for (int i = 0; i < _detailsPanels.length; i++) {
			if (_openedPanelFlags[i]) {
				if (_detailsPanels[i] instanceof SCDetailsPanel4) {
					if (((SCDetailsPanel4) _detailsPanels[i]).getSCDetailsContainer() == null) {
						((SCDetailsPanel2) _detailsPanels[i]).deleteItem(item);
						handled = true;
					}
				} else if (_detailsPanels[i] instanceof SCDetailsPanel2) {
					((SCDetailsPanel2) _detailsPanels[i]).deleteItem(item);
					handled = true;
				}
			}
		}
		return handled;
	}

	/**
	 * Same routing as deleteItem: opened tabs only, skipping SCDetailsPanel4 panels that have
	 * their own details container.
	 */
	boolean addItem(SCItem item) {
		boolean handled = false;
		for (int i = 0; i < _detailsPanels.length; i++) {
			if (_openedPanelFlags[i]) {
				if (_detailsPanels[i] instanceof SCDetailsPanel4) {
					if (((SCDetailsPanel4) _detailsPanels[i]).getSCDetailsContainer() == null) {
						((SCDetailsPanel2) _detailsPanels[i]).addItem(item);
						handled = true;
					}
				} else if (_detailsPanels[i] instanceof SCDetailsPanel2) {
					((SCDetailsPanel2) _detailsPanels[i]).addItem(item);
					handled = true;
				}
			}
		}
		return handled;
	}

	void releaseResources() {
		// Ctrl+F is unregistered first, because this needs the frame reference that is cleared
		// just below.
		_viewerFrame.getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));

		_viewerFrame = null;
		_session = null;
		_viewerManager = null;
		_currentTreeContainer = null;
		_jpanel = null;
		_contextLabel.removeMouseListener(_mouseListener);
		_mouseListener = null;
		_contextLabel = null;
		_filterField.removeActionListener(this);
		_filterField = null;
		_contextPanel = null;

		// Listeners go off before removeAll so that no stateChanged runs on the fields already
		// nulled.
		listenToTabEvents(false);

		_tabbedPane.removeAll();
		_tabbedPane = null;

		for (int i = 0; i < _detailsPanels.length; i++) {
			_detailsPanels[i].releaseResources();
		}
		_detailsPanels = null;


		// Pooled lists are fully released and the pool is discarded. After this call the object
		// cannot be used again.
		for (int i = 0; i < this._cachedDetailsListPanels.size(); i++) {
			getCachedDetailsListPanel(i).releaseAllResources();
		}
		_cachedDetailsListPanels.clear();
		_cachedDetailsListPanels = null;
	}
}
