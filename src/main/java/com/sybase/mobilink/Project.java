package com.sybase.mobilink;

import com.sybase.asa.logon.JDBCDrivers;
import com.sybase.asa.logon.LogonException;
import com.sybase.logon.AbstractConnectionInfo;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A synchronization project: its consolidated databases, the server command lines that run
 * against them, and the kind of remote database it designs for.
 */
public class Project
{
    /** the kind of remote database */
    public enum Type
    {
        SQLANYWHERE, ULTRALITE
    }

    /** the network protocols the synchronization server listens on */
    public enum MLProtocolType
    {
        TCPIP, HTTP, HTTPS, TLS, OE
    }

    /** the options of one network protocol */
    public enum MLProtocolOption
    {
        HOST, PORT, E2EE_TYPE, FIPS, TLS_TYPE
    }

    /**
     * Receives the changes of a project.
     */
    public interface ProjectListener
    {
        void consolidatedDatabaseAdded(ProjectEvent event);

        void consolidatedDatabaseModified(ProjectEvent event);

        void consolidatedDatabaseConnected(ProjectEvent event);

        void consolidatedDatabaseDisconnected(ProjectEvent event);

        void consolidatedDatabaseRemoved(ProjectEvent event);

        void consolidatedDatabaseRenamed(ProjectEvent event);

        void remoteDatabasesAddedOrRemoved(ProjectEvent event);

        void agentsAddedOrRemoved(ProjectEvent event);

        void usersAddedOrRemoved(ProjectEvent event);

        void mlCmdLineRenamed(ProjectEvent event);
    }

    /**
     * A change of a project, concerning one consolidated database.
     */
    public static class ProjectEvent
    {
        private final DatabaseInfo _databaseInfo;

        ProjectEvent(DatabaseInfo databaseInfo)
        {
            _databaseInfo = databaseInfo;
        }

        public DatabaseInfo getDatabaseInfo()
        {
            return _databaseInfo;
        }
    }

    /**
     * A consolidated database of the project: its name, how to connect to it, and the database
     * object while connected.
     */
    public static class DatabaseInfo
    {
        private final String _name;

        /**
         * Not final: a changed connection info takes effect at the next reconnectDatabase and the
         * next getCmdLine.
         */
        private AbstractConnectionInfo _connectionInfo;

        private Database _database;

        public DatabaseInfo(String name, AbstractConnectionInfo connectionInfo)
        {
            _name = name;
            _connectionInfo = connectionInfo;
        }

        public String getName()
        {
            return _name;
        }

        public AbstractConnectionInfo getConnectionInfo()
        {
            return _connectionInfo;
        }

        public void setConnectionInfo(AbstractConnectionInfo connectionInfo)
        {
            _connectionInfo = connectionInfo;
        }

        /**
         * Null until the database was first connected.
         */
        public Database getDatabase()
        {
            return _database;
        }

        public String toString()
        {
            return _name;
        }
    }

    /**
     * One network protocol the server listens on, with its options.
     */
    public static class MLProtocolSpec
    {
        private final MLProtocolType _protocolType;

        private final Map<MLProtocolOption, Object> _options;

        public MLProtocolSpec(MLProtocolType protocolType, Map<MLProtocolOption, Object> options)
        {
            _protocolType = protocolType;
            // Copied into an EnumMap, so later changes to the caller's map do not reach this spec
            // and options iterate in declaration order: HOST, PORT, E2EE_TYPE, FIPS, TLS_TYPE. The
            // map must not be null.
            _options = new EnumMap<MLProtocolOption, Object>(MLProtocolOption.class);
            _options.putAll(options);
        }

        public MLProtocolType getProtocolType()
        {
            return _protocolType;
        }

        /**
         * The option's value, or null when it is not set.
         */
        public Object getOption(MLProtocolOption option)
        {
            return _options.get(option);
        }

        /**
         * The options as the server's command line writes them, e.g. "host=h;port=2439".
         */
        String getOptionString()
        {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<MLProtocolOption, Object> entry : _options.entrySet())
            {
                // The key is the lowercase option name, with ";" only between entries, e.g.
                // PORT=2439 and HOST=h give "host=h;port=2439". With no options the result is "".
                sb.append(sb.length() > 0 ? ";" : "").append(entry.getKey().name().toLowerCase())
                  .append('=').append(entry.getValue());
            }
            return sb.toString();
        }
    }

    /**
     * A named command line of the synchronization server that runs against one consolidated
     * database.
     */
    public static class MLCmdLineInfo
    {
        /** the options of the command line, with the switch each is written with */
        public enum MLOptions
        {
            /** String: the file the server writes its messages to */
            LOG_FILE("-o"),
            /** String: like LOG_FILE, but the file is emptied first */
            TRUNCATE_LOGFILE("-ot"),
            /** String */
            SERVER_NAME("-zs"),
            /** Boolean */
            RUN_MINIMIZED("-q"),
            /** MLProtocolSpec[]: the protocols the server listens on */
            REMOTE_NETWORK_PROTOCOL("-x");

            /**
             * The command line switch, written before the value in getCmdLine.
             */
            private final String _switch;

            MLOptions(String optionSwitch)
            {
                _switch = optionSwitch;
            }
        }

        private final String _name;

        private final DatabaseInfo _consDB;

        /**
         * An EnumMap, so getCmdLine writes options in declaration order, LOG_FILE first and
         * REMOTE_NETWORK_PROTOCOL last, whatever order they were added in.
         */
        private final Map<MLOptions, Object> _options = new EnumMap<MLOptions, Object>(MLOptions.class);

        public MLCmdLineInfo(String name, DatabaseInfo consDB)
        {
            _name = name;
            _consDB = consDB;
        }

        public MLCmdLineInfo(MLCmdLineInfo other)
        {
            this(other._name, other._consDB);
            // Copies the map only: the values, such as MLProtocolSpec arrays, and the DatabaseInfo
            // are shared with the other command line.
            _options.putAll(other._options);
        }

        public String getName()
        {
            return _name;
        }

        public DatabaseInfo getConsDB()
        {
            return _consDB;
        }

        public Object getOption(MLOptions option)
        {
            return _options.get(option);
        }

        public void addOption(MLOptions option, Object value)
        {
            // Replaces any earlier value. The value must have the type the option's comment names;
            // getStreamOptStr casts REMOTE_NETWORK_PROTOCOL to MLProtocolSpec[].
            _options.put(option, value);
        }

        public void removeOption(MLOptions option)
        {
            _options.remove(option);
        }

        /**
         * The option string of the protocol of the given type, or null when the command line has
         * no such protocol.
         */
        public String getStreamOptStr(MLProtocolType protocolType)
        {
            MLProtocolSpec[] specs = (MLProtocolSpec[]) _options.get(MLOptions.REMOTE_NETWORK_PROTOCOL);
            if (specs != null)
            {
                for (MLProtocolSpec spec : specs)
                {
                    // The first spec of that type is used when several have it.
                    if (spec.getProtocolType() == protocolType)
                    {
                        return spec.getOptionString();
                    }
                }
            }
            return null;
        }

        /**
         * The server's arguments: the consolidated connection, then each option with its switch.
         * Values with blanks are quoted, e.g. -c "uid=dba;dbn=cons" -zs srv -q -x tcpip(port=2439).
         */
        public String getCmdLine()
        {
            StringBuilder sb = new StringBuilder();
            // Without a database or connection info the line has no -c.
            if (_consDB != null && _consDB.getConnectionInfo() != null)
            {
                sb.append("-c ").append(_quote(_consDB.getConnectionInfo().getConnectionString()));
            }
            for (Map.Entry<MLOptions, Object> entry : _options.entrySet())
            {
                Object value = entry.getValue();
                // Boolean options are flags: true writes only the switch, e.g. " -q", and false
                // writes nothing.
                if (value instanceof Boolean)
                {
                    if ((Boolean) value)
                    {
                        sb.append(' ').append(entry.getKey()._switch);
                    }
                    continue;
                }
                if (value instanceof MLProtocolSpec[])
                {
                    // One -x per protocol, e.g. TCPIP with port 2439 gives "-x tcpip(port=2439)".
                    for (MLProtocolSpec spec : (MLProtocolSpec[]) value)
                    {
                        sb.append(' ').append(entry.getKey()._switch).append(' ').append(_quote(
                            spec.getProtocolType().name().toLowerCase() + "(" + spec.getOptionString() + ")"));
                    }
                    continue;
                }
                // Any other value, such as a file name, is written in its string form after the
                // switch.
                sb.append(' ').append(entry.getKey()._switch).append(' ').append(_quote(String.valueOf(value)));
            }
            // Trimming drops the leading blank the first option leaves when there is no -c.
            return sb.toString().trim();
        }

        private static String _quote(String value)
        {
            // Empty values and values with whitespace are quoted so each stays a single argument,
            // e.g. my log.txt becomes "my log.txt".
            return value.isEmpty() || value.matches(".*\\s.*") ? "\"" + value + "\"" : value;
        }
    }

    private final String _name;

    /**
     * A new project designs for SQLANYWHERE until it is set otherwise.
     */
    private Type _remoteDatabaseType = Type.SQLANYWHERE;

    private final List<DatabaseInfo> _databases = new ArrayList<DatabaseInfo>();

    private final List<MLCmdLineInfo> _mlCmdLines = new ArrayList<MLCmdLineInfo>();

    private final List<ProjectListener> _listeners = new ArrayList<ProjectListener>();

    public Project(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    public Type getRemoteDatabaseType()
    {
        return _remoteDatabaseType;
    }

    public void setRemoteDatabaseType(Type remoteDatabaseType)
    {
        _remoteDatabaseType = remoteDatabaseType;
    }

    public DatabaseInfo[] getDatabases()
    {
        // A new array each call: changing it does not change the project, but the DatabaseInfo
        // objects are shared.
        return _databases.toArray(new DatabaseInfo[0]);
    }

    public void addDatabase(DatabaseInfo info)
    {
        // No listener is notified here, and the same info is not checked for before it is added.
        _databases.add(info);
    }

    public void addMLCmdLine(MLCmdLineInfo info)
    {
        _mlCmdLines.add(info);
    }

    public MLCmdLineInfo[] getMLCmdLines()
    {
        return _mlCmdLines.toArray(new MLCmdLineInfo[0]);
    }

    public void addProjectListener(ProjectListener listener)
    {
        _listeners.add(listener);
    }

    public void removeProjectListener(ProjectListener listener)
    {
        _listeners.remove(listener);
    }

    /**
     * Opens a new connection with the database's connection info. The old connection is closed
     * and the database object is kept, so holders of it see the new connection. Listeners hear
     * consolidatedDatabaseConnected.
     */
    public void reconnectDatabase(DatabaseInfo info) throws MLException
    {
        try
        {
            // The connection is made before the database object is touched, so a failure leaves
            // the DatabaseInfo as it was.
            java.sql.Connection connection = JDBCDrivers.connect(info.getConnectionInfo());
            if (info._database == null)
            {
                // Only the first connect creates the database object; later ones hand the new
                // connection to the same object.
                info._database = new Database(info.getName(), connection);
            }
            else
            {
                info._database.setConnection(connection);
            }
        }
        catch (ClassNotFoundException | java.sql.SQLException | LogonException exc)
        {
            throw new MLException(exc.getLocalizedMessage(), exc);
        }
        // Listeners are told only after a successful connect.
        ProjectEvent event = new ProjectEvent(info);
        // Iterates over a copy, so a listener may add or remove listeners while being notified.
        for (ProjectListener listener : new ArrayList<ProjectListener>(_listeners))
        {
            listener.consolidatedDatabaseConnected(event);
        }
    }
}
