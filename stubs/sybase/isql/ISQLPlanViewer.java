/*
 * Stand-in for the query tool host's plan viewer interface (the host program is not in the tree).
 */
package sybase.isql;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;

/**
 * A plug-in's view of a statement's plan, which the host places in its plan window.
 */
public interface ISQLPlanViewer
{
    JComponent getComponent();

    void showPlan( String sql );

    void notifySQLChanged( String sql );

    String getSQL();

    boolean hasPlan();

    boolean canOpenPlanFiles();

    boolean canSavePlanFiles();

    boolean loadPlan( File file ) throws IOException;

    void savePlan( File file ) throws IOException;

    boolean supportsPrinting();

    void print();

    boolean supportsHelp();

    void showHelp();

    boolean hasOptionsDialog();

    boolean showOptionsDialog( Frame parent );

    void destroy();
}
