/*
 * Records a database connect with the user and database name, both null until their setters run.
 * serialize writes the two strings after the base fields, and the ObjectReader constructor reads
 * them back in that same order.
 */
package com.pribera.logging;

import java.io.IOException;

class ConnectOperation extends Operation
{
	private String _user;
	private String _dbName;

	@Override
	protected OperationType getOperationType()
	{
		return OperationType.CONNECT;
	}

	ConnectOperation(Operations operations, long startTime)
	{
		// An end time of 0 is what the chart treats as an operation still in progress.
		super(operations, startTime, 0L);
	}

	ConnectOperation(ObjectReader in) throws IOException
	{
		super(in);
		_user = in.readString();
		_dbName = in.readString();
	}

	@Override
	protected void serialize(ObjectWriter out) throws IOException
	{
		super.serialize(out);
		out.writeString(_user);
		out.writeString(_dbName);
	}

	void setUser(String user)
	{
		_user = user;
	}

	@Override
	String getUser()
	{
		return _user;
	}

	void setDBName(String DBName)
	{
		_dbName = DBName;
	}

	String getDBName()
	{
		return _dbName;
	}

	@Override
	String getTitleText()
	{
		// When the database name is not known, the title uses the localized unknown value instead.
		return _bundle.get("CONNECT_OPERATION_TITLE",
						(_dbName == null ? _bundle.get("UNKNOWN_VALUE") : _dbName));
	}

	@Override
	String getName()
	{
		return _bundle.get("CONNECT_OPERATION_NAME");
	}

	public String toString()
	{
		return "Connect: " + super.getToStringText()
						+ ",\n    user=" + (_user == null ? "(Unknown)" : _user)
						+ ",dbName=" + (_dbName == null ? "(Unknown)" : _dbName);
	}
}
