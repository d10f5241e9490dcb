/*
 * Builds an analysis summary that reports connection control properties whose values differ from
 * known defaults, as HTML with a display mode and an ignore list the user can configure.
 * getHTMLResult picks one of two builders based on _groupByConnection. Each builder walks every
 * connection from Operations, skips connections with no properties or no statements, and filters
 * values through isDefaultValue. The hyperlink returned by getCustomHyperlinkTextAndDescription
 * flips the mode through handleHyperlink. configure edits _ignoredProperties and persists it as a
 * semicolon-joined preference, which the constructor splits back apart on the next load.
 */
package com.pribera.logging;

import com.sybase.util.DialogUtils;
import com.sybase.util.HTMLUtil;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps two pieces of per-instance state, the grouping mode and the ignored names, both seeded
 * from preferences. Only the ignored names are written back by configure; a mode toggled by
 * hyperlink lives only in this instance.
 */
class FAQNonDefaultProperties extends FAQ {
   private static final String HYPERLINK_GROUP_BY_CONNECTION = "groupByConnection";
   private static final String HYPERLINK_GROUP_BY_PROPERTY = "groupByProperty";

   /**
    * Holds one connection's findings for the by-connection view. nonDefaultProperties is a flat
    * list of alternating name and value entries, so index i is a name and i+1 is its value.
    */
   private static class ConnectionInfo {
      int connectionID;
      String databaseUser;
      ArrayList<String> nonDefaultProperties = new ArrayList<String>();
   }

   /**
    * Holds one property's findings for the by-property view. connectionIDs and nonDefaultValues
    * are parallel lists that are always appended together, so index i in both describes the same
    * connection.
    */
   private static class PropertyInfo {
      final String propertyName;
      final String expectedDefault;
      final ArrayList<Integer> connectionIDs = new ArrayList<Integer>();
      final ArrayList<String> nonDefaultValues = new ArrayList<String>();

      PropertyInfo(String p, String ed) {
         propertyName = p;
         expectedDefault = ed;
      }
   }

   /**
    * Maps control property names to their expected default values; isDefaultValue compares against
    * these, and a missing entry means the default is unknown.
    */
   private Hashtable<String, String> _defaults = SAConnectionProperties.getControlPropertyDefaults();
   /**
    * True renders the report grouped by connection, false grouped by property.
    */
   private boolean _groupByConnection = true;
   /**
    * Exact-case property names that isDefaultValue always treats as default. It is null when no
    * preference is stored.
    */
   private String[] _ignoredProperties;

   FAQNonDefaultProperties(int ix) {
      super(ix);

      //
      // Initialize defaults
      //
      _defaults = SAConnectionProperties.getControlPropertyDefaults();

      //
      // Load preferences
      //
      _groupByConnection = Preferences.getBoolean("analysisNonDefaultPropsGroupByConnection");
      // The stored form is the names joined by ';', as written by configure, which is why names
      // containing ';' are rejected there.
      String ignoredStr = Preferences.getString("analysisNonDefaultPropsIgnoredProperties");
      if (ignoredStr == null) {
         _ignoredProperties = null;
      } else {
         _ignoredProperties = ignoredStr.split(";");
      }
   }

   @Override
   String getTitle() {
      return _bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_HEADING");
   }

   /**
    * Offers a link to the view that is not showing: in connection mode it returns the
    * group-by-property text and id, and the reverse otherwise. The second element is the
    * unqualified id that handleHyperlink later matches with the index prefix.
    */
   @Override
   protected String[] getCustomHyperlinkTextAndDescription() {
      if (_groupByConnection) {
         return new String[] {
            _bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_GROUP_BY_PROPERTY_HYPERLINK"),
            HYPERLINK_GROUP_BY_PROPERTY
         };
      }
      return new String[] {
         _bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_GROUP_BY_CONNECTION_HYPERLINK"),
         HYPERLINK_GROUP_BY_CONNECTION
      };
   }

   /**
    * The base class gets the URL first. Only if it declines are the two mode ids checked, each
    * prefixed with this item's _index and a dot, so links from other items with the same id do not
    * match. For example, with _index 3 only "3.groupByProperty" switches to property mode.
    */
   @Override
   protected boolean handleHyperlink(ServerLogWindow serverLog, String url) {
      String qualifiedHyperlink = Integer.toString(_index) + ".";
      boolean handled = super.handleHyperlink(serverLog, url);
      if (!handled) {
         if (url.equals(qualifiedHyperlink + HYPERLINK_GROUP_BY_CONNECTION)) {
            handled = true;
            _groupByConnection = true;
         } else if (url.equals(qualifiedHyperlink + HYPERLINK_GROUP_BY_PROPERTY)) {
            handled = true;
            _groupByConnection = false;
         }
      }

      return handled;
   }

   /**
    * The mode flag is read at render time, so a toggle made through handleHyperlink takes effect
    * on the next call.
    */
   @Override
   String getHTMLResult(ServerLogWindow serverLog, Operations operations) {
      if (_groupByConnection) {
         return getHTMLResultForConnections(serverLog, operations);
      }
      return getHTMLResultForProperties(serverLog, operations);
   }

   /**
    * Produces one tile per connection, listing its non-default name=value pairs, with a link that
    * filters the operations tab to that connection. A connection gets a tile only once it has at
    * least one non-default control property.
    */
   private String getHTMLResultForConnections(ServerLogWindow serverLog, Operations operations) {
      //
      // Track the first 5 connections with non-default property values. Stop collecting
      // for a connection once more than 10 name/value entries have been recorded.
      //
      ArrayList<ConnectionInfo> infos = new ArrayList<ConnectionInfo>();

      //
      // Loop over all connections
      //
      StringBuilder output = new StringBuilder();
      for (Integer connectionID : operations.getAllConnectionIDs()) {
         Properties props = operations.getConnectionProperties(connectionID);
         if (props == null) continue;
         // Connections that executed nothing are left out even when their properties are
         // non-default.
         if (operations.getStatementCount(connectionID) == 0L) {
            continue; // Ignore connections with no statements
         }

         //
         // Loop over all properties for a connection looking for non-defaults
         //
         ConnectionInfo info = null;
         // Iteration order comes from Properties.stringPropertyNames, a set, so neither the listed
         // pairs nor which pairs survive the cap follow a defined order.
         for (String propName : props.stringPropertyNames()) {
            if (SAConnectionProperties.isControlProperty(propName) == false) continue;

            String value = props.getProperty(propName);
            String defaultValue = _defaults.get(propName);
            if (isDefaultValue(propName, value, defaultValue)) continue;

            //
            // If this is the first non-default we've found for a connection, add the connection
            // to our tracker.
            //
            if (info == null) {
               // The connection is created lazily and added to infos at its first non-default, so
               // connections with no findings never count toward the cap of 5.
               info = new ConnectionInfo();
               info.connectionID = connectionID.intValue();
               info.databaseUser = operations.getUser(connectionID);
               infos.add(info);
            }

            //
            // Track this non-default
            //
            info.nonDefaultProperties.add(propName);
            // Name and value are added as a pair; the rendering loop below relies on this pairing
            // when it steps by 2.
            info.nonDefaultProperties.add(value);

            // Checked after each pair, so the limit actually allows 6 pairs. After 5 pairs the
            // size is 10, which is not greater than 10, and the 6th pair makes it 12 and stops the
            // loop.
            if (info.nonDefaultProperties.size() > 10) { // Limit the entries tracked per connection
               break;
            }
         }

         // Checked after each connection, so the scan ends as soon as the fifth connection with
         // findings has been recorded, and any later connections are never examined.
         if (infos.size() == 5) { // We'll cap the number of connections to 5
            break;
         }
      }

      //
      // Now that we've looped over all connections (or reached our limit of 5), generate the
      // output.
      //
      if (infos.isEmpty()) {
         //
         // No problems.
         //
         output.append("<p>");
         output.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_OK")));
         output.append("</p>");
      } else {
         output.append("<p>");
         output.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_INTRO1")));
         if (infos.size() <= 5) {
            output.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_INTRO2A", infos.size())));
         } else {
            output.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_INTRO2B", infos.size())));
         }
         output.append("</p>");

         output.append("<p>");
         output.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_INTRO3")));
         output.append("</p>");

         for (ConnectionInfo info : infos) {
            // The filter is connection=<id>, for example connection=42, which the operations tab
            // parses to show that connection's statements.
            String url = buildURL("tab", "operations", "filter",
                                  ParsedFilter.CONNECTION_KEYWORD + "=" + Long.toString(info.connectionID));
            output.append("<div class='Tile'>");
            output.append("<a class='Tile' href='" + url + "'>");
            output.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONNECTION_LABEL",
                                                      Operation.getConnectionIDForDisplay(info.connectionID, info.databaseUser))));
            output.append("</a>");
            output.append("<br>");
            // Steps two entries at a time through the flat list, joining the pairs with commas.
            // Two pairs render as "a=1,b=2".
            for (int i=0; i < info.nonDefaultProperties.size(); i+=2) {
               if (i > 0) {
                  output.append(",");
               }
               output.append(HTMLUtil.escape(info.nonDefaultProperties.get(i)));
               output.append("=");
               output.append(HTMLUtil.escape(info.nonDefaultProperties.get(i+1)));
            }
            output.append("<br>");
            output.append("</div>");
         }
         output.append("</p>");
      }

      return output.toString();
   }

   /**
    * Produces one tile per non-default property, showing its expected default followed by the
    * connections that use other values. Unlike the connection view, every connection is scanned
    * and no cap is placed on the number of properties.
    */
   private String getHTMLResultForProperties(ServerLogWindow serverLog, Operations operations) {
      //
      // Collect all the non-default property values per property
      //
      ArrayList<PropertyInfo> infos = new ArrayList<PropertyInfo>();

      StringBuilder output = new StringBuilder();

      //
      // Loop over all connections
      //
      for (Integer connectionID : operations.getAllConnectionIDs()) {
         Properties props = operations.getConnectionProperties(connectionID);
         if (props == null) continue;
         if (operations.getStatementCount(connectionID) == 0L) {
            continue; // Ignore connections with no statements
         }

         //
         // Loop over all properties for a connection looking for non-defaults
         //
         PropertyInfo info = null;
         // Each non-default property of this connection is merged into the shared infos list
         // rather than into a per-connection record.
         for (String propName : props.stringPropertyNames()) {
            if (SAConnectionProperties.isControlProperty(propName) == false) continue; // Ignore non-control properties

            String value = props.getProperty(propName);
            String defaultValue = _defaults.get(propName);
            if (isDefaultValue(propName, value, defaultValue)) continue;

            // Reset for each property so that the lookup below starts fresh instead of reusing the
            // previous property's entry.
            info = null;
            // The search is linear and ignores case, so "Blocking" and "blocking" share one entry.
            // The displayed name and default come from the first connection that reported the
            // property.
            for (PropertyInfo i : infos) { // Find this control property in our list
               if (i.propertyName.equalsIgnoreCase(propName)) {
                  info = i;
                  break;
               }
            }

            if (info == null) { // If necessary, add it
               info = new PropertyInfo(propName, defaultValue);
               infos.add(info);
            }

            // A property still gets its tile past 10 connections, but only the first 10
            // connections (in getAllConnectionIDs order) and their values are kept for display.
            if (info.connectionIDs.size() < 10) { // If we haven't found 10 cases yet, keep hunting
               info.connectionIDs.add(connectionID);
               info.nonDefaultValues.add(value);
            }
         }
      }

      //
      // Generate the output
      //
      if (infos.isEmpty()) {
         output.append("<p>");
         output.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_OK")));
         output.append("</p>");
      } else {
         output.append("<p>");
         output.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_INTRO4")));
         output.append("</p>");

         for (PropertyInfo info : infos) {
            output.append("<div class='Tile'>");

            output.append("<b>");
            output.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_PROPERTY_LABEL")));
            output.append("</b>&nbsp;");
            output.append(HTMLUtil.escape(info.propertyName));
            output.append("&nbsp;&nbsp;&nbsp;&nbsp;");
            output.append("<b>");
            output.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_DEFAULT_LABEL")));
            output.append("</b>&nbsp;");
            output.append(HTMLUtil.escape(info.expectedDefault));
            output.append("<br>");

            // Walks the parallel lists together. Each link shows the formatted connection id and
            // its value, and links are separated by ", ".
            for (int i=0; i < info.connectionIDs.size(); ++i) {
               int connectionID = info.connectionIDs.get(i);
               String value = info.nonDefaultValues.get(i);
               String url = buildURL("tab", "operations", "filter",
                                     ParsedFilter.CONNECTION_KEYWORD + "=" + Long.toString(connectionID));
               if (i > 0) {
                  output.append(", ");
               }
               output.append("<a href='" + url + "'>");
               output.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONNECTION_AND_VALUE_LABEL",
                                                         Operation.formatConnectionID(connectionID), value)));
               output.append("</a>");
            }

            output.append("<br>");
            output.append("</div>");
         }
      }

      return output.toString();
   }

   /**
    * Decides whether a value should be left out of the report. The checks run in order and the
    * first match wins: the IdleTimeout special case, a fixed set of names that are always skipped,
    * log_deadlocks, the user's ignore list, and finally a comparison against the known default.
    */
   private boolean isDefaultValue(String propName, String value, String defaultValue) {
      // Applies only when no default is known for IdleTimeout. In that case either "0" or "240"
      // counts as default, while any other value falls through and, with no default, is reported.
      if ((defaultValue == null) && (value != null) &&
         propName.equalsIgnoreCase("IdleTimeout")) {
         if (value.equals("0") || value.equals("240")) {
            return true; // Either value counts as a default
         }
      }

      // These names are matched ignoring case and are treated as default whatever their value, so
      // they never appear in either view.
      if (propName.equalsIgnoreCase("AppInfo") ||
          propName.equalsIgnoreCase("database") ||
          propName.equalsIgnoreCase("Name") ||
          propName.equalsIgnoreCase("time_zone_adjustment") ||
          propName.equalsIgnoreCase("timeZoneAdjustment") ||
          propName.equalsIgnoreCase("userID")) {
         return true;
      }

      if (propName.equalsIgnoreCase("log_deadlocks")) {
         return true;
      }

      // Ignore-list entries are compared case-sensitively, unlike the built-in names above, so
      // "Blocking" in the list does not hide "blocking".
      if (_ignoredProperties != null) {
         for (String p : _ignoredProperties) {
            if (propName.equals(p)) {
               return true;
            }
         }
      }

      // This check comes after all the name-based exclusions, so an excluded property with no
      // known default is still suppressed.
      if (defaultValue == null) {
         //
         // We don't know the default, so treat the value as non-default and report it.
         //
         return false;
      }

      if (value == null) {
         //
         // No property value specified; treat it as non-default
         //
         return false;
      }

      // The comparison ignores case, so "On" matches a default of "on" and is not reported.
      if (value.equalsIgnoreCase(defaultValue)) {
         return true; // Equal
      }

      return false; // Not equal defaults
   }

   /**
    * Shows a modal OK/Cancel dialog for editing the ignore list. It returns true and updates both
    * the stored preference and _ignoredProperties only on OK; Cancel or closing the dialog
    * discards the edits made to the list model.
    */
   @Override
   boolean configure(final Window parent) {
      boolean committed = false;

      final JPanel panel = new JPanel(new GridBagLayout());

      SybMultiLineLabel introLabel = new SybMultiLineLabel(_bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONFIGURE_INTRO"));
      SybLabel propertiesLabel = new SybLabel(_bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONFIGURE_PROPERTES_LABEL"));
      final JList list = new JList();
      propertiesLabel.setLabelFor(list);
      final DefaultListModel model = new DefaultListModel();
      if (_ignoredProperties != null) {
         for (String property : _ignoredProperties) {
            model.addElement(property);
         }
      }
      list.setModel(model);
      SybButton addButton = new SybButton(_bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONFIGURE_ADD_BUTTON"));
      final SybButton removeButton = new SybButton(_bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONFIGURE_REMOVE_BUTTON"));
      removeButton.setEnabled(false);
      DialogUtils.makeComponentsSameWidth(new JComponent[] { addButton, removeButton });

      list.addListSelectionListener(new ListSelectionListener() {
         @Override
         public void valueChanged(ListSelectionEvent e) {
            removeButton.setEnabled(list.getSelectedIndex() != -1);
         }
      });
      // Prompts again until the user cancels or enters a name without ';'. Each rejection shows a
      // warning first. Duplicate names are not checked and are added as given.
      addButton.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            while (true) {
               String property = JOptionPane.showInputDialog(
                  parent,
                  _bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONFIGURE_ADD_PROPERTY_NAME_LABEL"),
                  _bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONFIGURE_ADD_PROPERTY_TITLE"),
                  JOptionPane.PLAIN_MESSAGE
               );
               if (property == null) {
                  break;
               }
               if (property != null) {
                  if (property.indexOf(';') == -1) {
                     model.addElement(property);
                     break;
                  }
                  JOptionPane.showMessageDialog(
                     parent,
                     _bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONFIGURE_BAD_PROPERTY_NAME"),
                     _bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONFIGURE_ADD_PROPERTY_TITLE"),
                     JOptionPane.WARNING_MESSAGE
                  );
               }
            }
         }
      });
      removeButton.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            int[] selection = list.getSelectedIndices();
            // Removing from the highest index down keeps the remaining indices valid. For a
            // selection of [1,3], removing 3 first leaves index 1 pointing at the same element,
            // whereas removing 1 first would shift element 3 to index 2.
            for (int i=selection.length-1; i >= 0; --i) { // Delete from the bottom up
               model.remove(selection[i]);
            }
         }
      });

      panel.add(introLabel, new GridBagConstraints(
         0, 0, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0
      ));
      panel.add(propertiesLabel, new GridBagConstraints(
         0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0
      ));
      // The list occupies column 0 from row 2 to the bottom and takes all extra space. The buttons
      // sit in column 1 at rows 2 and 3, and the glue at row 4 keeps them at the top.
      panel.add(new JScrollPane(list), new GridBagConstraints(
         0, 2, 1, GridBagConstraints.REMAINDER, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 5), 0, 0
      ));
      panel.add(addButton, new GridBagConstraints(
         1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0
      ));
      panel.add(removeButton, new GridBagConstraints(
         1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0
      ));
      panel.add(Box.createVerticalGlue(), new GridBagConstraints(
         1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0
      ));

      int result = JOptionPane.showConfirmDialog(
         parent,
         panel,
         _bundle.get("ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONFIGURE_TITLE"),
         JOptionPane.OK_CANCEL_OPTION,
         JOptionPane.PLAIN_MESSAGE
      );
      if (result == JOptionPane.OK_OPTION) {
         String[] properties = new String[model.getSize()];
         for (int i=0; i < model.getSize(); ++i) {
            properties[i] = (String)model.get(i);
         }
         // Sorting makes the saved preference independent of the order in which names were added.
         // ["b","a"] is stored as "a;b", and that sorted array also becomes the in-memory list.
         Arrays.sort(properties);
         StringBuilder newValue = new StringBuilder();
         for (int i=0; i < properties.length; ++i) {
            if (newValue.length() > 0) {
               newValue.append(';');
            }
            newValue.append(properties[i]);
         }
         Preferences.setString("analysisNonDefaultPropsIgnoredProperties", newValue.toString());
         _ignoredProperties = properties;
         committed = true;
      }

      return committed;
   }
}
