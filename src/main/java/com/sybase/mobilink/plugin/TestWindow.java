/*
 * Builds a modal window for trying a sync model against a chosen consolidated database and a
 * throwaway remote database kept in a test directory beside the model file. openTestWindow checks
 * that choice, then the constructor lays out the status, data and log tabs and hands an
 * INIT_ENVIRONMENT TestWorker to a busy dialog. Each action (sync, reset remote, run scripts,
 * reconfigure) creates a new TestWorker whose steps run external tools and deploy tasks and
 * publish tagged TestWorkerOutput messages. process turns those messages into status lines, tab
 * icons and log views, and setTestState enables or disables the controls around each run. Closing
 * the window stops the test servers.
 */
package com.sybase.mobilink.plugin;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.JDBCDrivers;
import com.sybase.asa.logon.LogonException;
import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.mobilink.Database;
import com.sybase.mobilink.Project;
import com.sybase.sqlanywhere.plugin.DoNotShowAgainDialog;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseTask;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseTaskStatusListener;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.util.DropDownButtonEvent;
import com.sybase.util.DropDownButtonListener;
import com.sybase.util.FileLocator;
import com.sybase.util.Fortify;
import com.sybase.util.ImageUtils;
import com.sybase.util.SplashScreen;
import com.sybase.util.SybButton;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybDropDownButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybTabbedPane;

import welredex.ml.design.DatabaseSyncModel;
import welredex.ml.design.deploy.DeployItem;
import welredex.ml.design.deploy.DeploySettings;
import welredex.ml.design.deploy.DeploySettings.ConsDeployAction;
import welredex.ml.design.deploy.DeploySettings.RemoteDeployAction;
import welredex.ml.design.deploy.DeploySettings.SchemaDeployType;
import welredex.ml.design.deploy.FileLocation;
import welredex.ml.design.deploy.StreamType;
import welredex.ml.design.jdbc.DatabaseKind;
import welredex.ml.design.mapping.TableMapping;
import welredex.ml.design.test.TestSettings;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Listens to its own sync button, to the actions drop-down and to the window events of the owning
 * dialog, which is the _parent given to the constructor. The database and server work that the
 * buttons start runs in TestWorker instances, not in these handlers.
 */
@SuppressWarnings("serial")
public class TestWindow extends JPanel implements ActionListener, WindowListener, DropDownButtonListener {

   /**
    * Profile key prefix. openTestWindow appends the project and sync model names to it, so the
    * last consolidated database chosen is remembered for each model.
    */
   static final String DEFAULT_CONDB = "TestWindow.DefaultConDB";
   /**
    * Ids carried by DropDownButtonItem. dropDownItemClicked switches on these ids, so the order of
    * the menu items can change without touching the handler.
    */
   static final int DD_BUTTON_REMOTE_RESET = 1;
   static final int DD_BUTTON_RUN_SQL = 2;
   static final int DD_BUTTON_REMOTE_ISQL = 3;
   static final int DD_BUTTON_CONS_ISQL = 4;
   static final int DD_BUTTON_REFRESH_DATA = 5;
   static final int DD_BUTTON_CONFIGURE = 6;
   /**
    * Profile key prefixes for the script MRU lists. saveMRUList and loadMRUList append the slot
    * index 0..MRU_LEN-1 to them, for example TestWindow.CondbScript0.
    */
   static final String CONDB_SETUP_SCRIPT_MRU = "TestWindow.CondbScript";
   static final String REMOTEDB_SETUP_SCRIPT_MRU = "TestWindow.RemoteScript";
   /**
    * Number of MRU entries kept. updateMRUList trims the combo model to this size and the save and
    * load loops visit this many slots.
    */
   static final int MRU_LEN = 4;
   /**
    * These values fill _defaultSettings, which is used when the model has no saved test settings
    * for the chosen consolidated database.
    */
   static final String DEFAULT_ML_USER = "u1";
   static final String DEFAULT_ML_PWD = "pwd";
   /**
    * Subscription and profile names written into the deployed remote setup. synchronizeUL and
    * synchronizeSQL then run SYNCHRONIZE PROFILE with the profile name.
    */
   static final String DEFAULT_SUBSCRIPTION_NAME = "MySub";
   static final String DEFAULT_PROFILE_NAME = "MyProfile";
   /**
    * Appended to the sync model's display name to name the test directory created next to the
    * model file.
    */
   static final String TEST_DIR_SUFFIX = "_Test_Dir";
   /**
    * File names inside the test directory: the remote database (one name for each remote kind),
    * the server log, and the generated consolidated and remote setup scripts.
    */
   static final String DEFAULT_UL_DB_NAME = "remote.udb";
   static final String DEFAULT_SA_DB_NAME = "remote.db";
   static final String DEFAULT_ML_LOGNAME = "mlsrv.mls";
   static final String DEFAULT_CONS_SQL = "cons_setup.sql";
   static final String DEFAULT_REMOTE_SQL = "remote_setup.sql";
   /**
    * Default remote communication parameters. setRemoteCommInfo splits out host and port.
    * validateTestSettings puts this value back, together with the TCPIP stream type, when a saved
    * command line no longer fits.
    */
   static final String DEFAULT_REMOTE_COM_PARMS = "host=localhost;port=2439";
   static final StreamType DEFAULT_REMOTE_STREAM_TYPE = StreamType.TCPIP;

   /**
    * Tags for the messages a TestWorker publishes. process switches on the tag, so each value
    * either adds a status line, changes window state or passes a log list. INVALID is only the
    * starting tag, before a step sets its own.
    */
   public enum TestWorkerOutputType {
      INVALID, GENERAL_OUTPUT, REMOTE_START, REMOTE_OUTPUT, REMOTE_DEL_OUTPUT, REMOTE_DONE_OK, REMOTE_DONE_FAILED, REMOTE_DONE_CANCELLED, CONS_OUTPUT, CONS_DONE, CLIENT_LOG, SYNC_OUTPUT, SYNC_DONE_OK, SYNC_DONE_FAILED, EXEC_OUTPUT, EXEC_DONE, SHUTDOWN_OUTPUT, SHUTDOWN_DONE, TASK_ALL_DONE
   };

   /**
    * UI modes applied by setTestState. SYNC_IN_PROGRESS and READY swap the log panel contents only
    * when the state actually changes.
    */
   private enum TestState {
      INITIALIZING, RUNNING_SCRIPT, SYNC_IN_PROGRESS, READY
   };

   /**
    * Selects what doInBackground does. INIT_ENVIRONMENT and RESET_REMOTE both rebuild the remote.
    * Only INIT_ENVIRONMENT also empties the test directory and deploys to the consolidated
    * database.
    */
   private enum WorkerTask {
      INIT_ENVIRONMENT, RUN_TEST, RESET_REMOTE, EXEC_SCRIPT
   };

   /**
    * Result of prepareConsolidatedDB. CANCELLED comes only from the user declining to go on after
    * a conflict report, and it makes process close the window.
    */
   private enum PrepareStatus {
      OK, FAILED, CANCELLED
   }

   /**
    * Entry in the actions drop-down. toString supplies the text shown, and the id picks the branch
    * taken in dropDownItemClicked.
    */
   private static class DropDownButtonItem {
      private String _text;
      private int _id;

      DropDownButtonItem(String text, int id) {
         _text = text;
         _id = id;
      }

      public String toString() {
         return (_text);
      }

      int getID() {
         return (_id);
      }
   }

   /**
    * Tab that shows either a LogTable inside a scroll pane or a centred "sync in progress" label,
    * never both. _syncInProgress records which one is current, and clearPanel removes it before
    * anything new is added.
    */
   private class LogViewerPanel extends JPanel {
      LogViewerPanel() {
         // Starts with an empty LogTable so the tab has content before any log exists. _label and
         // _sPane are created once and reused for every swap.
         super(new GridBagLayout());
         _label = new JLabel(Support.getString("TESTWINDOW_DLG_SYNC_IN_PROGRESS"),
            JLabel.CENTER);
         _sPane = new JScrollPane();
         addLogTable(new LogTable());
         validate();
      }

      void releaseResources() {
         clearPanel();
      }

      /**
       * Removes the current child. If a sync is showing, that is the label; otherwise it is the
       * table, whose resources are released and whose reference is dropped.
       */
      private void clearPanel() {
         if (_syncInProgress) {
            showSyncInProgress(false);
         } else {
            if (_logTable != null) {
               remove(_sPane);
               _logTable.releaseResources();
               _logTable = null;
            }
         }
      }

      private void addLogTable(LogTable table) {
         _logTable = table;
         // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the scroll pane takes the rest of
         // the row and, with weights of 1.0, fills the panel.
         _sPane.setViewportView(_logTable);
         add(_sPane, new GridBagConstraints(0, 0, 0, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, _fullInset, 0, 0));
      }

      /**
       * Calling this twice with the same value changes nothing. Showing clears the table first.
       * Hiding only removes the label, which leaves the panel empty until showLogFile adds a
       * table.
       */
      void showSyncInProgress(boolean inProgress) {
         if (inProgress) {
            if (_syncInProgress == false) {
               clearPanel();
               add(_label, new GridBagConstraints(0, 0, 0, 1, 1.0, 1.0,
                  GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                  _fullInset, 0, 0));
               _syncInProgress = true;
               repaint();
            }
         } else {
            if (_syncInProgress == true) {
               remove(_label);
               _syncInProgress = false;
            }
         }
      }

      /**
       * clearPanel also ends a "sync in progress" display here: with the flag set, it removes the
       * label and resets the flag. setTestState(READY) relies on this when it loads the server log
       * before hiding the label. If reading the file throws IOException, the panel is left empty.
       */
      void showLogFile(File file) {
         clearPanel();
         try {
            _logTable = new LogTable(file);
            addLogTable(_logTable);
         } catch (IOException e) {
            _logTable = null;
         }
      }

      /**
       * Shows records already collected in memory, as delivered by a CLIENT_LOG message.
       */
      void showLogFile(List<LogFile.Record> list) {
         clearPanel();
         _logTable = new LogTable(list);
         addLogTable(_logTable);
      }

      private LogTable _logTable = null;
      private JScrollPane _sPane = null;
      private JLabel _label;
      private boolean _syncInProgress = false;
   }

   /**
    * Message passed from a TestWorker to process. Depending on the constructor used, only the tag,
    * a text line or a record list is set; the other fields stay null.
    */
   private static class TestWorkerOutput {
      public TestWorkerOutput(TestWorkerOutputType type) {
         _type = type;
      }

      public TestWorkerOutput(TestWorkerOutputType type, String msg) {
         _type = type;
         _msg = msg;
      }

      public TestWorkerOutput(TestWorkerOutputType type, List<LogFile.Record> list) {
         _type = type;
         _list = list;
      }

      public TestWorkerOutputType getType() {
         return (_type);
      }

      public String getMsg() {
         return (_msg);
      }

      public List<LogFile.Record> getList() {
         return (_list);
      }

      private TestWorkerOutputType _type = null;
      private String _msg = null;
      private List<LogFile.Record> _list = null;
   }

   /**
    * Shows the conflicting-script-version report and stores the user's answer.
    * prepareConsolidatedDB runs it with invokeAndWait and then reads shouldContinueDeploy. The
    * answer stays false until run has completed.
    */
   private static class ReportConflictingSyncModels implements Runnable {
      ReportConflictingSyncModels(CheckConflictingTask task, ProjectBO projBO) {
         _task = task;
         _projBO = projBO;
      }

      boolean shouldContinueDeploy() {
         return (_shouldContinue);
      }

      public void run() {
         _shouldContinue = DeployWizard.reportConflictingScriptVers(_projBO, _task.getConflictingScriptVers());
      }

      private boolean _shouldContinue = false;
      private CheckConflictingTask _task;
      private ProjectBO _projBO;
   }

   /**
    * Background job for one user action. _task selects the steps in doInBackground, each step
    * reports through publish, and process applies the messages to the window. _curTask and
    * _curStatement hold whatever can be interrupted at that moment so a cancel can reach it.
    * _curOutType tags the output that nested deploy tasks send through addMessage.
    */
   private class TestWorker extends TestWindowTask<String, TestWorkerOutput>   implements SQLAnyBaseTaskStatusListener {
      /**
       * Only EXEC_SCRIPT uses the setup script paths; the other tasks pass null for both.
       */
      TestWorker(Project.DatabaseInfo info, WorkerTask task, String conDBSetupScript, String remoteDBSetupScript) {
         _task = task;
         _dbInfo = info;
         _curOutType = TestWorkerOutputType.INVALID;
         _conDBSetupScript = conDBSetupScript;
         _remoteDBSetupScript = remoteDBSetupScript;
      }

      /**
       * Synchronized with setCurStmt and setCurTask. Once _cancelled is set, any later attempt to
       * register a statement or task throws InterruptedException, so no step can start unnoticed
       * after a cancel. A running statement is cancelled through JDBC and a running deploy task
       * through its own cancel. Only when neither is registered is the worker itself cancelled.
       */
      private synchronized void doCancelAction() {
         _cancelled = true;
         if (_curStatement != null) {
            try {
               _curStatement.cancel();
            } catch (Exception e) {
            }
         }

         if (_curTask != null) {
            _curTask.cancel();
         } else {
            cancel(true);
         }
      }

      /**
       * Returning false keeps the job running. For RESET_REMOTE the user must confirm, and if the
       * job has not finished the window is closed as well. Cancelling INIT_ENVIRONMENT always
       * closes the window after showing a preparation-failed error.
       */
      @Override
      public boolean cancelAction() {
         if (_task == WorkerTask.RESET_REMOTE) {
            if (JOptionPane.showConfirmDialog(_parent,
               Support.getString("TESTWINDOW_DLG_QUES_CONFIRM_CANCEL_RESET"), _caption,
               JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
               return (false);
            }

            // _shuttingDown makes process skip the status updates that would otherwise touch the
            // disposed window.
            if (_taskComplete == false) {
               _shuttingDown = true;
               _parent.dispose();
            }
         }

         doCancelAction();

         if (_task == WorkerTask.INIT_ENVIRONMENT) {
            _shuttingDown = true;
            JOptionPane.showMessageDialog(_parent,
               Support.getString("TESTWINDOW_DLG_ERRM_TEST_PREP_FAILED"), _caption,
               JOptionPane.ERROR_MESSAGE);
            _parent.dispose();
         }
         return (true);
      }

      /**
       * Deploys the sync model to the consolidated database in five stages, each run only while
       * every earlier stage has returned OK. The stages are: script generation, property
       * generation, a conflict check against script versions already in the database, writing
       * cons_setup.sql into the test directory, and executing that file on the consolidated
       * connection. Failures are published under CONS_OUTPUT. setCurTask throws
       * InterruptedException once the job has been cancelled.
       */
      private PrepareStatus prepareConsolidatedDB() throws Exception {
         PrepareStatus status = PrepareStatus.OK;
         Database consDB = null;

         // Saves the caller's output tag. Nested task messages are then tagged CONS_OUTPUT during
         // this method, and the old tag is put back at the end.
         TestWorkerOutputType oldOutType = _curOutType;
         _curOutType = TestWorkerOutputType.CONS_OUTPUT;
         publish(new TestWorkerOutput(_curOutType, Support.getString("TESTWINDOW_DLG_PREP_CONDB")));

         DatabaseBO dbBO = getProjectBO().getConsolidatedDatabaseSetBO().getDatabaseBO(_dbInfo);
         if (dbBO != null) {
            consDB = dbBO.getDatabase();
         }
         // Without a live consolidated connection nothing is deployed and FAILED is returned at
         // once.
         if ((consDB == null) || (consDB.isConnected() == false)) {
            publish(new TestWorkerOutput(_curOutType, Support.getString("TESTWINDOW_DLG_ERR_NO_CONS_DB_CONNECTION")));
            return (PrepareStatus.FAILED);
         }

         // The full connection info from the database object is preferred, and the project's
         // stored info is the fallback. The reconnect below uses this value for the new
         // connection.
         AbstractConnectionInfo consConn = dbBO.getFullConnectionInfo();
         if (consConn == null) {
            consConn = _dbInfo.getConnectionInfo();
         }

         // Deploys only the consolidated side. The schema is deployed with overwrite there and not
         // deployed on the remote, and every deploy item is switched off except the consolidated
         // script file.
         DeploySettings dsettings = new DeploySettings();
         dsettings.getConsDeploy().setSchemaDeploy(SchemaDeployType.DEPLOY_SCHEMA_AND_OVERWRITE);
         dsettings.getRemoteDeploy().setSchemaDeploy(SchemaDeployType.NO_SCHEMA_DEPLOY);
         dsettings.setRemoteDatabaseKind(DatabaseKind.ASA);
         for (DeployItem item : DeployItem.values()) {
            dsettings.setDeployEnabled(item, false);
         }
         dsettings.setDeployEnabled(DeployItem.CONSOLIDATED_FILE, true);
         dsettings.setDeployLocation(DeployItem.CONSOLIDATED_FILE, new FileLocation(
            new File(_testDir, TestWindow.DEFAULT_CONS_SQL), "utf-8"));
         dsettings.setDeployToConsolidated(true);
         dsettings.setDeployToRemote(false);
         dsettings.setDeployToMobiLinkServer(false);
         dsettings.setMobiLinkUser(_curSettings.getMlUserId());
         dsettings.setMobiLinkPassword(_curSettings.getMlPassword());
         dsettings.setDeployInstallationVersion(17);
         dsettings.setGeneratedBy(Support.getString("MLPLUGIN_NAME"));
         dsettings.setDeploymentName(DeploySettings.CURRENT_DEPLOY_VERSION);
         // Each task runs synchronously on this thread. Registering it with setCurTask first lets
         // doCancelAction reach it. getResult rethrows the task's failure, which publishException
         // reports along with its cause chain.
         ScriptGenerationTask task = new ScriptGenerationTask(_syncModel);
         task.addStatusListener(this);
         setCurTask(task);
         task.run();
         setCurTask(null);
         try {
            task.getResult();
         } catch (Exception e) {
            publishException(_curOutType, e);
            status = PrepareStatus.FAILED;
         }

         if (status == PrepareStatus.OK) {
            PropertyGenerationTask ptask = new PropertyGenerationTask(_syncModel);
            ptask.addStatusListener(this);
            setCurTask(ptask);
            ptask.run();
            setCurTask(null);
            try {
               ptask.getResult();
            } catch (Exception e) {
               publishException(_curOutType, e);
               status = PrepareStatus.FAILED;
            }
         }

         if (status == PrepareStatus.OK) {
            // If the shared connection does not answer within 2 seconds, it is reconnected with
            // the full connection info. The project's stored info is put back afterwards, even if
            // the reconnect throws.
            if (_dbInfo.getDatabase().getConnection().isValid(2) == false) {
               AbstractConnectionInfo bkup = _dbInfo.getConnectionInfo();
               try {
                  _dbInfo.setConnectionInfo(consConn);
                  getProject().reconnectDatabase(_dbInfo);
               } finally {
                  _dbInfo.setConnectionInfo(bkup);
               }
            }

            CheckConflictingTask cctask = new CheckConflictingTask(
               dsettings, _syncModel, _dbInfo.getDatabase().getConnection());
            cctask.addStatusListener(this);
            setCurTask(cctask);
            cctask.run();
            setCurTask(null);

            try {
               // A result of false means conflicting script versions were found. The user then
               // decides on the event thread whether to deploy anyway, and declining gives
               // CANCELLED rather than FAILED.
               if (cctask.getResult() == false) {
                  ReportConflictingSyncModels report = new ReportConflictingSyncModels(
                     cctask, Support.getProjectBO(_syncModelBO));
                  try {
                     SwingUtilities.invokeAndWait(report);
                     if (report.shouldContinueDeploy() == false) {
                        status = PrepareStatus.CANCELLED;
                     }
                  } catch (InterruptedException | InvocationTargetException e) {
                     status = PrepareStatus.FAILED;
                  }
               }
            } catch (Exception e) {
               publishException(_curOutType, e);
               status = PrepareStatus.FAILED;
            }
         }

         // DeployTask writes cons_setup.sql from the settings above. The next stage then runs that
         // file on the consolidated connection.
         if (status == PrepareStatus.OK) {
            DeployTask task2 = new DeployTask(dsettings, _syncModel,
               _dbInfo.getDatabase().getConnection(), false);
            task2.addStatusListener(this);
            setCurTask(task2);
            task2.run();
            setCurTask(null);

            try {
               task2.getResult();
            } catch (Exception e) {
               publishException(_curOutType, e);
               status = PrepareStatus.FAILED;
            }
         }

         if (status == PrepareStatus.OK) {
            // EXEC_CONS makes this second task execute the file generated by the previous stage.
            dsettings.setConsDeployAction(ConsDeployAction.EXEC_CONS);
            DeployToDBTask task2 = new DeployToDBTask(dsettings, _dbInfo.getDatabase().getConnection(), null);
            task2.addStatusListener(this);
            setCurTask(task2);
            task2.run();
            setCurTask(null);

            try {
               task2.getResult();
            } catch (Exception e) {
               publishException(_curOutType, e);
               status = PrepareStatus.FAILED;
            }
         }

         if (status == PrepareStatus.OK) {
            // The deployment is recorded against the consolidated database name only after every
            // stage has succeeded.
            _syncModelBO.recordDeployment(_dbInfo.getName());
            publish(new TestWorkerOutput(_curOutType, Support.getString("TESTWINDOW_DLG_CONDB_READY")));
         }
         publish(new TestWorkerOutput(TestWorkerOutputType.CONS_DONE));
         _curOutType = oldOutType;

         return (status);
      }

      // Splits a command line into arguments; double quotes group text containing whitespace.
      private String[] cmdLineToArray(String argsp0, String cmdLine) {
         // Works as a three-state scanner. A quote switches between quoted and unquoted collection
         // without ending the token, and whitespace ends a token only outside quotes. Tracing -c
         // "dsn=a b" x"y z" after argsp0 gives -c, dsn=a b and xy z. An empty quoted pair at the
         // very end adds nothing, while one followed by whitespace adds an empty argument.
         final int LOOKING_FOR_NON_WHITESPACE = 1;
         final int COLLECTING_QUOTED_STRING = 2;
         final int COLLECTING_UN_QUOTED_STRING = 3;

         int ch;
         int numCh;
         LinkedList<String> list = new LinkedList<String>();
         StringBuffer sb = new StringBuffer(256);
         int state = LOOKING_FOR_NON_WHITESPACE;
         numCh = cmdLine.length();

         // argsp0, here the server executable path, becomes args[0] without being parsed.
         if (argsp0 != null) {
            list.add(argsp0);
         }

         for (int idx = 0; idx < numCh; idx++) {
            ch = cmdLine.charAt(idx);
            switch (state) {
            case LOOKING_FOR_NON_WHITESPACE:
               if (ch == '"') {
                  state = COLLECTING_QUOTED_STRING;
               } else {
                  if (Character.isWhitespace(ch) == false) {
                     sb.append((char) ch);
                     state = COLLECTING_UN_QUOTED_STRING;
                  }
               }
               break;
            case COLLECTING_QUOTED_STRING:
               if (ch == '"') {
                  state = COLLECTING_UN_QUOTED_STRING;
               } else {
                  sb.append((char) ch);
               }
               break;
            case COLLECTING_UN_QUOTED_STRING:
               if (ch == '"') {
                  state = COLLECTING_QUOTED_STRING;
               } else {
                  if (Character.isWhitespace(ch) == false) {
                     sb.append((char) ch);
                  } else {
                     state = LOOKING_FOR_NON_WHITESPACE;
                     list.add(sb.toString());
                     sb.setLength(0);
                  }
               }
               break;
            }
         }

         // Flushes the last token, because the loop only emits a token when whitespace follows it.
         if (sb.length() > 0) {
            list.add(sb.toString());
         }

         String[] args = new String[list.size()];
         args = list.toArray(args);
         return (args);
      }

      /**
       * Wraps every argument in double quotes, separated by spaces, for error messages: {"a", "b
       * c"} becomes "a" "b c". Quotes inside an argument are copied unchanged.
       */
      private String arrayToCmdline(String[] array) {
         StringBuffer sb = new StringBuffer();
         boolean firstArg = true;
         for (String str : array) {
            if (firstArg == false) {
               sb.append(" \"");
            } else {
               sb.append('\"');
            }
            sb.append(str);
            sb.append('\"');
            firstArg = false;
         }
         return (sb.toString());
      }

      /**
       * Publishes two lines: first the quoted command that failed, then the exception text.
       */
      private void reportFailedExecution(TestWorkerOutputType outputType, Exception e,
         String[] args) {
         publish(new TestWorkerOutput(outputType,
            MessageText.format(Support.getString("TESTWINDOW_DLG_ERR_EXECUTING_CMD"),
               new Object[] { arrayToCmdline(args) })));
         publish(new TestWorkerOutput(outputType, e.getLocalizedMessage()));
      }

      /**
       * Recurses to the deepest cause first. Messages therefore come out innermost first, and the
       * thrown exception's own message comes last.
       */
      private void publishException(TestWorkerOutputType type, Throwable t) {
         Throwable cause = t.getCause();
         if (cause != null) {
            publishException(type, cause);
         }
         publish(new TestWorkerOutput(type, t.getLocalizedMessage()));
      }

      /**
       * Copies the remote communication settings into the deploy settings. Host and port go to
       * their own fields and are removed from the option list; the options left over are turned
       * back into a string for the stream parameters, which is set only when non-empty. With the
       * default host=localhost;port=2439, host localhost and port 2439 are taken out. The stream
       * type is copied even when no parameters are set.
       */
      private void setRemoteCommInfo(DeploySettings dsettings) {
         if (_curSettings.getRemoteCommParms() != null) {
            DeployWizBaseOptionDlg.OptionList list = new DeployWizBaseOptionDlg.OptionList();
            list.parseStr(_curSettings.getRemoteCommParms(), new char[] { '{', '}' });

            String value = list.getOption("host");
            if ((value != null) && (value.isEmpty() == false)) {
               dsettings.setClientHost(value);
               list.removeOption("host");
            }

            value = list.getOption("port");
            if ((value != null) && (value.isEmpty() == false)) {
               dsettings.setClientPort(value);
               list.removeOption("port");
            }

            value = list.genOptionString();
            if ((value != null) && (value.isEmpty() == false)) {
               dsettings.setClientStreamParams(value);
            }
         }
         dsettings.setClientStreamType(_curSettings.getRemoteStreamType());
      }

      /**
       * Deploys a fresh UL remote. A DeployTask writes remote_setup.sql with schema overwrite on
       * the remote side only. A DeployToDBTask with EXEC_NEW then applies it to create the remote
       * database file. A failure in either stage is published under GENERAL_OUTPUT and returns
       * false.
       */
      private boolean prepareRemoteUL() throws Exception {
         boolean ok = true;

         DeploySettings dsettings = new DeploySettings();
         dsettings.getConsDeploy()
            .setSchemaDeploy(SchemaDeployType.NO_SCHEMA_DEPLOY);
         dsettings.getRemoteDeploy().setSchemaDeploy(
            SchemaDeployType.DEPLOY_SCHEMA_AND_OVERWRITE);
         dsettings.setRemoteDatabaseKind(DatabaseKind.UL);

         for (DeployItem item : DeployItem.values()) {
            dsettings.setDeployEnabled(item, false);
         }

         dsettings.setRemoteDatabaseKind(DatabaseKind.UL);
         dsettings.setDeployRemoteUID(_remoteUID);
         dsettings.setDeployRemotePwd(_remotePwd);
         dsettings.setDeployLocation(DeployItem.UL_REMOTE_DATABASE_FILE,
            new ULDatabaseFileLocation(_remoteDBFileName));
         dsettings.setDeployEnabled(DeployItem.UL_REMOTE_FILE, true);
         dsettings.setDeployLocation(DeployItem.UL_REMOTE_FILE, new FileLocation(
            new File(_testDir, TestWindow.DEFAULT_REMOTE_SQL), "utf-8"));
         dsettings.setDeployToConsolidated(false);
         dsettings.setDeployToRemote(true);
         dsettings.setDeployToMobiLinkServer(false);
         dsettings.setMobiLinkUser(_curSettings.getMlUserId());
         dsettings.setSubscriptionName(TestWindow.DEFAULT_SUBSCRIPTION_NAME);
         dsettings.setSyncProfileName(_syncProfileName);
         // Sync profile options as one string. For example, user u1, password pwd, publication P,
         // script version v1 and a download-only sync give
         // MobiLinkUid=u1;MobiLinkPwd=pwd;Publications=P;ScriptVersion=v1;DownloadOnly=true. Other
         // sync types add neither flag, and AuthParms is appended only when set.
         String params = "MobiLinkUid=" + _curSettings.getMlUserId() +
            ";MobiLinkPwd=" + _curSettings.getMlPassword() +
            ";Publications=" + _syncModel.getPublicationName() +
            ";ScriptVersion=" + _syncModel.getScriptVersion();
         if (_curSettings.getSyncType() == TestSettings.SyncType.DOWNLOAD_ONLY) {
            params += ";DownloadOnly=true";
         } else if (_curSettings.getSyncType() == TestSettings.SyncType.UPLOAD_ONLY) {
            params += ";UploadOnly=true";
         }
         if (_curSettings.getAuthParms() != null) {
            params += ";AuthParms=" + _curSettings.getAuthParms();
         }
         dsettings.setSyncProfileParams(params);
         setRemoteCommInfo(dsettings);
         dsettings.setDeployInstallationVersion(17);
         dsettings.setGeneratedBy(Support.getString("MLPLUGIN_NAME"));
         dsettings.setDeploymentName(DeploySettings.CURRENT_DEPLOY_VERSION);
         DeployTask task = new DeployTask(dsettings, _syncModel, null, false);
         task.addStatusListener(this);
         setCurTask(task);
         task.run();
         setCurTask(null);
         try {
            task.getResult();
         } catch (Exception e) {
            publishException(TestWorkerOutputType.GENERAL_OUTPUT, e);
            ok = false;
         }

         if (ok) {
            dsettings.setRemoteDeployAction(RemoteDeployAction.EXEC_NEW);
            DeployToDBTask task2 = new DeployToDBTask(dsettings, _dbInfo.getDatabase().getConnection(), null);
            task2.addStatusListener(this);
            setCurTask(task2);
            task2.run();
            setCurTask(null);

            try {
               task2.getResult();
            } catch (Exception e) {
               publishException(TestWorkerOutputType.GENERAL_OUTPUT, e);
               ok = false;
            }
         }
         return (ok);
      }

      /**
       * Makes sure an SA remote server is running with a deployed database. All three tools must
       * be found first, or nothing is run. dbping with the remote connection string decides what
       * happens. Exit code 0 means the server already answers, and nothing is redeployed. Any
       * other exit code means the remote schema is deployed, executed with EXEC_NEW, and dbspawn
       * starts dbeng17 under _remoteDBServerName on the new file. The result is true only while
       * errOccured stays 0.
       */
      private boolean prepareRemoteDB() throws Exception {
         int errOccured = 0;

         Process proc = null;
         File exe = FileLocator.findSAExecutable("dbping");

         if (exe == null) {
            publish(new TestWorkerOutput(
               _curOutType,
               MessageText.format(Support.getString("TESTWINDOW_DLG_ERR_EXE_NOT_FOUND"),
               new Object[] { "dbping" })));
            return (false);
         }
         String[] pingCmd = new String[] {
            exe.getAbsolutePath(), "-c", getRemoteConnectStr(false) };

         File dbeng = FileLocator.findSAExecutable("dbeng17");
         if (dbeng == null) {
            publish(new TestWorkerOutput(
               _curOutType,
               MessageText.format(Support.getString("TESTWINDOW_DLG_ERR_EXE_NOT_FOUND"),
               new Object[] { "dbeng17" })));
            return (false);
         }
         File dbspawn = FileLocator.findSAExecutable("dbspawn");
         if (dbspawn == null) {
            publish(new TestWorkerOutput(
               _curOutType,
               MessageText.format(Support.getString("TESTWINDOW_DLG_ERR_EXE_NOT_FOUND"),
               new Object[] { "dbspawn" })));
            return (false);
         }
         String[] startCmd = new String[] {
            dbspawn.getAbsolutePath(), "-f", dbeng.getAbsolutePath(),
            "-n", _remoteDBServerName, _remoteDBFileName.toString() };

         // REMOTE_START makes process start a new setup-output list. The lines after it are tagged
         // REMOTE_OUTPUT and go straight to the status list.
         publish(new TestWorkerOutput(TestWorkerOutputType.REMOTE_START, ""));
         _curOutType = TestWorkerOutputType.REMOTE_OUTPUT;
         try {
            proc = Fortify.checkedExec(pingCmd);
            proc.waitFor();
         } catch (IOException e) {
            reportFailedExecution(_curOutType, e, pingCmd);
            errOccured = 1;
         } catch (InterruptedException e) {
            reportFailedExecution(_curOutType, e, pingCmd);
            errOccured = 1;
         }
         // proc is assigned only on the path without an exception, so its exit value is read only
         // there.
         if (errOccured == 0) {
            if (proc.exitValue() == 0) {
               publish(new TestWorkerOutput(_curOutType,
                  Support.getString("TESTWINDOW_DLG_REMOTE_DB_ALREADY_RUNNING")));
            } else {
               publish(new TestWorkerOutput(_curOutType,
                  Support.getString("TESTWINDOW_DLG_CREATING_REMOTE_DB")));

               DeploySettings settings = new DeploySettings();
               settings.getConsDeploy().setSchemaDeploy(SchemaDeployType.NO_SCHEMA_DEPLOY);
               settings.getRemoteDeploy().setSchemaDeploy(
                  SchemaDeployType.DEPLOY_SCHEMA_AND_OVERWRITE);
               for (DeployItem item : DeployItem.values()) {
                  settings.setDeployEnabled(item, false);
               }
               settings.setRemoteDatabaseKind(DatabaseKind.ASA);

               settings.setDeployRemoteUID(_remoteUID);
               settings.setDeployRemotePwd(_remotePwd);
               settings.setDeployLocation(DeployItem.SA_REMOTE_DATABASE_FILE,
                  new SADatabaseFileLocation(_remoteDBFileName));
               settings.setDeployEnabled(DeployItem.SA_REMOTE_FILE, true);
               settings.setDeployLocation(DeployItem.SA_REMOTE_FILE, new FileLocation(
                  new File(_testDir, TestWindow.DEFAULT_REMOTE_SQL), "utf-8"));
               // The SA remote options name the subscription rather than the user, publication and
               // script version. The sync-type and AuthParms suffixes follow the same rule as in
               // prepareRemoteUL.
               String params = "subscription=" + TestWindow.DEFAULT_SUBSCRIPTION_NAME +
                  ";MobiLinkPwd=" + _curSettings.getMlPassword();
               if (_curSettings.getSyncType() == TestSettings.SyncType.DOWNLOAD_ONLY) {
                  params += ";DownloadOnly=true";
               } else if (_curSettings.getSyncType() == TestSettings.SyncType.UPLOAD_ONLY) {
                  params += ";UploadOnly=true";
               }
               if (_curSettings.getAuthParms() != null) {
                  params += ";AuthParms=" + _curSettings.getAuthParms();
               }
               settings.setSyncProfileParams(params);
               setRemoteCommInfo(settings);
               settings.setDeployToConsolidated(false);
               settings.setDeployToRemote(true);
               settings.setDeployToMobiLinkServer(false);
               settings.setMobiLinkUser(_curSettings.getMlUserId());
               settings.setSubscriptionName(TestWindow.DEFAULT_SUBSCRIPTION_NAME);
               settings.setSyncProfileName(_syncProfileName);
               settings.setDeployInstallationVersion(17);
               settings.setGeneratedBy(Support.getString("MLPLUGIN_NAME"));
               settings.setDeploymentName(DeploySettings.CURRENT_DEPLOY_VERSION);
               DeployTask task = new DeployTask(settings, _syncModel, null, false);
               task.addStatusListener(this);
               setCurTask(task);
               task.run();
               setCurTask(null);
               try {
                  task.getResult();
               } catch (Exception e) {
                  publishException(TestWorkerOutputType.GENERAL_OUTPUT, e);
                  errOccured = 1;
               }

               // A cancel during the deploy stops the method before anything is executed or
               // started.
               if (_cancelled) {
                  errOccured = 1;
               }

               if (errOccured == 0) {
                  settings.setRemoteDeployAction(RemoteDeployAction.EXEC_NEW);
                  DeployToDBTask task2 = new DeployToDBTask(settings,
                     _dbInfo.getDatabase().getConnection(), null);
                  task2.addStatusListener(this);
                  setCurTask(task2);
                  task2.run();
                  setCurTask(null);

                  try {
                     task2.getResult();
                  } catch (Exception e) {
                     publishException(TestWorkerOutputType.GENERAL_OUTPUT, e);
                     errOccured = 1;
                  }
               }

               if (errOccured == 0) {
                  try {
                     proc = Fortify.checkedExec(startCmd);
                     proc.waitFor();
                  } catch (IOException e) {
                     reportFailedExecution(_curOutType, e, startCmd);
                     errOccured = 1;
                  } catch (InterruptedException e) {
                     reportFailedExecution(_curOutType, e, startCmd);
                     errOccured = 1;
                  }
                  // A non-zero exit from dbspawn counts as a failed start. proc.exitValue() is
                  // reached only while errOccured is still 0, because || stops at its first true
                  // operand.
                  if ((errOccured == 1) || (proc.exitValue() != 0)) {
                     publish(new TestWorkerOutput(_curOutType,
                        Support.getString("TESTWINDOW_DLG_REMOTE_DB_NOT_STARTED")));
                     errOccured = 1;
                  } else {
                     publish(new TestWorkerOutput(_curOutType,
                        Support.getString("TESTWINDOW_DLG_REMOTE_DB_STARTED")));
                  }
               }
            }
         }

         return (errOccured == 0);
      }

      /**
       * Registers the statement that doCancelAction should cancel, or clears it with null. Once
       * the job is cancelled it throws InterruptedException instead, which unwinds to the abort
       * message in doInBackground.
       */
      private synchronized void setCurStmt(Statement stmt) throws InterruptedException {
         if (_cancelled) {
            throw (new InterruptedException());
         }
         _curStatement = stmt;
      }

      /**
       * Same contract as setCurStmt, applied to deploy tasks.
       */
      private synchronized void setCurTask(SQLAnyBaseTask task) throws InterruptedException {
         if (_cancelled) {
            throw (new InterruptedException());
         }
         _curTask = task;
      }

      /**
       * Reads the whole script into a buffer sized from the file length and decodes it with the
       * platform default charset. The text is then sent as one prepared statement through
       * executeUpdate. File and SQL errors are published and give false. The stream and the
       * statement are closed on every path.
       */
      private boolean executeScript(Connection conn, String script) throws InterruptedException {
         File file = new File(script);
         FileInputStream fs = null;
         boolean success = true;
         PreparedStatement stmt = null;
         byte[] buffer = new byte[(int) file.length()];

         try {
            try {
               fs = new FileInputStream(script);
               fs.read(buffer);
            } catch (FileNotFoundException e) {
               publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
               success = false;
            } catch (IOException e) {
               publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
               success = false;
            }
            if (success) {
               try {
                  stmt = Fortify.checkedPrepareStatement(conn, new String(buffer));
                  setCurStmt(stmt);
                  stmt.executeUpdate();
                  setCurStmt(null);
               } catch (SQLException e) {
                  publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
                  success = false;
               }
            }
         } finally {
            try {
               if (fs != null) {
                  fs.close();
                  fs = null;
               }
            } catch (IOException e) {
            }
            try {
               if (stmt != null) {
                  stmt.close();
                  stmt = null;
               }
            } catch (SQLException e) {
            }
         }
         return (success);
      }

      /**
       * Runs the remote script first, on a new remote connection. The consolidated script then
       * runs on a new connection built from the project's connection info. Each runs only if its
       * path is set, and the consolidated one only when the remote script succeeded or was not
       * given. Each script that runs ends with a succeeded or failed line.
       */
      private boolean executeSetupScripts() throws InterruptedException {
         Connection conn = null;
         boolean success = true;

         _curOutType = TestWorkerOutputType.EXEC_OUTPUT;
         if (_remoteDBSetupScript != null) {
            publish(new TestWorkerOutput(
               _curOutType,
               MessageText.format(Support.getString("TESTWINDOW_DLG_EXEC_REMOTE_SCRIPT"),
               new Object[] { _remoteDBSetupScript })));
            conn = connectToRemote();
            if (conn != null) {
               success = executeScript(conn, _remoteDBSetupScript);
               try {
                  if (conn != null) {
                     conn.close();
                     conn = null;
                  }
               } catch (SQLException e) {
                  publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
               }
            } else {
               success = false;
            }
            if (success) {
               publish(new TestWorkerOutput(_curOutType,
                  Support.getString("TESTWINDOW_DLG_SCRIPT_SUCCEEDED")));
            } else {
               publish(new TestWorkerOutput(_curOutType,
                  Support.getString("TESTWINDOW_DLG_SCRIPT_FAILED")));
            }
         }

         if ((success == true) && (_conDBSetupScript != null)) {
            AbstractConnectionInfo conInfo = null;
            conn = null;
            publish(new TestWorkerOutput(
               _curOutType,
               MessageText.format(Support.getString("TESTWINDOW_DLG_EXEC_CONS_SCRIPT"),
               new Object[] { _conDBSetupScript })));
            try {
               conInfo = _dbInfo.getConnectionInfo();
               // Opens a separate connection instead of using the shared project connection, and
               // closes it in finally. An error while closing also counts as failure.
               conn = JDBCDrivers.connect(conInfo);
               success = executeScript(conn, _conDBSetupScript);
            } catch (SQLException e) {
               publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
               success = false;
            } catch (LogonException e) {
               publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
               success = false;
            } catch (ClassNotFoundException e) {
               publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
               success = false;
            } finally {
               try {
                  if (conn != null) {
                     conn.close();
                     conn = null;
                  }
               } catch (SQLException e) {
                  publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
                  success = false;
               }
            }
            if (success) {
               publish(new TestWorkerOutput(_curOutType,
                  Support.getString("TESTWINDOW_DLG_SCRIPT_SUCCEEDED")));
            } else {
               publish(new TestWorkerOutput(_curOutType,
                  Support.getString("TESTWINDOW_DLG_SCRIPT_FAILED")));
            }
         }
         return (success);
      }

      /**
       * Builds connection info of the remote's kind from getRemoteConnectStr and connects. On any
       * connect error the message is published and null is returned, which every caller treats as
       * failure.
       */
      private Connection connectToRemote() {
         Connection conn = null;
         AbstractConnectionInfo remInfo = null;

         if (_isULRemote) {
            remInfo = new UltraLiteConnectionInfo();
         } else {
            remInfo = new ASAConnectionInfo();
         }
         remInfo.mergeConnectionString(getRemoteConnectStr(_isULRemote));

         try {
            conn = JDBCDrivers.connect(remInfo);
         } catch (SQLException e) {
            publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
         } catch (LogonException e) {
            publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
         } catch (ClassNotFoundException e) {
            publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
         }
         return (conn);
      }

      /**
       * Syncs a UL remote with one SYNCHRONIZE PROFILE statement on a new remote connection; the
       * statement is registered for cancellation while it runs. Unlike synchronizeSQL, no log
       * records are collected afterwards.
       */
      private boolean synchronizeUL() throws InterruptedException {
         boolean success = true;
         Connection conn = null;
         Statement stmt = null;

         try {
            conn = connectToRemote();
            success = (conn != null);

            if (success) {
               try {
                  stmt = conn.createStatement();
                  setCurStmt(stmt);
                  Fortify.checkedExecuteUpdate(stmt, "SYNCHRONIZE PROFILE " + _syncProfileName);
                  setCurStmt(null);
               } catch (SQLException e) {
                  publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
                  success = false;
               }
            }
         } finally {
            try {
               if (stmt != null) {
                  stmt.close();
                  stmt = null;
               }
            } catch (SQLException e) {
               publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
            }
            try {
               if (conn != null) {
                  conn.close();
                  conn = null;
               }
            } catch (SQLException e) {
               publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
            }
         }
         return (success);
      }

      /**
       * Initial capacity of the client-log record list. It does not limit how many rows are read.
       */
      private static final int MAX_TABLE_SIZE = 150;

      /**
       * Reads the last sync's message rows from sp_get_last_synchronize_result in row order. Their
       * type text is matched case-insensitively to WARNING or ERROR, and any other type becomes
       * INFORMATION. The list reaches the client-log tab as a single CLIENT_LOG message, or not at
       * all if the query fails.
       */
      private void populateClientLog(Statement stmt) throws InterruptedException {
         ResultSet rset = null;
         ArrayList<LogFile.Record> list = new ArrayList<LogFile.Record>(MAX_TABLE_SIZE);

         try {
            setCurStmt(stmt);
            rset = stmt.executeQuery(
            "SELECT result_type, result_time, parm_message " +
            " FROM sp_get_last_synchronize_result() " +
               " WHERE parm_id = 0 AND " +
               " result_type in ( 'DBSC_EVENTTYPE_ERROR_MSG', " +
               " 'DBSC_EVENTTYPE_WARN_MSG', " +
               " 'DBSC_EVENTTYPE_INFO_MSG' ) " +
               " ORDER BY row_id " );
            setCurStmt(null);
            while (rset.next()) {
               LogFile.RecordType rcdType;
               String typeStr = rset.getString(1);

               if (typeStr.compareToIgnoreCase("DBSC_EVENTTYPE_WARN_MSG") == 0) {
                  rcdType = LogFile.RecordType.WARNING;
               } else if (typeStr.compareToIgnoreCase("DBSC_EVENTTYPE_ERROR_MSG") == 0) {
                  rcdType = LogFile.RecordType.ERROR;
               } else {
                  rcdType = LogFile.RecordType.INFORMATION;
               }

               list.add(new LogFile.Record(
                  rset.getTimestamp(2).getTime(), rcdType, rset.getString(3)));
            }
         } catch (SQLException e) {
            publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
            return;
         } finally {
            try {
               if (rset != null) {
                  rset.close();
                  rset = null;
               }
            } catch (SQLException e) {
               publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
            }
         }
         publish(new TestWorkerOutput(TestWorkerOutputType.CLIENT_LOG, list));
      }

      /**
       * Syncs an SA remote on a new connection. On failure the same statement is reused to fetch
       * the error and warning rows from sp_get_last_synchronize_result, and each message is
       * published. After either outcome the client log is collected from that statement. The
       * statement and connection are closed in finally.
       */
      private boolean synchronizeSQL() throws InterruptedException {
         boolean success = true;
         Connection conn = null;
         Statement stmt = null;
         ResultSet rset = null;

         try {
            conn = connectToRemote();
            success = (conn != null);

            if (success) {
               try {
                  stmt = conn.createStatement();
                  setCurStmt(stmt);
                  Fortify.checkedExecuteUpdate(stmt, "SYNCHRONIZE PROFILE " + _syncProfileName);
                  setCurStmt(null);
               } catch (SQLException e) {
                  int errCode = e.getErrorCode();
                  // An SQLException with error code -1374 is not echoed but still marks the sync
                  // as failed, so its details come only from the rows queried next.
                  if (errCode != -1374) {
                     publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
                  }
                  success = false;
               }

               if ((success == false) && (stmt != null)) {
                  try {
                     setCurStmt(stmt);
                     rset = stmt.executeQuery(
                        "SELECT result_type, parm_message " +
                           " FROM sp_get_last_synchronize_result() " +
                           " WHERE parm_id = 0 AND " +
                           " result_type in ( 'DBSC_EVENTTYPE_ERROR_MSG', 'DBSC_EVENTTYPE_WARN_MSG' )");
                     setCurStmt(null);
                     while (rset.next()) {
                        publish(new TestWorkerOutput(_curOutType, rset.getString(2)));
                     }
                  } catch (SQLException e) {
                     publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
                  }
               }
            }
            try {
               if (rset != null) {
                  rset.close();
                  rset = null;
               }
            } catch (SQLException e) {
               publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
            }
            if (stmt != null) {
               populateClientLog(stmt);
            }
         } finally {
            try {
               if (stmt != null) {
                  stmt.close();
                  stmt = null;
               }
            } catch (SQLException e) {
               publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
            }
            try {
               if (conn != null) {
                  conn.close();
                  conn = null;
               }
            } catch (SQLException e) {
               publish(new TestWorkerOutput(_curOutType, e.getLocalizedMessage()));
            }
         }
         return (success);
      }

      /**
       * Timestamp text for the sync started and completed lines, in yyyy-MM-dd HH:mm:ss form and
       * the default time zone.
       */
      private String getCurDate() {
         Date today = new Date();
         DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         return (df.format(today));
      }

      /**
       * Probes host:port with a TCP connect that waits at most 100 ms; a completed connect means
       * something is listening. localhost is mapped to the loopback address.
       * java.net.useSystemProxies is set to false for the connect and to true afterwards.
       */
      private boolean isMLRunning(String host, int port) {
         boolean running = true;
         Socket socket = null;

         try {
            socket = new Socket();
            InetSocketAddress sAddr;

            if (host.compareToIgnoreCase("localhost") == 0) {
               sAddr = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
            } else {
               sAddr = new InetSocketAddress(host, port);
            }
            System.setProperty("java.net.useSystemProxies", "false");
            socket.connect(sAddr, 100);
         } catch (IOException e) {
            running = false;
         } finally {
            System.setProperty("java.net.useSystemProxies", "true");
         }
         if (socket != null) {
            try {
               socket.close();
               socket = null;
            } catch (IOException e) {
            }
         }
         return (running);
      }

      /**
       * Runs one sync: find mlsrv17, build its command line, start it unless it is already
       * running, wait for its port, then synchronize the remote and report the result. A missing
       * executable, a missing consolidated connection or a missing DSN ends the method before any
       * server starts, and no SYNC_DONE message is published.
       */
      private void synchronize() throws InterruptedException {
         // Start wait limit and poll pause, in milliseconds. mlHost and mlPort are where the
         // server is probed; they are taken from the configured command line when one is set.
         final int ML_START_TIMEOUT = 20 * 1000;
         final int PORT_PING_INTERVAL = 100;
         int mlPort = 2439;
         String mlHost = "localhost";

         _curOutType = TestWorkerOutputType.SYNC_OUTPUT;
         File mlsrv17 = FileLocator.findSAExecutable("mlsrv17");
         if (mlsrv17 == null) {
            publish(new TestWorkerOutput(
               _curOutType,
               MessageText.format(Support.getString("TESTWINDOW_DLG_ERR_EXE_NOT_FOUND"),
                  new Object[] { "mlsrv17" })));
            return;
         }
         String consParms = null;
         DatabaseBO consBO = getProjectBO().getConsolidatedDatabaseSetBO().getDatabaseBO(_dbInfo);
         if (consBO != null) {
            AbstractConnectionInfo fullConn = consBO.getFullConnectionInfo();
            if (fullConn != null) {
               consParms = fullConn.getConnectionString();
            } else {
               consParms = _dbInfo.getConnectionInfo().getConnectionString();
            }
         }
         if (consParms == null) {
            publish(new TestWorkerOutput(_curOutType, Support.getString("TESTWINDOW_DLG_ERR_NO_CONS_DB_CONNECTION")));
            return;
         }
         // Default server command line, used when no configured command line is set. It names the
         // consolidated connection string, a TCP/IP port of _mlPort, the server name and the log
         // file in the test directory.
         String[] startCmd = new String[] {
             mlsrv17.getAbsolutePath(), "-q", "-c", consParms,
             "-x", "tcpip(port=" + _mlPort + ")", "-zs",
             _mlServerName, "-vcehinpqrstu", "-ot",
             _mlLog.toString() };

         if (_curSettings.getMlCmdLine() != null) {
            MobilinkCmdLineBO mlBO = TestWindowConfigDlg.getCurMLCmdLineBO(
               getProjectBO(), _curSettings.getMlCmdLine());
            Project.MLCmdLineInfo cmdLine = mlBO.getCmdLineInfo();

            // Use the configured command line, but with the test log file and server name
            Project.MLCmdLineInfo info = new Project.MLCmdLineInfo(cmdLine);
            info.removeOption(Project.MLCmdLineInfo.MLOptions.LOG_FILE);
            info.removeOption(Project.MLCmdLineInfo.MLOptions.TRUNCATE_LOGFILE);
            info.addOption(Project.MLCmdLineInfo.MLOptions.TRUNCATE_LOGFILE, _mlLog.toString());
            info.removeOption(Project.MLCmdLineInfo.MLOptions.SERVER_NAME);
            info.addOption(Project.MLCmdLineInfo.MLOptions.SERVER_NAME, _mlServerName);
            info.addOption(Project.MLCmdLineInfo.MLOptions.RUN_MINIMIZED, true);
            Project.MLProtocolSpec[] specs = (Project.MLProtocolSpec[]) info.getOption(
               Project.MLCmdLineInfo.MLOptions.REMOTE_NETWORK_PROTOCOL);
            // The first protocol spec decides where the start is probed. A spec with host h and
            // port 2440 makes mlHost h and mlPort 2440; values the spec leaves unset keep
            // localhost and 2439.
            if ((specs != null) && (specs.length > 0)) {
               Object value = specs[0].getOption(Project.MLProtocolOption.HOST);
               if (value != null) {
                  mlHost = (String) value;
               }
               value = specs[0].getOption(Project.MLProtocolOption.PORT);
               if (value != null) {
                  mlPort = Integer.valueOf((String) value);
               }
            }
            String buildArg = info.getCmdLine();
            // The command line rebuilt from the copied options is split back into arguments, with
            // the server executable first.
            startCmd = cmdLineToArray(mlsrv17.getAbsolutePath(), buildArg);
         }
         AbstractConnectionInfo conn = _dbInfo.getConnectionInfo();
         // A consolidated database described by ASAConnectionInfo must have a DSN, or the sync is
         // aborted before any server starts.
         if (conn instanceof ASAConnectionInfo) {
            ASAConnectionInfo aconn = (ASAConnectionInfo) conn;
            if (aconn.dsn == null) {
               publish(new TestWorkerOutput(_curOutType, Support.getString("TESTWINDOW_DLG_NO_DSN_FOR_CONS_DB")));
               publish(new TestWorkerOutput(_curOutType, Support.getString("TESTWINDOW_DLG_SYNC_ABORTED")));
               return;
            }
         }

         boolean errOccured = false;
         boolean mlrunning = false;
         // exitValue throws IllegalThreadStateException while the process is alive. A server
         // started by an earlier sync in this window is therefore reused.
         if (_mobilinkProc != null) {
            try {
               _mobilinkProc.exitValue();
            } catch (IllegalThreadStateException e) {
               mlrunning = true;
            }
         }

         if (mlrunning == true) {
            publish(new TestWorkerOutput(_curOutType, Support.getString("TESTWINDOW_DLG_ML_ALREADY_RUNNING")));
         } else if (errOccured == false) {
            // Otherwise, anything already answering on the port means another listener holds it,
            // and no server is started.
            if (isMLRunning(mlHost, mlPort) == true) {
               publish(new TestWorkerOutput(_curOutType,
                  MessageText.format(Support.getString("TESTWINDOW_DLG_ML_PORT_IN_USE"),
                  new Object[] { _mlPort })));
               errOccured = true;
            } else {
               try {
                  publish(new TestWorkerOutput(_curOutType, Support.getString("TESTWINDOW_DLG_STARTING_ML")));
                  _mobilinkProc = Fortify.checkedExec(startCmd);
               } catch (IOException e) {
                  reportFailedExecution(_curOutType, e, startCmd);
                  errOccured = true;
                  _mobilinkProc = null;
               }
            }
         }
         // Polls the port every 100 ms. If the started process has already exited, startTime is
         // set to 0, which makes the elapsed value the current epoch time, far above 20000 ms; the
         // wait then ends at once with the not-started message. Otherwise the wait gives up once
         // 20000 ms of wall time have passed, so the number of polls depends on how quickly each
         // connect fails.
         if (errOccured == false) {
            long startTime = System.currentTimeMillis();
            while (isMLRunning(mlHost, mlPort) == false) {
               try {
                  _mobilinkProc.exitValue();
                  startTime = 0;
               } catch (IllegalThreadStateException e) {
               }
               long curTime = System.currentTimeMillis() - startTime;

               if (curTime > ML_START_TIMEOUT) {
                  publish(new TestWorkerOutput(_curOutType, Support.getString("TESTWINDOW_DLG_ML_NOT_STARTED")));
                  errOccured = true;
                  break;
               } else {
                  Thread.sleep(PORT_PING_INTERVAL);
               }
            }
         }
         if (errOccured == false) {
            publish(new TestWorkerOutput(_curOutType,
               MessageText.format(Support.getString("TESTWINDOW_DLG_SYNC_STARTED"),
               new Object[] { getCurDate() })));
            // The started and completed lines bracket the sync whatever its outcome. The SYNC_DONE
            // tag published after them sets the status tab icon.
            if (_isULRemote) {
               errOccured = !synchronizeUL();
            } else {
               errOccured = !synchronizeSQL();
            }
            publish(new TestWorkerOutput(_curOutType,
               MessageText.format(Support.getString("TESTWINDOW_DLG_SYNC_COMPLETED"),
               new Object[] { getCurDate() })));
         }
         if (errOccured == true) {
            publish(new TestWorkerOutput(_curOutType, Support.getString("TESTWINDOW_DLG_SYNC_FAILED")));
            publish(new TestWorkerOutput(TestWorkerOutputType.SYNC_DONE_FAILED));
         } else {
            publish(new TestWorkerOutput(_curOutType, Support.getString("TESTWINDOW_DLG_SYNC_SUCCEEDED")));
            publish(new TestWorkerOutput(TestWorkerOutputType.SYNC_DONE_OK));
         }
      }

      /**
       * Stops the remote before a reset: ulstop for a UL remote, or dbstop with the remote
       * connection string for an SA remote. Failures are only reported, and doInBackground goes on
       * to redeploy the remote either way.
       */
      private void delRemote() {
         _curOutType = TestWorkerOutputType.REMOTE_DEL_OUTPUT;
         if (_isULRemote) {
            try {
               File exe = FileLocator.findSAExecutable("ulstop");
               if (exe != null) {
                  Process p = Fortify.checkedExec(
                     new String[] { exe.getAbsolutePath() });
                  p.waitFor();
               } else {
                  publish(new TestWorkerOutput(
                     _curOutType,
                     MessageText.format(Support.getString("TESTWINDOW_DLG_ERR_EXE_NOT_FOUND"),
                        new Object[] { "ulstop" })));
               }
            } catch (IOException e) {
               publish(new TestWorkerOutput(_curOutType, Support.getString("TESTWINDOW_DLG_ERRM_COULD_NOT_SHUTDOWN_REMOTE_DB")));
            } catch (InterruptedException e) {
               publish(new TestWorkerOutput(_curOutType, Support.getString("TESTWINDOW_DLG_ERRM_COULD_NOT_SHUTDOWN_REMOTE_DB")));
            }
         } else {
            try {
               File exe = FileLocator.findSAExecutable("dbstop");
               if (exe != null) {
                  Process p = Fortify.checkedExec(
                     new String[] { exe.getAbsolutePath(), "-c", getRemoteConnectStr(false), "-y" });
                  p.waitFor();
               } else {
                  publish(new TestWorkerOutput(
                     _curOutType,
                     MessageText.format(Support.getString("TESTWINDOW_DLG_ERR_EXE_NOT_FOUND"),
                     new Object[] { "dbstop" })));
               }
            } catch (IOException e) {
               publish(new TestWorkerOutput(_curOutType, Support.getString("TESTWINDOW_DLG_ERRM_COULD_NOT_SHUTDOWN_REMOTE_DB")));
            } catch (InterruptedException e) {
               publish(new TestWorkerOutput(_curOutType, Support.getString("TESTWINDOW_DLG_ERRM_COULD_NOT_SHUTDOWN_REMOTE_DB")));
            }
         }
      }

      /**
       * Lists the options in use. The defaults are recognised by identity with _defaultSettings,
       * so custom settings with the same content still print each of their non-null fields.
       */
      private void reportTestOptions() {
         if (_curSettings == _defaultSettings) {
            publish(new TestWorkerOutput(
               TestWorkerOutputType.GENERAL_OUTPUT,
               Support.getString("TESTWINDOW_DLG_USING_DEFAULT_OPTS")));
         } else {
            publish(new TestWorkerOutput(
               TestWorkerOutputType.GENERAL_OUTPUT,
               Support.getString("TESTWINDOW_DLG_USING_CUSTOM_OPTS")));
            String field = _curSettings.getMlUserId();
            if (field != null) {
               publish(new TestWorkerOutput(
                  TestWorkerOutputType.GENERAL_OUTPUT,
                  MessageText.format(Support.getString("TESTWINDOW_DLG_ML_USER"),
                     new Object[] { field })));
            }
            field = _curSettings.getMlPassword();
            if (field != null) {
               publish(new TestWorkerOutput(
                  TestWorkerOutputType.GENERAL_OUTPUT,
                  MessageText.format(Support.getString("TESTWINDOW_DLG_ML_PSWD"),
                     new Object[] { field })));
            }
            field = _curSettings.getAuthParms();
            if (field != null) {
               publish(new TestWorkerOutput(
                  TestWorkerOutputType.GENERAL_OUTPUT,
                  MessageText.format(Support.getString("TESTWINDOW_DLG_AUTH_PARM"),
                     new Object[] { field })));
            }
            field = _curSettings.getMlCmdLine();
            if (field != null) {
               publish(new TestWorkerOutput(
                  TestWorkerOutputType.GENERAL_OUTPUT,
                  MessageText.format(Support.getString("TESTWINDOW_DLG_ML_CMDLINE"),
                     new Object[] { field })));
            }
            field = TestWindowConfigDlg.streamTypeToStr(_curSettings.getRemoteStreamType());
            if (field != null) {
               publish(new TestWorkerOutput(
                  TestWorkerOutputType.GENERAL_OUTPUT,
                  MessageText.format(Support.getString("TESTWINDOW_DLG_REM_COMM_PROTOCOL"),
                     new Object[] { field })));
            }
            field = _curSettings.getRemoteCommParms();
            if (field != null) {
               publish(new TestWorkerOutput(
                  TestWorkerOutputType.GENERAL_OUTPUT,
                  MessageText.format(Support.getString("TESTWINDOW_DLG_REM_COMM_PARMS"),
                     new Object[] { field })));
            }
            field = TestWindowConfigDlg.syncTypeToString(_curSettings.getSyncType());
            if (field != null) {
               publish(new TestWorkerOutput(
                  TestWorkerOutputType.GENERAL_OUTPUT,
                  MessageText.format(Support.getString("TESTWINDOW_DLG_SYNC_TYPE"),
                     new Object[] { field })));
            }
         }
      }

      /**
       * Runs the task's own step first. For INIT_ENVIRONMENT and RESET_REMOTE it then rebuilds the
       * remote, and for INIT_ENVIRONMENT it also deploys the consolidated side. A cancel arrives
       * here as InterruptedException and is reported as aborted. TASK_ALL_DONE is published in
       * every case, so process can dismiss the busy dialog and restore the buttons.
       */
      @Override
      protected String doInBackground() throws Exception {
         try {
            switch (_task) {
            case RESET_REMOTE:
               delRemote();
               break;
            case INIT_ENVIRONMENT:
               break;
            case RUN_TEST:
               // A cancel that arrives before the step starts skips the sync and reports it as
               // aborted.
               if (_cancelled) {
                  publish(new TestWorkerOutput(
                     TestWorkerOutputType.SYNC_OUTPUT,
                     Support.getString("TESTWINDOW_DLG_SYNC_ABORTED")));
               } else {
                  synchronize();
               }
               break;
            case EXEC_SCRIPT:
               executeSetupScripts();
               break;
            }
            // Only environment setup and remote reset go on to (re)deploy the databases
            if ((_task == WorkerTask.INIT_ENVIRONMENT) || (_task == WorkerTask.RESET_REMOTE)) {
               if (_task == WorkerTask.INIT_ENVIRONMENT) {
                  boolean opSucceeded = false;
                  // The servers of an earlier setup are stopped first: where files in use can be
                  // deleted, the tries below never stop them, and the new remote could not start.
                  if (_testDir.listFiles().length > 0) {
                     stopExternalProcesses();
                  }
                  // Makes up to 10 delete passes; after each failed pass the servers are stopped
                  // again and the thread pauses 500 ms. An interrupt during a pause sets i to 10,
                  // which ends the loop. If the last pass still failed, one more pass reports each
                  // file that could not be deleted.
                  for (int i = 0; i < 10; i++) {
                     opSucceeded = delTestDirectory(false);
                     if (opSucceeded == false) {
                        stopExternalProcesses();
                        try {
                           Thread.sleep(500);
                        } catch (InterruptedException e) {
                           i = 10;
                        }
                     }
                  }
                  if (opSucceeded == false) {
                     delTestDirectory(true);
                  }
               }
               boolean success;
               DatabaseBO dbBO = getProjectBO().getConsolidatedDatabaseSetBO().getDatabaseBO(_dbInfo);
               if (dbBO != null) {
                  dbBO.getDatabase();
               }
               reportTestOptions();
               if (_isULRemote) {
                  success = prepareRemoteUL();
               } else {
                  success = prepareRemoteDB();
               }
               // A reset reports through REMOTE_DONE_OK either way, with the message text carrying
               // the outcome. The consolidated database is left unchanged.
               if (_task == WorkerTask.RESET_REMOTE) {
                  if (success) {
                     publish(new TestWorkerOutput(TestWorkerOutputType.REMOTE_DONE_OK,
                        Support.getString("TESTWINDOW_DLG_REMOTE_DB_RESET")));
                  } else {
                     publish(new TestWorkerOutput(TestWorkerOutputType.REMOTE_DONE_OK,
                        Support.getString("TESTWINDOW_DLG_ERR_RESETTING_REMOTE_DB")));
                  }
               } else {
                  PrepareStatus status;
                  try {
                     // Any exception from the consolidated deployment, including a cancel, counts
                     // as FAILED here instead of reaching the outer abort handler.
                     status = prepareConsolidatedDB();
                  } catch (Exception e) {
                     status = PrepareStatus.FAILED;
                  }
                  switch (status) {
                  case OK:
                     publish(new TestWorkerOutput(TestWorkerOutputType.REMOTE_DONE_OK,
                        Support.getString("TESTWINDOW_DLG_TEST_ENV_READY")));
                     success = true;
                     break;
                  case FAILED:
                     publish(new TestWorkerOutput(TestWorkerOutputType.REMOTE_DONE_FAILED,
                        Support.getString("TESTWINDOW_DLG_TEST_ENV_SETUP_ERR")));
                     success = false;
                     break;
                  case CANCELLED:
                     publish(new TestWorkerOutput(TestWorkerOutputType.REMOTE_DONE_CANCELLED));
                     success = false;
                     break;
                  }
               }
            }
         } catch (InterruptedException e) {
            publish(new TestWorkerOutput(TestWorkerOutputType.GENERAL_OUTPUT,
               Support.getString("TESTWINDOW_DLG_OPERATION_ABORTED")));
         } finally {
            publish(new TestWorkerOutput(TestWorkerOutputType.TASK_ALL_DONE, ""));
         }

         // Set after the finally block, so it stays false when an exception escapes. cancelAction
         // reads it to decide whether cancelling a reset must also close the window.
         _taskComplete = true;
         return (null);
      }

      /**
       * Applies the published messages in order. Text tags add status lines. REMOTE_DONE_* replace
       * the "preparing" line and then enable the remote data view, close the window, or remove the
       * data and log tabs after an error. SYNC_DONE_* set the status tab icon, CLIENT_LOG fills
       * the client-log tab, and TASK_ALL_DONE dismisses the busy dialog and returns to READY. The
       * list scrolls to its last line after each batch.
       */
      @Override
      protected void process(List<TestWorkerOutput> list) {
         for (TestWorkerOutput orig : list) {
            TestWorkerOutputType type = orig.getType();
            switch (type) {
            case REMOTE_START:
               _remoteSetupOutput = new ArrayList<String>(20);
               break;
            case REMOTE_OUTPUT:
               _statusListModel.addElement(orig.getMsg());
               break;
            case REMOTE_DONE_OK:
               if (_shuttingDown == false) {
                  _statusListModel.removeElement(
                     Support.getString("TESTWINDOW_DLG_PREP_TEST_ENV"));
                  _statusListModel.addElement(orig.getMsg());
                  if (_cancelled == false) {
                     _dataViewerPanel.setRemoteDatabase(getRemoteConnectStr(_isULRemote));
                  }
                  _remoteHasSynced = false;
                  if (_remoteSetupOutput != null) {
                     _remoteSetupOutput.clear();
                  }
               }
               break;
            case REMOTE_DONE_CANCELLED:
               // Declining the conflict report closes the whole window. _closingWindow stops the
               // later TASK_ALL_DONE from re-enabling controls.
               _closingWindow = true;
               dismissBusyDlg();
               _parent.dispose();
               break;
            case REMOTE_DONE_FAILED:
               if (_shuttingDown == false) {
                  _statusListModel.removeElement(Support.getString("TESTWINDOW_DLG_PREP_TEST_ENV"));
                  _statusListModel.addElement(orig.getMsg());
                  if (_cancelled == false) {
                     dismissBusyDlg();
                     JOptionPane.showMessageDialog(_parent,
                        Support.getString("TESTWINDOW_DLG_ERRM_TEST_PREP_FAILED_WIN_DISABLED"),
                        _caption, JOptionPane.ERROR_MESSAGE);
                     // After a failed setup the window stays open only to show the status list.
                     // The other tabs are removed, and _closingWindow keeps the buttons disabled.
                     _closingWindow = true;
                     _tabPane.remove(_dataViewerPanel);
                     _tabPane.remove(_clientLogPanel);
                     _tabPane.remove(_serverLogPanel);
                  }
               }
               break;
            case SYNC_DONE_FAILED:
               _statusTabLabel.setIcon(_errStatusIcon);
               break;
            case SYNC_DONE_OK:
               _statusTabLabel.setIcon(_okStatusIcon);
               break;
            case CLIENT_LOG:
               _clientLogPanel.showLogFile(orig.getList());
               break;
            case TASK_ALL_DONE:
               dismissBusyDlg();
               if ((_shuttingDown == false) && (_closingWindow == false)) {
                  setTestState(TestState.READY);
                  _syncButton.setEnabled(true);

                  // The data view is pointed at the remote again only after a setup or reset that
                  // was not cancelled.
                  if ((_cancelled == false)
                     && ((_task == WorkerTask.INIT_ENVIRONMENT) || (_task == WorkerTask.RESET_REMOTE))) {
                     _dataViewerPanel.setRemoteDatabase(getRemoteConnectStr(_isULRemote));
                  }
               }
               break;
            case REMOTE_DEL_OUTPUT:
            default:
               _statusListModel.addElement(orig.getMsg());
            }
         }
         _statusList.ensureIndexIsVisible(_statusListModel.getSize() - 1);
      }

      /**
       * Status-listener callback for nested deploy tasks. Their messages are indented by four
       * spaces and tagged with the current output type, so they appear under the step that started
       * the task.
       */
      public void addMessage(String msg) {
         publish(new TestWorkerOutput(_curOutType, "    " + msg));
      }

      /**
       * Progress and status from nested tasks are ignored; only addMessage output reaches the
       * window.
       */
      public void setProgress(double value) {
      }

      public void setStatus(String status) {
      }

      /**
       * _taskComplete is set when doInBackground returns normally. _cancelled is written only in
       * doCancelAction, under the worker's lock. _shuttingDown and _closingWindow make process
       * leave the window alone once it is being disposed.
       */
      private boolean _taskComplete = false;
      private WorkerTask _task;
      private Project.DatabaseInfo _dbInfo;
      private ArrayList<String> _remoteSetupOutput;
      private TestWorkerOutputType _curOutType;
      private String _conDBSetupScript;
      private String _remoteDBSetupScript;
      private Statement _curStatement = null;
      private SQLAnyBaseTask _curTask = null;
      private boolean _cancelled = false;
      private boolean _shuttingDown = false;
      private boolean _closingWindow = false;
   }

   /**
    * Moves the selected text to the front of the combo list. The text is inserted at index 0, the
    * first later equal entry is removed, and the list is cut to MRU_LEN. With [a, b, c, d] and c
    * selected, [c, a, b, c, d] becomes [c, a, b, d]. With e selected, [e, a, b, c, d] loses d. A
    * selected item is required.
    */
   private void updateMRUList(SybComboBox<String> combo) {
      String curItem = (String) combo.getSelectedItem();
      DefaultComboBoxModel model = (DefaultComboBoxModel) combo.getModel();
      model.insertElementAt(curItem, 0);
      for (int i = 1; i < model.getSize(); i++) {
         if (curItem.compareTo((String) model.getElementAt(i)) == 0) {
            model.removeElementAt(i);
            break;
         }
      }

      if (model.getSize() > MRU_LEN) {
         model.removeElementAt(MRU_LEN);
      }
   }

   /**
    * Writes slots 0..MRU_LEN-1 under baseKey plus the index. A slot whose combo item is null is
    * written as null.
    */
   private void saveMRUList(SybComboBox combo, String baseKey) {
      String key;
      String item;
      for (int i = 0; i < MRU_LEN; i++) {
         key = baseKey + i;
         Object modelItem = combo.getItemAt(i);
         item = modelItem != null ? modelItem.toString() : null;
         Support.getProfile().writeString(key, item);
      }
   }

   /**
    * Reads the same slots back in index order and skips the missing ones, so the saved order is
    * kept.
    */
   private void loadMRUList(SybComboBox<String> combo, String baseKey) {
      String key;
      String item;

      for (int i = 0; i < MRU_LEN; i++) {
         key = baseKey + i;
         item = Support.getProfile().readString(key);
         if (item != null) {
            combo.addItem(item);
         }
      }
   }

   /**
    * Tries to delete every entry of the test directory and keeps going past failures. With
    * reportErrors set, each file that could not be deleted is added to the status list. Returns
    * true only if every deletion succeeded.
    */
   private boolean delTestDirectory(boolean reportErrors) {
      boolean success = true;
      File[] list = _testDir.listFiles();
      for (File f : list) {
         if (f.delete() == false) {
            if (reportErrors) {
               _statusListModel.addElement(
                  MessageText.format(Support.getString("TESTWINDOW_DLG_COULD_NOT_DEL_FILE"),
                     new Object[] { f.toString() }));
            }
            success = false;
         }
      }
      return (success);
   }

   private Object[] getConDBList() {
      return (_project.getDatabases());
   }

   /**
    * True when the remote's stream type is among the protocols of the given server command line. A
    * command line with no protocol option accepts only TCPIP.
    */
   private boolean protocolIsSupported(Project.MLCmdLineInfo info, TestSettings settings) {
      Project.MLProtocolSpec[] list = (Project.MLProtocolSpec[]) info.getOption(
         Project.MLCmdLineInfo.MLOptions.REMOTE_NETWORK_PROTOCOL);
      if (list == null) {
         return (settings.getRemoteStreamType() == StreamType.TCPIP);
      } else {
         Project.MLProtocolType sType = TestWindowConfigDlg.streamTypeToMLProtocolType(
            settings.getRemoteStreamType());
         for (Project.MLProtocolSpec spec : list) {
            if (spec.getProtocolType() == sType) {
               return (true);
            }
         }
      }
      return (false);
   }

   /**
    * Checks saved settings that name a server command line against the project. If that command
    * line is gone, belongs to another consolidated database, or lacks the remote's protocol, the
    * user is warned. The settings then fall back to no command line with the default TCPIP
    * parameters. If only the protocol options differ from the last ones seen, the user is warned
    * and the new options are stored. Every change is saved back on the sync model.
    */
   private void validateTestSettings() {
      if (_curSettings.getMlCmdLine() != null) {
         MobilinkCmdLineBO mlcl = TestWindowConfigDlg.getCurMLCmdLineBO(
            getProjectBO(), _curSettings.getMlCmdLine());
         if (mlcl == null) {
            SybOptionPane.showMessageDialog(Support.getViewerFrame(),
               MessageText.format(
                  Support.getString("TESTWINDOW_DLG_WARN_CMDLINE_DELETED"),
                  new Object[] { _curSettings.getMlCmdLine() }));
            _curSettings.setMlCmdLine(null);
            _curSettings.setRemoteCommParms(DEFAULT_REMOTE_COM_PARMS);
            _curSettings.setRemoteStreamType(DEFAULT_REMOTE_STREAM_TYPE);
            _syncModel.addTestSettings(_curSettings);
         } else {
            Project.MLCmdLineInfo info = mlcl.getCmdLineInfo();
            if (info.getConsDB().getName().equals(_consDB.getName()) == false) {
               SybOptionPane.showMessageDialog(Support.getViewerFrame(),
                  MessageText.format(
                     Support.getString("TESTWINDOW_DLG_WARN_CMDLINE_DB_CHANGED"),
                     new Object[] { _curSettings.getMlCmdLine() }));
               _curSettings.setMlCmdLine(null);
               _curSettings.setRemoteCommParms(DEFAULT_REMOTE_COM_PARMS);
               _curSettings.setRemoteStreamType(DEFAULT_REMOTE_STREAM_TYPE);
               _syncModel.addTestSettings(_curSettings);
            } else if (protocolIsSupported(info, _curSettings) == false) {
               SybOptionPane.showMessageDialog(Support.getViewerFrame(),
                  MessageText.format(
                     Support.getString("TESTWINDOW_DLG_WARN_PROTOCOL_NOT_SUPPORTED"),
                     new Object[] { _curSettings.getMlCmdLine(),
                     TestWindowConfigDlg.streamTypeToStr(_curSettings.getRemoteStreamType()) }));
               _curSettings.setMlCmdLine(null);
               _curSettings.setRemoteCommParms(DEFAULT_REMOTE_COM_PARMS);
               _curSettings.setRemoteStreamType(DEFAULT_REMOTE_STREAM_TYPE);
               _syncModel.addTestSettings(_curSettings);
            } else {
               String lastOptStr = _curSettings.getLastServerProtocolOpts();
               String protOpts = info.getStreamOptStr(
                  TestWindowConfigDlg.streamTypeToMLProtocolType(
                     _curSettings.getRemoteStreamType()));
               // Null-tolerant inequality: the values differ when exactly one is null, or when
               // both are set with different text.
               if ((lastOptStr != protOpts)
                  && ((lastOptStr == null) || (protOpts == null) || (lastOptStr.equals(protOpts) == false))) {
                  SybOptionPane.showMessageDialog(Support.getViewerFrame(),
                     MessageText.format(
                        Support.getString("TESTWINDOW_DLG_WARN_CMDLINE_COMM_CHANGED"),
                        new Object[] { _curSettings.getMlCmdLine() }));
                  _curSettings.setLastServerProtocolOpts(protOpts);
                  _syncModel.addTestSettings(_curSettings);
               }
            }
         }
      }
   }

   /**
    * Formats each mapping as its consolidated and remote full table names joined by " <-> ".
    */
   private String[] getTableMappings() {
      TableMapping[] mappings = _syncModel.getTableMappings();
      String[] strings = new String[mappings.length];
      for (int i = 0; i < mappings.length; i++) {
         strings[i] = mappings[i].getConsolidatedTable().getFullName() +
            " <-> " + mappings[i].getRemoteTable().getFullName();
      }
      return (strings);
   }

   /**
    * The order of steps matters. Settings are resolved and validated before any UI is built. The
    * remote names and password are fixed before getRemoteConnectStr can be called. The test
    * directory and file names are set before the INIT_ENVIRONMENT worker is handed to the busy
    * dialog at the end.
    */
   public TestWindow(JDialog frame, Project project, SyncModelBO syncModelBO,
      boolean isULRemote, String caption, Project.DatabaseInfo consDB) {
      _parent = frame;
      _syncModelBO = syncModelBO;
      _syncModel = syncModelBO.getSyncModel();
      _project = project;
      _mobilinkProc = null;
      _dbsyncProc = null;
      _isULRemote = isULRemote;
      _caption = caption;
      _state = TestState.INITIALIZING;
      _tabPane = new SybTabbedPane();

      _consDB = consDB;
      // Settings saved for this consolidated database take precedence; otherwise the shared
      // defaults are used, which reportTestOptions recognises by identity.
      _curSettings = _syncModel.getTestSettings(_consDB.getName());
      if (_curSettings != null) {
         validateTestSettings();
      } else {
         _curSettings = _defaultSettings;
      }

      _remoteDBServerName = "SCJView_Mobilink_" + syncModelBO.getDisplayName() + "_test_remote_server";
      _remoteUID = "dba";
      // A fresh random remote password for each window. Every remote connection string built by
      // getRemoteConnectStr uses it.
      _remotePwd = UUID.randomUUID().toString();
      _syncProfileName = TestWindow.DEFAULT_PROFILE_NAME;
      _mlServerName = syncModelBO.getDisplayName() + "_Test";
      _mlPort = 2439;
      _parent.addWindowListener(this);
      setLayout(new GridBagLayout());
      add(createButtonPanel(), new GridBagConstraints(0, 1, 0, 1, 0.0, 0.0,
         GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 10, 5), 0, 0));
      _tabPane.addTab("", createStatusPanel(10));
      // The status tab's title is a label component rather than plain text, so process and
      // setTestState can change its icon.
      _statusTabLabel = new SybLabel(Support.getString("TESTWINDOW_DLG_TABP_STATUS"), null, JLabel.LEFT);
      _tabPane.setTabComponentAt(0, _statusTabLabel);
      _dataViewerPanel = new TestWindowDataViewerPanel(5, this);
      _tabPane.addTab(Support.getString("TESTWINDOW_DLG_TABP_VIEW_DATA"), _dataViewerPanel);
      // Icon size is the tab height minus 5, with a minimum of 16. A 24-pixel tab gives 19, and a
      // 20-pixel tab gives 15, which is raised to 16.
      int tabHeight = _tabPane.getUI().getTabBounds(_tabPane, 0).height;
      tabHeight -= 5;
      if (tabHeight < 16) {
         tabHeight = 16;
      }
      _errStatusIcon = ImageUtils.getErrorIcon(tabHeight);
      _okStatusIcon = ImageUtils.getOKIcon(tabHeight);
      add(_tabPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
         GridBagConstraints.LINE_START, GridBagConstraints.BOTH, _fullInset, 0, 0));
      // Only an SA remote gets a client-log tab. _clientLogPanel stays null for a UL remote, and
      // every use checks for that.
      if (isULRemote == false) {
         _clientLogPanel = new LogViewerPanel();
         _tabPane.addTab(Support.getString("TESTWINDOW_DLG_TABP_CLIENT_LOG"), _clientLogPanel);
      }
      _serverLogPanel = new LogViewerPanel();
      _tabPane.addTab(Support.getString("TESTWINDOW_DLG_TABP_MOBILINK_LOG"), _serverLogPanel);
      // The test directory sits next to the sync model file and is named from the display name: a
      // model shown as Sales in /work gives /work/Sales_Test_Dir.
      _testDir = new File(syncModelBO.getFileName());
      _testDir = new File(_testDir.getParentFile(), syncModelBO.getDisplayName() + TestWindow.TEST_DIR_SUFFIX);
      if (_testDir.exists() == false) {
         if (_testDir.mkdirs() == false) {
            JOptionPane.showMessageDialog(_parent,
               MessageText.format(
                  Support.getString("TESTWINDOW_DLG_ERRM_DIR_NOT_CREATED"),
                  new Object[] { _testDir.toString() }),
               _caption, JOptionPane.ERROR_MESSAGE);
            _parent.dispose();
         }
      }
      if (_isULRemote) {
         _remoteDBFileName = new File(_testDir, TestWindow.DEFAULT_UL_DB_NAME);
      } else {
         _remoteDBFileName = new File(_testDir, TestWindow.DEFAULT_SA_DB_NAME);
      }
      _mlLog = new File(_testDir, TestWindow.DEFAULT_ML_LOGNAME);
      _statusListModel.addElement(Support.getString("TESTWINDOW_DLG_PREP_TEST_ENV"));
      setTestState(TestState.INITIALIZING);
      _dataViewerPanel.setConsDatabase(consDB);
      TestWorker worker = new TestWorker(consDB, WorkerTask.INIT_ENVIRONMENT, null, null);
      new TestWindowBusyDlg(_caption,
         Support.getString("TESTWINDOW_PREPARING_TEST_ENV"),
         _parent, worker, true, 100);

   }

   /**
    * The menu order set here is independent of the ids the items carry.
    */
   JPanel createButtonPanel() {
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
      _syncButton = new SybButton(Support.getString("TESTWINDOW_DLG_BTTN_SYNC"));
      _syncButton.addActionListener(this);
      panel.add(_syncButton);
      panel.add(Box.createRigidArea(new Dimension(5, 0)));
      _actionsButton = new SybDropDownButton(Support.getString("TESTWINDOW_DLG_BTTN_ACTIONS"), null);
      _recreateRemoteItem = new DropDownButtonItem(Support.getString("TESTWINDOW_MENU_RESET"),
         DD_BUTTON_REMOTE_RESET);
      _runSQLItem = new DropDownButtonItem(Support.getString("TESTWINDOW_MENE_SETUP_DATABASES"),
         DD_BUTTON_RUN_SQL);
      _refreshDataItem = new DropDownButtonItem(Support.getString("TESTWINDOW_MENU_REFRESH_DATA_TAB"),
         DD_BUTTON_REFRESH_DATA);
      _remoteDBISQLItem = new DropDownButtonItem(
         Support.getString("TESTWINDOW_MENU_OPEN_ISQL_REMOTE"),
         DD_BUTTON_REMOTE_ISQL);
      _consDBISQLItem = new DropDownButtonItem(
         Support.getString("TESTWINDOW_MENU_OPEN_ISQL_CONSOLIDATED"),
         DD_BUTTON_CONS_ISQL);
      _configureItem = new DropDownButtonItem(Support.getString("TESTWINDOW_MENU_CONFIGURE"),
         DD_BUTTON_CONFIGURE);
      DropDownButtonItem[] items = {
         _recreateRemoteItem, _runSQLItem, _refreshDataItem,
         _configureItem, _remoteDBISQLItem, _consDBISQLItem };
      _actionsButton.setListData(items);
      _actionsButton.addActionListener(this);
      _actionsButton.addDropDownButtonListener(this);
      panel.add(_actionsButton);
      return (panel);
   }

   /**
    * Every worker message goes to this one list model. visibleRowCount only sets the preferred
    * height.
    */
   JPanel createStatusPanel(int visibleRowCount) {
      JPanel panel = new JPanel(new GridBagLayout());

      _statusListModel = new DefaultListModel<String>();
      _statusList = new JList<String>(_statusListModel);
      _statusList.setVisibleRowCount(visibleRowCount);
      panel.add(new JScrollPane(_statusList), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START,
         GridBagConstraints.BOTH, _fullInset, 0, 0));
      return (panel);
   }

   String getCaption() {
      return (_caption);
   }

   /**
    * _remoteHasSynced tells setTestState(READY) to load the server log once the sync finishes. The
    * status list is cleared so that it shows only this run.
    */
   private void performTest() {
      _remoteHasSynced = true;
      setTestState(TestState.SYNC_IN_PROGRESS);

      _statusListModel.clear();
      TestWorker worker = new TestWorker(_consDB, WorkerTask.RUN_TEST, null, null);
      new TestWindowBusyDlg(_caption,
         Support.getString("TESTWINDOW_EXECUTING_SYNC"),
         _parent, worker, true, 100);
   }

   /**
    * Stops the test servers by name: mlstop for the sync server, then dbstop with the remote
    * connection string or ulstop for the remote. Errors are shown in a dialog. A missing tool, or
    * a failure to stop the remote, returns false at once. A failure to stop the sync server is
    * recorded, and the remote is still stopped.
    */
   private boolean stopExternalProcesses() {
      boolean success = true;

      try {
         File exe = FileLocator.findSAExecutable("mlstop");
         if (exe != null) {
            Process p = Fortify.checkedExec(
               new String[] { exe.getAbsolutePath(), "-h", "-w", _mlServerName });
            p.waitFor();
         } else {
            SybOptionPane.showMessageDialog(null,
               MessageText.format(
                  Support.getString("TESTWINDOW_DLG_ERR_EXE_NOT_FOUND"),
                  new Object[] { "mlstop" }));
            return (false);
         }
      } catch (InterruptedException e) {
         SybOptionPane.showMessageDialog(null,
            MessageText.format(
               Support.getString("TESTWINDOW_DLG_ERRM_COULD_NOT_SHUTDOWN_ML"),
               new Object[] { e.getLocalizedMessage() }),
            _caption, JOptionPane.ERROR_MESSAGE);
         success = false;
      } catch (IOException e) {
         SybOptionPane.showMessageDialog(null,
            MessageText.format(
               Support.getString("TESTWINDOW_DLG_ERRM_COULD_NOT_SHUTDOWN_ML"),
               new Object[] { e.getLocalizedMessage() }),
            _caption, JOptionPane.ERROR_MESSAGE);
         success = false;
      }
      if (_isULRemote == false) {
         try {
            File exe = FileLocator.findSAExecutable("dbstop");
            if (exe != null) {
               Process p = Fortify.checkedExec(
                  new String[] { exe.getAbsolutePath(), "-c", getRemoteConnectStr(false), "-y" });
               p.waitFor();
            } else {
               SybOptionPane.showMessageDialog(null,
                  MessageText.format(
                     Support.getString("TESTWINDOW_DLG_ERR_EXE_NOT_FOUND"),
                     new Object[] { "dbstop" }));
               return (false);
            }
         } catch (IOException e) {
            SybOptionPane.showMessageDialog(null,
               MessageText.format(
                  Support.getString("TESTWINDOW_DLG_ERRM_COULD_NOT_SHUTDOWN_REMOTE_DB"),
                  new Object[] { e.getLocalizedMessage() }),
               _caption, JOptionPane.ERROR_MESSAGE);
            return (false);
         } catch (InterruptedException e) {
            SybOptionPane.showMessageDialog(null,
               MessageText.format(
                  Support.getString("TESTWINDOW_DLG_ERRM_COULD_NOT_SHUTDOWN_REMOTE_DB"),
                  new Object[] { e.getLocalizedMessage() }),
               _caption, JOptionPane.ERROR_MESSAGE);
            return (false);
         }
      } else {
         try {
            File exe = FileLocator.findSAExecutable("ulstop");
            if (exe != null) {
               Process p = Fortify.checkedExec(
                  new String[] { exe.getAbsolutePath() });
               p.waitFor();
            } else {
               SybOptionPane.showMessageDialog(null,
                  MessageText.format(
                     Support.getString("TESTWINDOW_DLG_ERR_EXE_NOT_FOUND"),
                     new Object[] { "ulstop" }));
               return (false);
            }
         } catch (IOException e) {
            SybOptionPane.showMessageDialog(null,
               MessageText.format(
                  Support.getString("TESTWINDOW_DLG_ERRM_COULD_NOT_SHUTDOWN_REMOTE_DB"),
                  new Object[] { e.getLocalizedMessage() }),
               _caption, JOptionPane.ERROR_MESSAGE);
            return (false);
         } catch (InterruptedException e) {
            SybOptionPane.showMessageDialog(null,
               MessageText.format(
                  Support.getString("TESTWINDOW_DLG_ERRM_COULD_NOT_SHUTDOWN_REMOTE_DB"),
                  new Object[] { e.getLocalizedMessage() }),
               _caption, JOptionPane.ERROR_MESSAGE);
            return (false);
         }
      }
      return (success);
   }

   /**
    * Disables the window and hands a RESET_REMOTE worker to the busy dialog. The controls return
    * when TASK_ALL_DONE leads to READY.
    */
   private void resetRemoteDatabase() {
      setTestState(TestState.INITIALIZING);
      TestWorker worker = new TestWorker(_consDB, WorkerTask.RESET_REMOTE, null, null);
      new TestWindowBusyDlg(_caption,
         Support.getString("TESTWINDOW_RESETTING_REMOTE_DB"), _parent,
         worker, true, 100);
   }

   /**
    * Wraps a connection string in connection info of the remote's kind, as used to open the remote
    * ISQL window.
    */
   AbstractConnectionInfo getConnInfo(String connStr) {
      AbstractConnectionInfo connInfo;
      if (isULRemote()) {
         connInfo = new UltraLiteConnectionInfo();
      } else {
         connInfo = new ASAConnectionInfo();
      }
      connInfo.mergeConnectionString(connStr);
      return (connInfo);
   }

   @Override
   public void windowActivated(WindowEvent arg0) {
   }

   @Override
   public void windowClosing(WindowEvent arg0) {
   }

   /**
    * Runs the cleanup once, even if the event arrives more than once. It closes the ISQL frames
    * opened from here, releases the data and log panels, and then stops the test servers.
    */
   @Override
   public void windowClosed(WindowEvent arg0) {
      if (_windowWasClosed == false) {
         _windowWasClosed = true;
         if (_remoteISQL != null) {
            _remoteISQL.dispose();
         }
         if (_consISQL != null) {
            _consISQL.dispose();
         }

         _dataViewerPanel.destroy();

         if (_clientLogPanel != null) {
            _clientLogPanel.releaseResources();
         }
         _serverLogPanel.releaseResources();
         stopExternalProcesses();
      }
   }

   @Override
   public void windowDeactivated(WindowEvent arg0) {
   }

   @Override
   public void windowDeiconified(WindowEvent e) {
   }

   @Override
   public void windowIconified(WindowEvent e) {
   }

   @Override
   public void windowOpened(WindowEvent e) {
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      if (e.getSource() == _syncButton) {
         performTest();
      } else if (e.getSource() == _actionsButton) {
         _actionsButton.showDropDown();
      }
   }

   /**
    * Finds the window Support.openISQL created by comparing the frame lists before and after the
    * call, ignoring splash screens. Returns that single new frame. If no new frame or more than
    * one appeared it returns null, and the ISQL action then opens a new window the next time it is
    * used.
    */
   private Frame openISQL(Window ownerWindow, AbstractConnectionInfo connInfo,
      String url, boolean autocommit, byte whichISQL) {
      Frame isqlWindow = null;

      Frame[] oldFrames = Frame.getFrames();
      Support.openISQL(ownerWindow, connInfo, url, autocommit, whichISQL);
      Frame[] newframes = Frame.getFrames();

      for (int i = 0; i < newframes.length; i++) {
         if (((Object) newframes[i] instanceof SplashScreen)) {
            continue;
         }
         int j = 0;
         for (; j < oldFrames.length; j++) {
            if (oldFrames[j] == newframes[i]) {
               break;
            }
         }
         if (j >= oldFrames.length) {
            if (isqlWindow != null) {
               return (null);
            }
            isqlWindow = newframes[i];
         }
      }
      return (isqlWindow);
   }

   /**
    * Null-tolerant string equality: two nulls are equal, and one null against a value is not.
    */
   private static boolean stringEq(String s1, String s2) {
      if (s1 == s2) {
         return (true);
      } else if ((s1 == null) || (s2 == null)) {
         return (false);
      } else {
         return (s1.equals(s2));
      }
   }

   /**
    * A redeploy is needed when the user, password, auth parms, command line, stream type, comm
    * parms or sync type differ. The always-use flag is not compared, so changing only that flag
    * saves the settings without redeploying.
    */
   private boolean needToRedeploy(TestSettings s1, TestSettings s2) {
      if (s1 == s2) {
         return (false);
      } else if ((s1 == null) || (s2 == null)) {
         return (true);
      } else {
         return ((stringEq(s1.getMlUserId(), s2.getMlUserId()) == false) ||
            (stringEq(s1.getMlPassword(), s2.getMlPassword()) == false) ||
            (stringEq(s1.getAuthParms(), s2.getAuthParms()) == false) ||
            (stringEq(s1.getMlCmdLine(), s2.getMlCmdLine()) == false) ||
            (s1.getRemoteStreamType() != s2.getRemoteStreamType()) ||
            (stringEq(s1.getRemoteCommParms(), s2.getRemoteCommParms()) == false) ||
            (s1.getSyncType() != s2.getSyncType()));
      }
   }

   /**
    * Maps the clicked entry to its id and runs the matching action.
    */
   @Override
   public void dropDownItemClicked(DropDownButtonEvent e) {
      int index;

      if (e.getSource() == _actionsButton) {
         index = ((DropDownButtonItem) _actionsButton.getItem(e.getIndex())).getID();
         switch (index) {
         case DD_BUTTON_REFRESH_DATA:
            _dataViewerPanel.refreshData();
            break;
         case DD_BUTTON_CONFIGURE:
            TestWindowConfigDlg dlg = new TestWindowConfigDlg(_parent,
               getProjectBO(), _consDB, _curSettings, _defaultSettings);
            // Changed settings that affect deployment need confirmation, and then a new
            // INIT_ENVIRONMENT worker rebuilds the environment; declining keeps the old settings.
            // Afterwards, the settings in force are saved for this consolidated database only if
            // marked always-use; otherwise any saved ones are cleared.
            if (dlg.showDialog()) {
               TestSettings newTs = dlg.getSettings();
               if (needToRedeploy(newTs, _curSettings)) {
                  if (SybOptionPane.showConfirmDialog(_parent,
                     Support.getString("TESTWINDOW_DLG_WARN_SYNC_MODEL_REDEPLOY"),
                     Support.getString("TESTWINCONFIG_DLG_WINT_TEST_WIN_CONFIG"),
                     SybOptionPane.OK_CANCEL_OPTION, SybOptionPane.WARNING_MESSAGE)
                     == SybOptionPane.OK_OPTION) {
                     setTestState(TestState.INITIALIZING);
                     _dataViewerPanel.setConsDatabase(_consDB);
                     _curSettings = newTs;
                     TestWorker worker = new TestWorker(_consDB,
                        WorkerTask.INIT_ENVIRONMENT, null, null);
                     new TestWindowBusyDlg(_caption,
                        Support.getString("TESTWINDOW_PREPARING_TEST_ENV"), _parent,
                        worker, true, 100);
                  }
               } else {
                  _curSettings = newTs;
               }
               if (_curSettings.getAlwaysUseThese()) {
                  _syncModel.addTestSettings(_curSettings);
               } else {
                  _syncModel.clearTestSettings(_consDB.getName());
               }
            }
            break;
         case DD_BUTTON_CONS_ISQL:
            // If an ISQL window for this database is already showing, it is brought to the front
            // instead of opening another.
            if ((_consISQL != null) && (_consISQL.isShowing())) {
               _consISQL.toFront();
            } else {
               AbstractConnectionInfo connInfo = _consDB.getConnectionInfo();
               _consISQL = openISQL(getFrameWindow(), connInfo, null, false,
                  Support.getConnectionInfoType(connInfo));
            }
            break;
         case DD_BUTTON_REMOTE_ISQL:
            if ((_remoteISQL != null) && (_remoteISQL.isShowing())) {
               _remoteISQL.toFront();
            } else {
               AbstractConnectionInfo connInfo = getConnInfo(getRemoteConnectStr(_isULRemote));
               _remoteISQL = openISQL(getFrameWindow(), connInfo, null, false,
                  Support.getConnectionInfoType(connInfo));
            }
            break;
         case DD_BUTTON_RUN_SQL:
            TestWindowScriptDlg scriptDlg = new TestWindowScriptDlg();
            // The script dialog's paths go to an EXEC_SCRIPT worker, and a null path skips that
            // database.
            if (scriptDlg.showDlg(_parent) == true) {
               setTestState(TestState.RUNNING_SCRIPT);
               String ConsScript = scriptDlg.getConsolidatedFile();
               String remoteScript = scriptDlg.getRemoteFile();
               TestWorker worker = new TestWorker(_consDB, WorkerTask.EXEC_SCRIPT, ConsScript, remoteScript);
               new TestWindowBusyDlg(_caption, Support.getString("TESTWINDOW_EXECUTING_SCRIPTS"),
                  _parent, worker, true, 100);
            }
            break;
         case DD_BUTTON_REMOTE_RESET:
            resetRemoteDatabase();
            break;
         }
      }
   }

   @Override
   public void dropDownOpening(DropDownButtonEvent e) {
   }

   Project getProject() {
      return (_project);
   }

   ProjectBO getProjectBO() {
      return (Support.getProjectBO(_syncModelBO));
   }

   /**
    * Reapplies the current state, so READY picks up the new flag and keeps the buttons disabled
    * while the data tab updates.
    */
   void setDataWindowUpdating(boolean dataViewUpdating) {
      _dataViewUpdating = dataViewUpdating;
      setTestState(_state);
   }

   DatabaseSyncModel getSyncModel() {
      return (_syncModel);
   }

   JDialog getFrameWindow() {
      return (_parent);
   }

   boolean isULRemote() {
      return (_isULRemote);
   }

   /**
    * A UL remote is addressed by its database file and an SA remote by its server name. This gives
    * uid=dba;pwd=<password>;dbf=<test dir>/remote.udb or uid=dba;pwd=<password>;eng=<remote server
    * name>.
    */
   String getRemoteConnectStr(boolean UL) {
      if (UL) {
         StringBuffer sb = new StringBuffer();
         sb.append("uid=");
         sb.append(_remoteUID);
         sb.append(";pwd=");
         sb.append(_remotePwd);
         sb.append(";dbf=");
         sb.append(_remoteDBFileName);
         return (sb.toString());
      } else {
         StringBuffer sb = new StringBuffer();
         sb.append("uid=");
         sb.append(_remoteUID);
         sb.append(";pwd=");
         sb.append(_remotePwd);
         sb.append(";eng=");
         sb.append(_remoteDBServerName);
         return (sb.toString());
      }
   }

   boolean getIsULRemote() {
      return (_isULRemote);
   }


   /**
    * INITIALIZING and RUNNING_SCRIPT disable both buttons and lock the data tab. SYNC_IN_PROGRESS
    * also switches the log tabs to the in-progress label when it is entered. READY loads the
    * server log if a sync ran, hides the labels, and enables the buttons unless the data tab is
    * updating. _state is assigned last, so the state-changed checks compare against the previous
    * state.
    */
   private void setTestState(TestState state) {
      switch (state) {
      case INITIALIZING:
         _syncButton.setEnabled(false);
         _actionsButton.setEnabled(false);
         _statusTabLabel.setIcon(null);
         _dataViewerPanel.allowDatabaseAccess(
            Support.getString("TESTWINDOW_DLG_INITIALIZING"),
            false, false);
         break;
      case RUNNING_SCRIPT:
         _syncButton.setEnabled(false);
         _actionsButton.setEnabled(false);
         _dataViewerPanel.allowDatabaseAccess(
            Support.getString("TESTWINDOW_DLG_SCRIPT_EXECUTING"),
            false, false);
         break;
      case SYNC_IN_PROGRESS:
         if (state != _state) {
            _serverLogPanel.showSyncInProgress(true);
            if (_clientLogPanel != null) {
               _clientLogPanel.showSyncInProgress(true);
            }
            _dataViewerPanel.allowDatabaseAccess(
               Support.getString("TESTWINDOW_DLG_SYNC_IN_PROGRESS"),
               false, false);
         }
         _syncButton.setEnabled(false);
         _actionsButton.setEnabled(false);
         break;
      case READY:
         if (state != _state) {
            if (_remoteHasSynced) {
               _serverLogPanel.showLogFile(_mlLog);
            }
            _serverLogPanel.showSyncInProgress(false);
            if (_clientLogPanel != null) {
               _clientLogPanel.showSyncInProgress(false);
            }
         }
         _syncButton.setEnabled(_dataViewUpdating == false);
         _actionsButton.setEnabled(_dataViewUpdating == false);
         _dataViewerPanel.allowDatabaseAccess(null, true, true);
         break;
      }
      _state = state;
   }

   /**
    * Re-enables only the sync button; the state and the other controls are left unchanged.
    */
   public void testExecutionComplete() {
      _syncButton.setEnabled(true);
   }

   /**
    * Appends a line and scrolls to it, as process does after each batch.
    */
   public void processTestOuput(String output) {
      _statusListModel.addElement(output);

      _statusList.ensureIndexIsVisible(_statusListModel.getSize() - 1);
   }

   /**
    * Asks for the consolidated database and remembers the choice under a key for each project and
    * model. The window opens only if that database is connected, the model has table mappings, the
    * mappings are valid and the user accepts the warning. The dialog is modal, so setVisible
    * blocks until it closes, and the dialog is returned after that. Every refusal returns null.
    */
   public static JDialog openTestWindow(Project project, SyncModelBO syncModelBO, boolean isULRemote) {
      JFrame frame = Support.getViewerFrame();
      DatabaseSyncModel syncModel = syncModelBO.getSyncModel();

      // For example, project P and model M give the key TestWindow.DefaultConDB.P.M.
      String key = DEFAULT_CONDB + "." + project.getName() + "." + syncModel.getName();
      String defaultCons = Support.getProfile().readString(key);
      DatabaseSelectDlg dlg = new DatabaseSelectDlg(
         Support.getProjectBO(syncModelBO), defaultCons,
         Support.getString("TESTWINDBSELECT_DLG_LABL_CHOOSE_CONS_DB"));
      DatabaseBO dbBO = dlg.showDialog(frame);
      Project.DatabaseInfo consDB = null;
      if (dbBO != null) {
         consDB = dbBO.getDatabaseInfo();
      } else {
         return (null);
      }
      Support.getProfile().writeString(key, consDB.toString());
      Database database = dbBO.getDatabase();
      if ((database != null) && (database.isConnected())) {
         String title = MessageText.format(Support.getString("TESTWINDOW_DLG_WINT_TEST_WINDOW"),
            new Object[] { syncModelBO.getSyncModelName(), consDB.toString() });
         if (syncModel.getTableMappings().length < 1) {
            JOptionPane.showMessageDialog(frame,
               Support.getString("TESTWINDOW_DLG_ERRM_NO_TABLE_MAPPINGS"),
               title, JOptionPane.ERROR_MESSAGE);
            return (null);
         }
         if (syncModel.isValidMappings() == false) {
            JOptionPane.showMessageDialog(frame,
               Support.getString("TESTWINDOW_DLG_ERRM_INVALID_TABLE_MAPPINGS"),
               title, JOptionPane.ERROR_MESSAGE);
            return (null);
         }
         if (DoNotShowAgainDialog.showWarningOkCancelDialog(frame,
            Support.getString("TESTWINDOW_DLG_WARN_TESTING_CHANGES_CONDB"),
            Support.getProfile(), "WarnTestChangesConDB", true) == false) {
            return (null);
         }
         JDialog dialog = new JDialog(frame, title, true);
         // DOCUMENT_MODAL blocks the other windows of the viewer frame while the test runs.
         // DISPOSE_ON_CLOSE disposes the dialog when it is closed, which fires windowClosed and
         // its cleanup.
         dialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
         dialog.setIconImage(frame.getIconImage());
         dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
         TestWindow testWindow = new TestWindow(dialog, project, syncModelBO,
            isULRemote, title, consDB);
         testWindow.setOpaque(true);
         dialog.setContentPane(testWindow);
         dialog.pack();
         // The packed size becomes the minimum size, so the layout cannot shrink below it.
         dialog.setMinimumSize(dialog.getPreferredSize());
         dialog.setLocationRelativeTo(frame);
         dialog.setVisible(true);
         return (dialog);
      }
      return (null);
   }

   private TestWindowScriptDlg _scriptDlg = null;

   private Icon _errStatusIcon;

   private Icon _okStatusIcon;

   private Insets _noInset = new Insets(0, 0, 0, 0);

   private Insets _topInset = new Insets(5, 5, 0, 5);

   private Insets _middleInset = new Insets(0, 5, 0, 5);

   private Insets _bottomInset = new Insets(0, 5, 5, 5);

   private Insets _fullInset = new Insets(5, 5, 5, 5);

   /**
    * Shared by every window. When _curSettings is this same object, no saved or configured
    * settings are in use.
    */
   private static final TestSettings _defaultSettings = new TestSettings(null,
      DEFAULT_ML_USER, DEFAULT_ML_PWD, null, null, DEFAULT_REMOTE_STREAM_TYPE,
      DEFAULT_REMOTE_COM_PARMS, TestSettings.SyncType.BIDIRECTIONAL, false);

   /**
    * Starts as the defaults; the constructor replaces it with saved settings when there are any.
    */
   private TestSettings _curSettings = _defaultSettings;

   private JDialog _parent;

   private SybButton _syncButton;

   private SybDropDownButton _actionsButton;

   private DropDownButtonItem _configureItem;
   private DropDownButtonItem _recreateRemoteItem;
   private DropDownButtonItem _refreshDataItem;
   private DropDownButtonItem _remoteDBISQLItem;
   private DropDownButtonItem _consDBISQLItem;
   private DropDownButtonItem _runSQLItem;

   private SybTabbedPane _tabPane;

   private SybLabel _statusTabLabel;

   private JList<String> _statusList;

   private DefaultListModel<String> _statusListModel;

   private TestWindowDataViewerPanel _dataViewerPanel;

   private LogViewerPanel _clientLogPanel;
   private LogViewerPanel _serverLogPanel;

   private boolean _isULRemote;

   /**
    * Guards windowClosed so that its cleanup runs only once.
    */
   private boolean _windowWasClosed = false;

   /**
    * Set by performTest and cleared when the remote is rebuilt. READY loads the server log only
    * when it is set.
    */
   private boolean _remoteHasSynced = false;

   /**
    * True while the data tab is updating; READY then keeps both buttons disabled.
    */
   private boolean _dataViewUpdating = false;

   /**
    * Remote credentials and names, fixed in the constructor and used by getRemoteConnectStr,
    * prepareRemoteDB and stopExternalProcesses.
    */
   private String _remoteUID;
   private String _remotePwd;
   private String _remoteDBServerName;
   private String _syncProfileName;
   private String _mlServerName;
   private int _mlPort;
   private File _remoteDBFileName;

   private String _caption;

   private File _testDir;
   private File _mlLog;

   /**
    * Sync server started by synchronize. It is kept across runs so that a server still running is
    * reused.
    */
   private Process _mobilinkProc;
   private Process _dbsyncProc;

   /**
    * ISQL frames found by openISQL. They are reused while showing and disposed in windowClosed.
    */
   private Frame _remoteISQL = null;
   private Frame _consISQL = null;

   /**
    * The last state applied by setTestState.
    */
   private TestState _state;

   private Project.DatabaseInfo _consDB;

   private Project _project;

   private SyncModelBO _syncModelBO;

   private DatabaseSyncModel _syncModel;
}
