package com.sybase.util;

/**
 * One protocol of a protocol-list option such as "tcpip(host=a;port=2638),shmem": its name and
 * its key=value arguments. The protocols of one option are chained through getNextProtocol.
 */
public class ProtocolOption extends CommandLineOption
{
    private final String _protocolName;
    /**
     * _keys and _values are parallel, so index i in one matches index i in the other.
     */
    private final String[] _keys;
    private final String[] _values;
    private ProtocolOption _next = null;

    /**
     * @param protocolArg the protocol's whole text, from its name through the closing bracket
     */
    public ProtocolOption(int id, String protocolArg, String protocolName, String[] keys, String[] values)
    {
        super(id, protocolArg);
        _protocolName = protocolName;
        _keys = keys;
        _values = values;
    }

    public String getProtocolName()
    {
        return _protocolName;
    }

    public int getParameterCount()
    {
        // The count comes from _keys, so _values must be at least as long.
        return _keys.length;
    }

    public String getParameterName(int index)
    {
        return _keys[index];
    }

    public String getParameterValue(int index)
    {
        return _values[index];
    }

    public ProtocolOption getNextProtocol()
    {
        return _next;
    }

    /**
     * Only code in this package links the protocols of an option.
     */
    void setNextProtocol(ProtocolOption next)
    {
        _next = next;
    }
}
