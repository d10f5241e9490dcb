/*
 * Runs deployment output in two independent steps, each chosen by the settings, so either, both or
 * neither may run. First, the consolidated SQL file is split into statements by readStatements,
 * run one by one over the consolidated connection and committed. Second, a new remote database is
 * built by launching external database tools as child processes. Each program is started through
 * _run, which discards its output on two threads and turns a nonzero exit code into an
 * IOException.
 */
package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.plugin.SQLAnyBaseTask;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.util.FileLocator;
import com.sybase.util.Fortify;

import welredex.ml.design.deploy.DeployItem;
import welredex.ml.design.deploy.DeploySettings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the files a DeployTask wrote: with EXEC_CONS the consolidated file against the
 * consolidated database, with EXEC_NEW it creates the new remote database from the remote file
 * through the database tools; with DEPLOY_SCHEMA_AND_OVERWRITE for the remote, an existing remote
 * database is erased first. The result is the number of statements run.
 */
class DeployToDBTask extends SQLAnyBaseTask<Integer>
{
    private final DeploySettings _settings;

    private final Connection _connection;

    /**
     * @param remoteConnection not used: a new remote database is made through the tools
     */
    DeployToDBTask(DeploySettings settings, Connection connection, Connection remoteConnection)
    {
        _settings = settings;
        _connection = connection;
    }

    /**
     * Splits a UTF-8 script at lines equal to DeployTask.STATEMENT_END, ignoring case and
     * surrounding blanks. Lines that start with "--" in the first column are dropped; every other
     * line is kept with a newline. Text after the last end marker is not returned, and two
     * consecutive markers yield an empty statement.
     */
    static List<String> readStatements(File file) throws IOException
    {
        List<String> statements = new ArrayList<String>();
        StringBuilder statement = new StringBuilder();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
        {
            if (line.trim().equalsIgnoreCase(DeployTask.STATEMENT_END))
            {
                statements.add(statement.toString());
                statement.setLength(0);
            }
            else if (!line.startsWith("--"))
            {
                statement.append(line).append('\n');
            }
        }
        return statements;
    }

    protected Integer execute() throws Exception
    {
        int count = 0;
        if (_settings.getConsDeployAction() == DeploySettings.ConsDeployAction.EXEC_CONS)
        {
            try (Statement statement = _connection.createStatement())
            {
                for (String sql : readStatements(_settings.getDeployLocation(DeployItem.CONSOLIDATED_FILE).getFile()))
                {
                    // On cancel the remaining statements are skipped, but the statements already
                    // run are still committed below.
                    if (isCancelled())
                    {
                        break;
                    }
                    Fortify.checkedExecute(statement, sql);
                    count++;
                }
            }
            // The commit is made only when auto-commit is off, because with auto-commit on each
            // statement is already committed.
            if (!_connection.getAutoCommit())
            {
                _connection.commit();
            }
        }
        if (_settings.getRemoteDeployAction() == DeploySettings.RemoteDeployAction.EXEC_NEW)
        {
            // The UL files are used whenever a UL_REMOTE_DATABASE_FILE location is set; otherwise
            // the SA files are used.
            boolean ul = _settings.getDeployLocation(DeployItem.UL_REMOTE_DATABASE_FILE) != null;
            File database = _settings.getDeployLocation(ul ? DeployItem.UL_REMOTE_DATABASE_FILE : DeployItem.SA_REMOTE_DATABASE_FILE).getFile();
            File script = _settings.getDeployLocation(ul ? DeployItem.UL_REMOTE_FILE : DeployItem.SA_REMOTE_FILE).getFile();
            String uid = _settings.getDeployRemoteUID(), pwd = _settings.getDeployRemotePwd();
            if (_settings.getRemoteDeploy().getSchemaDeploy() == DeploySettings.SchemaDeployType.DEPLOY_SCHEMA_AND_OVERWRITE)
            {
                _erase(database);
            }
            if (ul)
            {
                _run("ulinit", database.getPath());
            }
            else
            {
                _run("dbinit", "-dba", uid + "," + pwd, database.getPath());
            }
            // Loads the remote script into the new database file. The whole remote creation adds
            // only one to the count, however many statements the script holds.
            _run(ul ? "ulload" : "dbisql", "-c", "uid=" + uid + ";pwd=" + pwd + ";dbf=" + database.getPath(), "READ", script.getPath());
            count++;
        }
        return count;
    }

    /**
     * Deletes the database file, its transaction log (the file's name with the extension .log)
     * and the files kept under the database file's name.
     */
    private static void _erase(File database) throws IOException
    {
        String name = database.getName();
        // For example, "rem.db" gives "rem.log". A name whose only dot is its first character,
        // such as ".db", keeps the whole name and gives ".db.log".
        String log = (name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name) + ".log";
        File[] files = database.getAbsoluteFile().getParentFile().listFiles(
            (dir, file) -> file.equals(name) || file.startsWith(name + ".") || file.equals(log));
        // listFiles returns null when the directory cannot be read, and that is treated as no
        // files. A failed delete stops the erase with an IOException.
        for (File file : files != null ? files : new File[0])
        {
            Files.delete(file.toPath());
        }
    }

    private void _run(String program, String... args) throws Exception
    {
        File exe = FileLocator.findSAExecutable(program);
        if (exe == null)
        {
            throw new IOException(MessageText.format(Support.getString("DEPLOY_ERRM_PROGRAM_NOT_FOUND"), new Object[] { program }));
        }
        String[] command = new String[args.length + 1];
        command[0] = exe.getPath();
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = Fortify.checkedExec(command);
        // Closing the program's input tells it there is nothing to read, so it cannot wait for
        // console input.
        process.getOutputStream().close();
        // Error output is read on its own thread while this thread reads standard output, so
        // neither pipe can fill up and stall the program. The join ensures both streams are
        // finished before the exit code is checked.
        Thread errors = new Thread(() -> _drain(process.getErrorStream()));
        errors.start();
        _drain(process.getInputStream());
        errors.join();
        if (process.waitFor() != 0)
        {
            throw new IOException(MessageText.format(Support.getString("DEPLOY_ERRM_PROGRAM_FAILED"), new Object[] { program }));
        }
    }

    private static void _drain(InputStream in)
    {
        try (InputStream stream = in)
        {
            byte[] buffer = new byte[8192];
            while (stream.read(buffer) != -1)
            {
                // discard the program's output
            }
        }
        catch (IOException e)
        {
            // the program has closed its end
        }
    }
}
