/*
 * Asks the user to pick one of a project's consolidated databases from a list of display names.
 * The database named by the default is preselected, and the chosen name is mapped back to its
 * DatabaseBO.
 */
package com.sybase.mobilink.plugin;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Lets the user choose one of the project's consolidated databases.
 */
class DatabaseSelectDlg
{
    private final ProjectBO _projectBO;

    private final String _defaultDatabase;

    private final String _label;

    DatabaseSelectDlg(ProjectBO projectBO, String defaultDatabase, String label)
    {
        _projectBO = projectBO;
        _defaultDatabase = defaultDatabase;
        _label = label;
    }

    /**
     * The chosen database, or null when the user cancels.
     */
    DatabaseBO showDialog(JFrame frame)
    {
        ConsolidatedDatabaseSetBO setBO = _projectBO.getConsolidatedDatabaseSetBO();
        List<DatabaseBO> databases = new ArrayList<DatabaseBO>();
        // If the set cannot be opened, the list stays empty and the dialog offers no choices.
        if (setBO.open())
        {
            for (Enumeration e = setBO.getItems(); e.hasMoreElements();)
            {
                databases.add((DatabaseBO) e.nextElement());
            }
        }
        String[] names = new String[databases.size()];
        // The first database is preselected unless some name equals the default; when several
        // names match, the last match is used.
        String selected = names.length > 0 ? databases.get(0).getDisplayName() : null;
        for (int i = 0; i < names.length; i++)
        {
            names[i] = databases.get(i).getDisplayName();
            if (names[i].equals(_defaultDatabase))
            {
                selected = names[i];
            }
        }
        Object chosen = JOptionPane.showInputDialog(frame, _label, Support.getString("TESTWINDBSELECT_DLG_WINT"),
                                                    JOptionPane.QUESTION_MESSAGE, null, names, selected);
        for (DatabaseBO databaseBO : databases)
        {
            // Matching is by display name, so with duplicate names the first such database is
            // returned. A cancelled dialog gives null, which matches no name, so the method
            // returns null.
            if (databaseBO.getDisplayName().equals(chosen))
            {
                return databaseBO;
            }
        }
        return null;
    }
}
