/*
 * Stand-in for the output and prompt object the query tool host hands out (the host is not in the tree).
 */
package sybase.isql;

import javax.swing.JComponent;

/**
 * Writes lines and asks the user to pick one of several options; returns the chosen index.
 */
public interface ISQLIO
{
    void writeln( String text, int messageType );

    int promptForOption( int messageType, String caption, String prompt, String[] options,
                         int defaultOption, int cancelOption );

    int promptForOptionWithAccessory( int messageType, String caption, String prompt, String[] options,
                                      int defaultOption, int cancelOption, JComponent accessory, String helpID );
}
