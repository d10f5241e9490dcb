package com.sybase.mobilink;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.NoSuchElementException;

/**
 * Walks the rows of a query on the consolidated database as objects: open, then hasNext and next
 * as long as there are rows, then close.
 */
abstract class ObjectSet<T>
{
    private final Database _database;

    private final String _sql;

    private final Object[] _parameters;

    private PreparedStatement _statement;

    private ResultSet _resultSet;

    // whether the result set stands on a row that next has not returned yet; null when unknown
    private Boolean _ahead;

    ObjectSet(Database database, String sql, Object... parameters)
    {
        _database = database;
        _sql = sql;
        _parameters = parameters;
    }

    Database getDatabase()
    {
        return _database;
    }

    /**
     * Runs the query; a set that is still open is closed first.
     */
    public void open() throws MLException
    {
        // Closing first lets open be called again without leaving the earlier statement open.
        close();
        try
        {
            _statement = _database.getConnection().prepareStatement(_sql);
            for (int i = 0; i < _parameters.length; i++)
            {
                _statement.setObject(i + 1, _parameters[i]);
            }
            _resultSet = _statement.executeQuery();
            // Cleared so that the first hasNext moves onto the first row.
            _ahead = null;
        }
        catch (SQLException exc)
        {
            // A failure after prepare leaves a statement; close drops it so hasNext and next are
            // not used on a half-made set.
            close();
            throw new MLException(exc.getLocalizedMessage(), exc);
        }
    }

    public boolean hasNext() throws MLException
    {
        try
        {
            if (_ahead == null)
            {
                // The result set is advanced only once per row, so calling hasNext repeatedly does
                // not skip rows.
                _ahead = _resultSet.next();
            }
            return _ahead;
        }
        catch (SQLException exc)
        {
            throw new MLException(exc.getLocalizedMessage(), exc);
        }
    }

    public T next() throws MLException
    {
        if (!hasNext())
        {
            throw new NoSuchElementException();
        }
        // Cleared before read, so the following hasNext advances past this row even when read
        // fails.
        _ahead = null;
        try
        {
            return read(_resultSet);
        }
        catch (SQLException exc)
        {
            throw new MLException(exc.getLocalizedMessage(), exc);
        }
    }

    public void close() throws MLException
    {
        // Closing a set that was never opened, or was already closed, does nothing.
        if (_statement == null)
        {
            return;
        }
        try
        {
            // Closing the statement also closes its result set.
            _statement.close();
        }
        catch (SQLException exc)
        {
            throw new MLException(exc.getLocalizedMessage(), exc);
        }
        finally
        {
            // The fields are cleared even when close fails, so a second close does nothing.
            _statement = null;
            _resultSet = null;
        }
    }

    /**
     * Makes the object of the current row.
     */
    abstract T read(ResultSet row) throws SQLException;
}
