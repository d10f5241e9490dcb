package com.pribera.logging;

import com.sybase.util.HTMLUtil;

import java.awt.Window;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Set;

/**
Frequently asked question about the overall picture and main characteristics of the
workload.
Displayed in Analysis window.
Extends FAQ.
*/
class FAQOverview extends FAQ {

  // Hyperlink paths handled by handleHyperlink

  private static final String SHOW_LESS_USER_NAMES_HYPERLINK =
      "overviewShowLessUsers";
  private static final String SHOW_MORE_USER_NAMES_HYPERLINK =
      "overviewShowMoreUsers";
  private static final String SHOW_LESS_CLIENT_APPS_HYPERLINK =
      "overviewShowLessApps";
  private static final String SHOW_MORE_CLIENT_APPS_HYPERLINK =
      "overviewShowMoreApps";


  //------------------------------------------------------------------------
  // Private constants

  // Number of entries to display initially, before display expanded at user request.
  private static final int MAX_ENTRIES_TO_DISPLAY = 5;


  //------------------------------------------------------------------------
  // Internal types

  private static class NameAndCount {
    /**
     * For a user entry this holds the name as reported for the connection. For an app entry it
     * holds the EXE file name with any path and trailing quote removed.
     */
    final String name; // app name or user name
    int count;
    NameAndCount(String name) {
      this.name = name;
      this.count = 0;
    }
  }


  //------------------------------------------------------------------------
  // Private data members

  // Statement, connection and console message counts for whole workload.
  private Operations.WorkloadStats _workloadStats;

  // List of client applications that connected.
  private NameAndCount[] _clientAppArray;

  // List of users that connected.
  private NameAndCount[] _userArray;

  // Indicate that following performAnalysis call should be skipped.
  // This flag is set by the handleHyperlink method,
  // for hyperlinks that only affect the formatting of the displayed result,
  // and therefore do not require a re-analysis.
  // The flag is checked (and reset) by the performAnalysis method.
  private boolean _skipNextAnalysis = false;


  //------------------------------------------------------------------------

  // Whether the user and client application lists are truncated.
  private boolean _truncateUserList             = true;
  /**
   * Both lists start truncated. The flags are changed only by the show more and show less links
   * and are kept between analyses.
   */
  private boolean _truncateClientAppList        = true;


  //------------------------------------------------------------------------
  // Package private methods

  /**
  Constructor for FAQOverview.
  @param  faqIndex    index of this question
  */
  FAQOverview(int faqIndex) {
    super(faqIndex);
  }


  //------------------------------------------------------------------------

  /**
  Return the title of this question to display
  in the "Ask a Question" menu.
  @return Title of this question.
  */
  @Override
  String getTitle() {
    return _bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_HEADING");
  }


  /**
  This question is not configurable.
  @return false.
  */
  @Override
  boolean isConfigurable() {
    return false;
  }


  //------------------------------------------------------------------------
  // Inherited protected method

  /**
  Handle a hyperlink.
  The hyperlinks implemented here are those that only affect the formatting
  of the displayed result,
  and do not required a re-analysis.
  For truncating or expanding lists of user or application names,
  the various entries are already available in _clientAppArray etc.
  For example, if user drills down on the remaining app names after skipping
  the top 5, performAnalysis does not need to be called again.
  For this to work,
  the parent window must call the handleHyperlink method on the FAQs
  before asking the current FAQ to perform an analysis.
  The parent class method is called first; the hyperlinks here are checked
  only if it did not handle the hyperlink.
  @param  parent  ServerLogWindow instance.
  @param  urlPath encoded path part of the "href" attribute
                  of the hyperlink the user clicked on.
  @return         true if this hyperlink was handled.
  */
  @Override
  protected boolean handleHyperlink(ServerLogWindow parent, String urlPath) {
    // Links handled by the parent class take priority. The links below are checked only when the
    // parent class did not handle the link.
    boolean result = super.handleHyperlink(parent, urlPath);

    // Check for hyperlinks for which we can handle without calling performAnalysis.
    if (!result) {
      // These links only change the truncation flags. Each sets _skipNextAnalysis, so the next
      // performAnalysis reuses the arrays already built. The parent window must call this before
      // performAnalysis for that to work.
      if (urlPath.equals(SHOW_LESS_USER_NAMES_HYPERLINK)) {
        _truncateUserList = true;
        // Client app and user analysis ready, no need to call performAnalysis.
        _skipNextAnalysis = true;
        result = true;
      }
      else if (urlPath.equals(SHOW_MORE_USER_NAMES_HYPERLINK)) {
        _truncateUserList = false;
        // Client app and user analysis ready, no need to call performAnalysis.
        _skipNextAnalysis = true;
        result = true;
      }
      else if (urlPath.equals(SHOW_LESS_CLIENT_APPS_HYPERLINK)) {
        _truncateClientAppList = true;
        // Client app and user analysis ready, no need to call performAnalysis.
        _skipNextAnalysis = true;
        result = true;
      }
      else if (urlPath.equals(SHOW_MORE_CLIENT_APPS_HYPERLINK)) {
        _truncateClientAppList = false;
        // Client app and user analysis ready, no need to call performAnalysis.
        _skipNextAnalysis = true;
        result = true;
      }
    }

    return result;
  }



  //------------------------------------------------------------------------
  // Inherited protected method

  /**
  Perform the analysis for this question.
  Collects the workload statistics and the client application and user names
  with their connection counts, for subsequent use by the getHTMLResult method.
  @param  parent  ServerLogWindow instance.
  @param  ops     object for workload processing, if needed.
  */
  @Override
  protected void performAnalysis(ServerLogWindow parent, Operations ops) {

    // A flag set by handleHyperlink lets this call be skipped once. It is cleared here, so the
    // following call does a full analysis again. If a skipped call came before any full analysis,
    // the arrays would still be null when getHTMLResult reads them.
    if (_skipNextAnalysis) {
      _skipNextAnalysis = false;
      return;
    }

    _workloadStats = ops.getWorkloadStats();

    // Loop through connections to find what user connected and client application names.
    Hashtable<String,NameAndCount> clientAppTable = new Hashtable<String,NameAndCount>();
    Hashtable<String,NameAndCount> userTable = new Hashtable<String,NameAndCount>();
    // Connection IDs of 1000000 or more are skipped, so connections without a login add nothing to
    // the app or user counts.
    for (int connectionID : ops.getAllConnectionIDs()) {
      if (connectionID >= 1000000) continue;  // no login for pre-logged-in connections
      // Get client application name from AppInfo connection properties string.
      String appInfoProperty = ops.getConnectionProperty(connectionID, "AppInfo");
      if ((appInfoProperty != null) && !appInfoProperty.isEmpty()) {
        String[] appInfoPairs = appInfoProperty.split(";");
        for (String pair : appInfoPairs) {
          // AppInfo is a list of name=value pairs split on ';'. The first pair with no '=' ends
          // the scan, so any EXE pair after it is never found.
          int equalsIndex =  pair.indexOf('=');
          if (equalsIndex == -1) break;
          String name = pair.substring(0, equalsIndex);
          String value = pair.substring(equalsIndex + 1);
          if (name.equalsIgnoreCase("EXE")) {
            // Only the file name of the EXE path is kept, so "C:\apps\tool.exe" counts as
            // "tool.exe". Backslash is tried first and '/' only when there is none, so a path with
            // both is cut at its last backslash.
            int backslash = value.lastIndexOf('\\');
            if (backslash == -1)
              backslash = value.lastIndexOf('/');
            if (backslash != -1) {
              value = value.substring(backslash + 1);
            }
            // Strip trailing single quote if not stripped already.
            if (!value.isEmpty() && value.charAt(value.length()-1) == '\'') {  // Final single quote
              value = value.substring(0,value.length()-1);
            }
            NameAndCount nameAndCount = clientAppTable.get(value);
            if (nameAndCount == null) {
              nameAndCount = new NameAndCount(value);
              clientAppTable.put(value, nameAndCount);
            }
            ++ nameAndCount.count;
            // Only the first EXE pair of a connection is counted, so each connection adds at most
            // one to one application.
            break;
          }
        }
      }
      // Get user name for this connection.
      // If the user name wasn't seen in the log, it is null.
      String userName = ops.getUser(connectionID);
      if (userName != null) {
        NameAndCount nameAndCount = userTable.get(userName);
        if (nameAndCount == null) {
          nameAndCount = new NameAndCount(userName);
          userTable.put(userName, nameAndCount);
        }
        ++ nameAndCount.count;
      }
    }
    // The two tables are keyed by exact name before this step. Here entries whose names differ
    // only in case are merged and their counts added. For example, "App.exe" (3) and "APP.EXE" (2)
    // become one entry with count 5. The displayed name is taken from whichever spelling the key
    // iteration meets first, which depends on hash order.
    if (true) {  // Consolidate names differing only in case.
      // Get hashtable of client apps indexed by lowercase name,
      // and move client apps from current hashtable into that one.
      Hashtable<String,NameAndCount> lowercaseClientAppTable = new Hashtable<String,NameAndCount>();
      for (String appName : clientAppTable.keySet()) {
        String lowercase = appName.toLowerCase();
        NameAndCount thisClientApp = lowercaseClientAppTable.get(lowercase);
        if (thisClientApp == null) {
          lowercaseClientAppTable.put(lowercase, clientAppTable.get(appName));
        }
        else {
          // The later entry's count is added into the kept entry, and the later entry is then
          // dropped with the old table.
          thisClientApp.count += clientAppTable.get(appName).count;
        }
      }
      clientAppTable = lowercaseClientAppTable;
      // Get hashtable of user names indexed by lowercase name,
      // and move user names from current hashtable into that one.
      Hashtable<String,NameAndCount> lowercaseUserTable = new Hashtable<String,NameAndCount>();
      for (String userName : userTable.keySet()) {
        String lowercase = userName.toLowerCase();
        NameAndCount thisUser = lowercaseUserTable.get(lowercase);
        if (thisUser == null) {
          lowercaseUserTable.put(lowercase, userTable.get(userName));
        }
        else {
          thisUser.count += userTable.get(userName).count;
        }
      }
      userTable = lowercaseUserTable;
    }
    // Both arrays are replaced only on a real analysis. A skipped analysis keeps the arrays and
    // stats from the last run, which is what lets the show more and show less links redraw without
    // a fresh scan.
    _clientAppArray = sortNameAndCountCollection(clientAppTable.values());
    _userArray      = sortNameAndCountCollection(userTable.values());
    return;
  } // performAnalysis method


  //------------------------------------------------------------------------
  // Inherited protected method

  /**
  Return the result of this FAQ for display in the Analysis window.
  @param  parent  ServerLogWindow instance.
  @param  ops     object for workload processing, if needed.
  @return String representation of analysis result in HTML.
  */
  @Override
  String getHTMLResult(ServerLogWindow parent, Operations ops) {

    // Date and time are formatted in the JVM's default time zone. New formatter instances are
    // created on each call because SimpleDateFormat is not thread-safe.
    SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm");

    StringBuilder resultBuffer = new StringBuilder();

    long loggingStartTime = parent.getLoggingStartTime();
    long loggingEndTime = parent.getLoggingEndTime();
    String startDateString = shortDateFormat.format(loggingStartTime);
    String startTimeString = shortTimeFormat.format(loggingStartTime);

    // Write first line: profiling duration, start date and start time.
    resultBuffer.append("<p class='FirstParagraph'>");
    resultBuffer.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_TIMES",
                          Operation.formatElapsedTime(loggingEndTime - loggingStartTime),
        startDateString,startTimeString)));
    // Show details only if all operations were logged.
    ETDProcessorOptions eventTypeDetectorOptions = parent.getProfilingOptions();
    // A missing profiling options object is treated like logging only expensive statements, and
    // then only a short note is shown in place of the details. The details need every operation
    // logged, because counts from a partial log would be misleading.
    boolean onlyExpensiveStatements =
      (eventTypeDetectorOptions == null) || !eventTypeDetectorOptions.logAllOperations;
    if (!onlyExpensiveStatements) {
      resultBuffer.append("&nbsp;");
      resultBuffer.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_SUMMARY_LABEL")));
      // The first paragraph is closed only here, in the detailed branch. In the other branch the
      // FirstParagraph <p> is followed directly by a new <p>.
      resultBuffer.append("</p>");
      // Create table for list of items.
      resultBuffer.append("<table>");
      // Show nonbreaking bullet character at start of line.
      String bullet = "&#x2022;&nbsp;";
      // Row for statement count, with counts of statements with warnings and errors.
      resultBuffer.append("<tr><td>");
      resultBuffer.append(bullet);
      resultBuffer.append("</td><td>");
      String filterText = ParsedFilter.TYPE_KEYWORD + "=" + _bundle.get("FILTER_KEYWORD_EXECUTE_STATEMENT") +
        "," + _bundle.get("FILTER_KEYWORD_EXECUTE_PREPARED_STATEMENT");
      String hyperlink = buildURL("filter", filterText, "tab","operations");
      resultBuffer.append("<a href='"+hyperlink+"'>");
      resultBuffer.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_STATEMENTS_EXECUTED_LABEL",_workloadStats.statementCount)));
      resultBuffer.append("</a>");
      if (_workloadStats.statementsWithWarnings != 0) {
        hyperlink = buildURL("filter",
          filterText + " " + ParsedFilter.SEVERITY_KEYWORD + "=" + _bundle.get("FILTER_KEYWORD_WARNING"),
          "tab","operations");
        resultBuffer.append(".&nbsp;&nbsp;<a href='" + hyperlink + "'>");
        resultBuffer.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_STATEMENTS_WITH_WARNINGS_LABEL",
          _workloadStats.statementsWithWarnings)));
        resultBuffer.append("</a>");
      }
      if (_workloadStats.statementsWithErrors != 0) {
        hyperlink = buildURL("filter",
          filterText + " " + ParsedFilter.SEVERITY_KEYWORD + "=" + _bundle.get("FILTER_KEYWORD_ERROR"),
          "tab","operations");
        resultBuffer.append(".&nbsp;&nbsp;<a href='" + hyperlink + "'>");
        resultBuffer.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_STATEMENTS_WITH_ERRORS_LABEL",
          _workloadStats.statementsWithErrors)));
        resultBuffer.append("</a>");
      }
      resultBuffer.append(".</td></tr>");

      // Row for connections opened, closed and failed.
      resultBuffer.append("<tr><td>");
      resultBuffer.append(bullet);
      resultBuffer.append("</td><td>");
      if ((_workloadStats.connectionsOpened == 0) &&
          (_workloadStats.connectionsClosed == 0) &&
          (_workloadStats.failedConnections == 0)) {  // no connection activity
        String message = HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_NO_CONNECTIONS_OPENED_CLOSED_LABEL"));
        resultBuffer.append(message);
      }
      else {
        // Clients that connected.
        if (_workloadStats.connectionsOpened != 0) {
          filterText = ParsedFilter.TYPE_KEYWORD + "=" +
                                                          _bundle.get("FILTER_KEYWORD_CONNECT");
          hyperlink  = buildURL("filter", filterText, "tab","operations");
          resultBuffer.append("<a href='" + hyperlink + "'>");
          resultBuffer.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_CLIENTS_CONNECTED_LABEL", _workloadStats.connectionsOpened)));
          resultBuffer.append("</a>");
        }
        // Clients that disconnected.
        if (_workloadStats.connectionsClosed != 0) {
          if (_workloadStats.connectionsOpened != 0) {
            // The ".&nbsp;&nbsp;" separator is written before an item only when an earlier item in
            // this row was written. That keeps a leading separator out of the row for any mix of
            // zero counts.
            resultBuffer.append(".&nbsp;&nbsp;");
          }
          filterText = ParsedFilter.TYPE_KEYWORD + "=" +
                                                          _bundle.get("FILTER_KEYWORD_DISCONNECT");
          hyperlink  = buildURL("filter", filterText, "tab","operations");
          resultBuffer.append("<a href='" + hyperlink + "'>");
          resultBuffer.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_CLIENTS_DISCONNECTED_LABEL", _workloadStats.connectionsClosed)));
          resultBuffer.append("</a>");
        }
        // Clients that failed to connect.
        if (_workloadStats.failedConnections != 0) {
          if ((_workloadStats.connectionsOpened != 0) ||
            (_workloadStats.connectionsClosed != 0)) {
            resultBuffer.append(".&nbsp;&nbsp;");
          }
          filterText = ParsedFilter.TYPE_KEYWORD + "=" +
                                                          _bundle.get("FILTER_KEYWORD_CONNECT") + " " +
                                                          ParsedFilter.SEVERITY_KEYWORD + "=" +
                                                          _bundle.get("FILTER_KEYWORD_ERROR");
          hyperlink  = buildURL("filter", filterText, "tab","operations");
          resultBuffer.append("<a href='" + hyperlink + "'>");
          resultBuffer.append(HTMLUtil.escape(
              _bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_FAILED_CONNECTIONS_LABEL",
                                        _workloadStats.failedConnections
                                                )));
          resultBuffer.append("</a>");
        }
      }
      resultBuffer.append(".</td></tr>");

      // Row for client application names with connection counts.
      resultBuffer.append("<tr><td>");
      resultBuffer.append(bullet);
      resultBuffer.append("</td><td>");
      if (_clientAppArray.length > 0) {
        resultBuffer.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_APPLICATION_LIST_LABEL",_clientAppArray.length)));
        resultBuffer.append("&nbsp;");
        int appsDisplayed = 0;
        boolean moreAppsOmitted = false;
        for (int index = 0; index < _clientAppArray.length; ++index) {
          // When the list is truncated, at most MAX_ENTRIES_TO_DISPLAY (5) names are written and
          // the rest are replaced by a show more link. The header still shows the full count from
          // _clientAppArray.length. Because the array is sorted by count first, the names shown
          // are the ones with the most connections.
          if (_truncateClientAppList && (appsDisplayed == MAX_ENTRIES_TO_DISPLAY)) {
            moreAppsOmitted = true;
            break;
          }
          if (appsDisplayed > 0) {  // not first name
            resultBuffer.append(", ");
          }
          NameAndCount nameAndCount = _clientAppArray[index];
          filterText = "AppInfo.EXE " + ParsedFilter.CONTAINS_KEYWORD + " " +
                                                          "\"" + nameAndCount.name + "\" ";
          hyperlink  = buildURL("filter", filterText, "tab","operations");
          resultBuffer.append("<a href='" + hyperlink + "'>");
          resultBuffer.append(HTMLUtil.escape(nameAndCount.name));
          resultBuffer.append(" (");
          String countString = Integer.toString(nameAndCount.count);
          resultBuffer.append(countString);
          resultBuffer.append(")</a>");
          ++appsDisplayed;
        }
        if (moreAppsOmitted) {
          hyperlink = buildURL("X", SHOW_MORE_CLIENT_APPS_HYPERLINK);
          resultBuffer.append("&nbsp;<span style='color:#707070'>...</span>"
                                              + "&nbsp;<a style='color:#707070' href='"+hyperlink+"'>");
          resultBuffer.append(HTMLUtil.escape(
              _bundle.get("ANALYSIS_TAB_SUMMARY_SHOW_MORE_HYPERLINK")));
          resultBuffer.append("</a>");
        }
        // The show less link appears only when expanding actually revealed more than 5 entries.
        // With 5 or fewer entries neither link is shown.
        if (!_truncateClientAppList && (_clientAppArray.length > MAX_ENTRIES_TO_DISPLAY)) {
          hyperlink = buildURL("X", SHOW_LESS_CLIENT_APPS_HYPERLINK);
          resultBuffer.append("&nbsp;&nbsp;<a style='color:#707070' href='"+hyperlink+"'>");
          resultBuffer.append(HTMLUtil.escape(
              _bundle.get("ANALYSIS_TAB_SUMMARY_SHOW_LESS_HYPERLINK")));
          resultBuffer.append("</a>");
        }
      }
      else {
        resultBuffer.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_NO_CLIENT_ACTIVITY")));
      }
      resultBuffer.append("</td></tr>");

      // Write row for list of user names, if any users were seen in the log.
      if (_userArray.length > 0) {
        resultBuffer.append("<tr><td>");
        resultBuffer.append(bullet);
        resultBuffer.append("</td><td>");
        resultBuffer.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_USER_LIST_LABEL",_userArray.length)));
        resultBuffer.append("&nbsp;");
        int usersDisplayed = 0;
        boolean moreUsersOmitted = false;
        for (int index = 0; index < _userArray.length; ++index) {
          // Same truncation rule as for client applications. The user row is left out entirely
          // when no user names were found in the log.
          if (_truncateUserList && (usersDisplayed == MAX_ENTRIES_TO_DISPLAY)) {
            moreUsersOmitted = true;
            break;
          }
          if (usersDisplayed > 0) {  // not first name
            resultBuffer.append(", ");
          }
          NameAndCount nameAndCount = _userArray[index];
          filterText = ParsedFilter.USER_KEYWORD + '=' + '\"'+nameAndCount.name+'\"'+" ";
          hyperlink  = buildURL("filter", filterText, "tab","operations");
          resultBuffer.append("<a href='" + hyperlink + "'>");
          resultBuffer.append(HTMLUtil.escape(nameAndCount.name));
          resultBuffer.append(" (");
          resultBuffer.append(Integer.toString(nameAndCount.count));
          resultBuffer.append(")</a>");
          ++usersDisplayed;
        }
        if (moreUsersOmitted) {
          hyperlink = buildURL("X", SHOW_MORE_USER_NAMES_HYPERLINK);
          resultBuffer.append("&nbsp;<span style='color:#707070'>...</span>"
                                              + "&nbsp;<a style='color:#707070' href='"+hyperlink+"'>");
          resultBuffer.append(HTMLUtil.escape(
              _bundle.get("ANALYSIS_TAB_SUMMARY_SHOW_MORE_HYPERLINK")));
          resultBuffer.append("</a>");
        }
        if (!_truncateUserList && (_userArray.length > MAX_ENTRIES_TO_DISPLAY)) {
          hyperlink = buildURL("X", SHOW_LESS_USER_NAMES_HYPERLINK);
          resultBuffer.append("&nbsp;&nbsp;<a style='color:#707070' href='"+hyperlink+"'>");
          resultBuffer.append(HTMLUtil.escape(
              _bundle.get("ANALYSIS_TAB_SUMMARY_SHOW_LESS_HYPERLINK")));
          resultBuffer.append("</a>");
        }
        resultBuffer.append("</td></tr>");
      }

      // Row for warnings and errors sent to the console.
      resultBuffer.append("<tr><td>");
      resultBuffer.append(bullet);
      resultBuffer.append("</td><td>");
      // No hyperlink when there are no warnings or errors.
      if ((_workloadStats.consoleWarnings == 0) &&
          (_workloadStats.consoleErrors == 0)) {
        String message = _bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_NO_WARNING_OR_ERRORS");
        resultBuffer.append(HTMLUtil.escape(message));
      }
      else {
        filterText = ParsedFilter.TYPE_KEYWORD + "=" +
                                                        _bundle.get("FILTER_KEYWORD_CONSOLE_MESSAGE") + " " +
                                                        ParsedFilter.SEVERITY_KEYWORD + "<=" + "150";
        hyperlink  = buildURL("filter", filterText, "tab","operations");
        String countString;
        // A single nonzero count uses the one-count pattern, and when both counts are nonzero the
        // two-count pattern is used. Both single cases use the ERROR_MESSAGE_COUNT key.
        if ((_workloadStats.consoleWarnings != 0) &&
            (_workloadStats.consoleErrors == 0)) {
          countString = _bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_ERROR_MESSAGE_COUNT", _workloadStats.consoleWarnings);
        }
        else if ((_workloadStats.consoleWarnings == 0) &&
            (_workloadStats.consoleErrors != 0)) {
          countString = _bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_ERROR_MESSAGE_COUNT", _workloadStats.consoleErrors);
        }
        else {
          countString = _bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_WARNING_AND_ERROR_MESSAGE_COUNTS",
                                             _workloadStats.consoleWarnings, _workloadStats.consoleErrors);
        }
        String nameAndCountString = "<a href='" + hyperlink + "'>" +
          HTMLUtil.escape(countString) + "</a>";
        // Substitute the hyperlinked count for the {0} placeholder of the escaped pattern.
        String nameAndCountPattern = HTMLUtil.escape(
            _bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_ITEMS_SENT_TO_CONSOLE"));
        // The pattern is escaped before the hyperlink is spliced in, so the <a> markup itself is
        // not escaped. The text before {0} is written only when {0} is not at the start. The text
        // after it is written only when something follows the three characters of "{0}". If the
        // pattern has no {0}, indexOf gives -1, so the link comes first and the whole pattern from
        // index 2 onward follows it.
        int indexOfFirstReplacement = nameAndCountPattern.indexOf("{0}");
        if (indexOfFirstReplacement > 0) {
          String firstPart = nameAndCountPattern.substring(0,indexOfFirstReplacement);
          resultBuffer.append(firstPart);
        }
        resultBuffer.append(nameAndCountString);
        if (indexOfFirstReplacement < nameAndCountPattern.length() - 3) {
          String secondPart = nameAndCountPattern.substring(indexOfFirstReplacement + 3);
          resultBuffer.append(secondPart);
        }
      }
      resultBuffer.append("</td></tr>");

      resultBuffer.append("</table>");
      String footerText = "<p>" + HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_FOOTER")) + "</p>";
      resultBuffer.append(footerText);
    }
    else {  // Logging options include only expensive statements
      resultBuffer.append("<p>");
      resultBuffer.append(HTMLUtil.escape(_bundle.get("ANALYSIS_TAB_SUMMARY_OVERVIEW_ONLY_EXPENSIVE_STATEMENTS_PROFILED")));
      resultBuffer.append("</p>");
    }
    return resultBuffer.toString();
  } // getHTMLResult method


  //------------------------------------------------------------------------
  // Private methods

  /**
  Sort a Collection of NameAndCount objects to an array.
  The returned array is sorted by decreasing number of occurrences.
  @param  appNamesAndCountsCollection  unordered collection of NameAndCount objects.
  @return                    ordered array of NameAndCount objects.
  */
  private NameAndCount[] sortNameAndCountCollection(Collection<NameAndCount> appNamesAndCountsCollection) {

    // The sort is by descending count only. Arrays.sort on objects is stable, so entries with
    // equal counts keep the hash-table iteration order. An empty collection gives an empty array,
    // which the display code shows as no activity.
    NameAndCount[] appNamesAndCounts = new NameAndCount[appNamesAndCountsCollection.size()];
    appNamesAndCountsCollection.toArray(appNamesAndCounts);
    Arrays.sort(appNamesAndCounts,
      new Comparator<NameAndCount>() {
        @Override
        public int compare (NameAndCount entry1, NameAndCount entry2) {
          // The counts are compared directly rather than subtracted, so the result cannot
          // overflow.
          if (entry1.count < entry2.count) { return 1; }
          if (entry1.count == entry2.count) { return 0; }
          return -1;
        }
      }
    );
    return appNamesAndCounts;
  }


  @Override
  boolean configure(Window parentWindow) {
    return false;
  }


} // FAQOverview.java
