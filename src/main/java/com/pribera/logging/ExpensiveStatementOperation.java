package com.pribera.logging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * A statement the server logged because it met the expensive-statement criteria. The plan type is
 * 0 for a graphical plan, 1 for a text plan and 2 for no plan; the remaining fields of the record
 * are the statement's metrics.
 */
class ExpensiveStatementOperation extends Operation
{
	private static final String SQL_FIELD = "sql_string";
	private static final String PLAN_FIELD = "plan";
	private static final String TRACEBACK_FIELD = "traceback";

	private int _planType;
	private Properties _fields;

	@Override
	protected OperationType getOperationType()
	{
		return OperationType.EXPENSIVE_STATEMENT;
	}

	ExpensiveStatementOperation(Operations operations, long startTime, int planType, Properties fields)
	{
		super(operations, startTime, 0L);
		_planType = planType;
		_fields = fields;
	}

	ExpensiveStatementOperation(ObjectReader in) throws IOException
	{
		super(in);
		_planType = in.readInt();
		_fields = in.readProperties();
		// A record read without fields gets an empty set; the other constructor may still be given
		// null.
		if (_fields == null)
			_fields = new Properties();
	}

	@Override
	protected void serialize(ObjectWriter out) throws IOException
	{
		super.serialize(out);
		out.writeInt(_planType);
		out.writeProperties(_fields);
	}

	private String field(String name)
	{
		String value = _fields == null ? null : _fields.getProperty(name);
		// An empty value counts as missing, the same as an absent field.
		return (value == null || value.isEmpty()) ? null : value;
	}

	String getSQL()
	{
		return field(SQL_FIELD);
	}

	int getPlanType()
	{
		return _planType;
	}

	String getPlan()
	{
		return field(PLAN_FIELD);
	}

	/**
	 * Lines of "procedure : line number", or null.
	 */
	String getTraceback()
	{
		return field(TRACEBACK_FIELD);
	}

	/**
	 * The record's fields other than the statement text, plan and traceback; null if none.
	 */
	OperationAttributeAndValue[] getStatementMetrics()
	{
		if (_fields == null)
			return null;
		ArrayList<OperationAttributeAndValue> list = new ArrayList<OperationAttributeAndValue>();
		// stringPropertyNames also returns default properties and gives no fixed order, so the
		// list is sorted below.
		for (String name : _fields.stringPropertyNames())
		{
			if (!name.equals(SQL_FIELD) && !name.equals(PLAN_FIELD) && !name.equals(TRACEBACK_FIELD))
				list.add(new OperationAttributeAndValue(name, _fields.getProperty(name)));
		}
		// Null rather than an empty array when the record held only SQL, plan or traceback.
		if (list.isEmpty())
			return null;
		list.sort(OperationAttributeAndValue.getComparator());
		return list.toArray(new OperationAttributeAndValue[0]);
	}

	@Override
	String getTitleText()
	{
		String sql = getSQL();
		return _bundle.get("EXPENSIVE_STATEMENT_OPERATION_TITLE",
			sql == null ? _bundle.get("UNKNOWN_VALUE") : OperationRenderer.formatSQLForTitle(sql));
	}

	@Override
	String getName()
	{
		return _bundle.get("EXPENSIVE_STATEMENT_OPERATION_NAME");
	}

	@Override
	String getClipboardText()
	{
		String sql = getSQL();
		// Without statement text the base clipboard text is used.
		return sql == null ? super.getClipboardText() : sql;
	}

	@Override
	public String toString()
	{
		return "Expensive Statement: " + super.getToStringText() + "\n  SQL: " + getSQL();
	}
}
