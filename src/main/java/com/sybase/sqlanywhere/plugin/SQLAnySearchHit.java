/*
 * Represents one search result and, when asked, moves the viewer to it. getPattern builds the
 * regex that matches search text. An instance stores the hit's display data, a path of tree
 * container names, a details tab name and a flag that says whether the item is in the details
 * panel or in the tree container's own list. show walks that path from the plugin root, selects
 * the tab, finds the named item and queues its selection on the Swing event thread;
 * releaseResources drops the references afterwards.
 */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDetailsContainer;
import com.sybase.central.SCSearchHit;
import com.sybase.sqlanywhere.util.SQLAnyException;

import java.util.Arrays;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

public class SQLAnySearchHit implements SCSearchHit {

  protected Icon _icon;
  protected String _name;
  protected String _type;
  protected String _context[];
  protected SQLAnyBaseContainer _pluginRoot;
  protected String _treeContainerNames[];
  protected String _detailsTabName;
  protected boolean _isInDetailsContainer;

  protected static final String REGEX_WORD_BOUNDARY = "\\b";

  /**
   * Quoting first makes every regex metacharacter in the search text literal, so "a.b" matches
   * only "a.b". Flags other than the two below are ignored, and a null or empty flags array gives
   * a case-insensitive substring match.
   */
  public static Pattern getPattern(String searchText, int[] flags) {
    searchText = Pattern.quote(searchText);

    boolean isCaseSensitive = false;
    boolean isWholeWord = false;

    if (flags != null && flags.length > 0) {
      for (int flag : flags) {
        switch (flag) {
          case 2147483647:
            // case-sensitive search
            isCaseSensitive = true;
            break;
          case 2147483646:
            // whole-word search
            isWholeWord = true;
            break;
        }
      }
    }

    if (isWholeWord) {
      // The word boundaries go outside the quoted block, so "emp" still matches in "emp table" but
      // not in "employee".
      searchText = REGEX_WORD_BOUNDARY + searchText + REGEX_WORD_BOUNDARY;
    }

    Pattern pattern;

    if (isCaseSensitive) {
      pattern = Pattern.compile(searchText);
    }
    else {
      pattern = Pattern.compile(searchText, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    return pattern;
  }

  @edu.umd.cs.findbugs.annotations.SuppressWarnings("EI_EXPOSE_REP2")
  public SQLAnySearchHit(Icon icon, String name, String type, String[] context,
                         SQLAnyBaseContainer pluginRoot, String[] treeContainerNames,
                         String detailsTabName, boolean isInDetailsContainer) {
    super();
    _icon = icon;
    _name = name;
    _type = type;
    // Both arrays are copied, so later changes by the caller do not alter the hit; a null array
    // throws NullPointerException here.
    _context = Arrays.copyOf(context, context.length);
    _pluginRoot = pluginRoot;
    _treeContainerNames = Arrays.copyOf(treeContainerNames, treeContainerNames.length);
    _detailsTabName = detailsTabName;
    _isInDetailsContainer = isInDetailsContainer;
  }

  public Icon getIcon() {
    return _icon;
  }

  public String getName() {
    return _name;
  }

  public Comparable getComparable() {
    return null;
  }

  @Override
  public String getType() {
    return _type;
  }

  @edu.umd.cs.findbugs.annotations.SuppressWarnings("EI_EXPOSE_REP")
  @Override
  public String[] getContext() {
    return _context;
  }

  /**
   * Each step must succeed before the next one runs: first the tree container path, then the
   * details tab, then the item lookup, and any failure returns false. A true result means the
   * selection was queued with invokeLater, not that it has already happened.
   */
  public boolean show() {
    final SQLAnyBaseContainer treeContainer = selectTreeContainer(_pluginRoot, _treeContainerNames);

    if (treeContainer == null) {
      return false;
    }

    if (!selectDetailsTab(_detailsTabName)) {
      return false;
    }

    // Items shown in the selected tab's details container are looked up there; otherwise the item
    // is looked up among the tree container's own items.
    if (_isInDetailsContainer) {
      final SQLAnyBaseDetailsContainer detailsContainer = getDetailsContainer();

      if (detailsContainer == null) {
        return false;
      }

      final SQLAnyBaseItem listItem = getListItem(detailsContainer, _name);

      if (listItem == null) {
        return false;
      }

      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          detailsContainer.selectListItem(listItem);
        }
      });
    }
    else {
      final SQLAnyBaseItem listItem = getListItem(treeContainer, _name);

      if (listItem == null) {
        return false;
      }

      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          treeContainer.selectListItem(listItem);
        }
      });
    }

    return true;
  }

  public void releaseResources() {
    _icon = null;
    _name = null;
    _type = null;
    _context = null;
    _pluginRoot = null;
    _treeContainerNames = null;
    _detailsTabName = null;
  }

  protected SQLAnyBaseContainer selectTreeContainer(SQLAnyBaseContainer startContainer,
                                                    String[] treeContainerNames) {
    SQLAnyBaseContainer currentContainer = startContainer;
    Object currentItem;

    // The index starts at 1, so element 0 is never looked up and the start container stands in for
    // it. For names {"root","Tables","emp"}, the loop expands the start container and finds
    // "Tables", then expands that and finds "emp".
    for (int i = 1, size = treeContainerNames.length; i < size; i++) {
      String name = treeContainerNames[i];
      currentContainer.expand();
      currentItem = currentContainer.findItem(name);

      // A missing name, or an item that is not a container, ends the walk with null before
      // anything is selected.
      if (!(currentItem instanceof SQLAnyBaseContainer)) {
        return null;
      }

      currentContainer = (SQLAnyBaseContainer)currentItem;
    }

    currentContainer.select();
    return currentContainer;
  }

  protected boolean selectDetailsTab(String tabName) {
    String selectedDetailsTabName = SQLAnySupport.getViewerSupport().getSelectedDetailsTabName();

    // The notification is skipped when the wanted tab is already selected; a null current name
    // always goes through the notify path.
    if (selectedDetailsTabName != null && selectedDetailsTabName.equals(tabName)) {
      return true;
    }

    return SQLAnySupport.getViewerSupport().notifyAndSetSelectedDetailsTabByName(tabName);
  }

  protected SQLAnyBaseDetailsContainer getDetailsContainer() {
    SCDetailsContainer detailsContainer =
        SQLAnySupport.getViewerSupport().getDetailsContainerForSelectedDetailsPanel();

    if (!(detailsContainer instanceof SQLAnyBaseDetailsContainer)) {
      return null;
    }

    return (SQLAnyBaseDetailsContainer) detailsContainer;
  }

  protected SQLAnyBaseItem getListItem(SQLAnyBaseContainer container, String itemName) {
    try {
      return (SQLAnyBaseItem) container.getItem(itemName);
    }
    catch (SQLAnyException exc) {
      return null;
    }
  }

  protected SQLAnyBaseItem getListItem(SQLAnyBaseDetailsContainer container, String itemName) {
    try {
      return (SQLAnyBaseItem) container.getItem(itemName);
    }
    catch (SQLAnyException exc) {
      return null;
    }
  }
}
