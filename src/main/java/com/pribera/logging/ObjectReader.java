/*
 * Decodes values from a big-endian byte stream in the layout that ObjectWriter produces, reading
 * from either a byte array or any input stream through one DataInputStream. Nothing in the stream
 * names a field, so callers must read values in exactly the order they were written. Object types
 * built here, such as blocking intervals, pull their own fields through this same reader. Strings
 * and lists are preceded by an int count, a zero count comes back as null rather than an empty
 * value, and bad counts are reported as IOExceptions with messages from the logging bundle.
 */
package com.pribera.logging;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Properties;

class ObjectReader
{
    ObjectReader(byte[] data)
    {
        _dataStream = new DataInputStream(new ByteArrayInputStream(data));
    }
    
    ObjectReader(InputStream is)
    {
        _dataStream = new DataInputStream(is);
    }
    
    byte readByte() throws IOException
    {
        return _dataStream.readByte();
    }  
    
    int readChar() throws IOException
    {
        // Returns one 16-bit UTF-16 unit widened to an int, so the value is unsigned, from 0 to
        // 65535.
        return _dataStream.readChar();
    }     
    
    int readInt() throws IOException
    {
        return _dataStream.readInt();
    }   
    
    long readLong() throws IOException
    {
        return _dataStream.readLong();
    }
    
    short readShort() throws IOException
    {
        return _dataStream.readShort();
    }      
    
    boolean readBoolean() throws IOException
    {
        return _dataStream.readBoolean();
    }           
    
    String readString() throws IOException
    {
        // The length counts chars, not bytes: a length of 3 means 6 more bytes follow, two per
        // char.
        int len = _dataStream.readInt();
        if (len < 0)
        {
            LoggingBundleBase bundle = LoggingBundle.getBundle();
            throw new IOException(
                    bundle.get("OBJECT_READER_BAD_STRING_LENGTH", len));
        }
        // A zero length yields null, so an empty string written by the writer reads back as null
        // and not as "".
        if (len == 0) return null;
        StringBuilder chars = new StringBuilder();
        for(int i = 0; i < len; i++)
        { 
            chars.append(_dataStream.readChar());
        }
        return chars.toString();
    }
    
    ArrayList<BlockingInterval> readBlockingIntervals()
                                                    throws IOException
    {
        int count = _dataStream.readInt();
        if (count == 0) return null;
        if (count < 0)
        {
            LoggingBundleBase bundle = LoggingBundle.getBundle();
            throw new IOException(bundle.get("OBJECT_READER_BAD_BLOCKING_DATA"));
        }
        ArrayList<BlockingInterval> list = new ArrayList<BlockingInterval>();
        // Each BlockingInterval is given this reader and consumes its own fields from the stream,
        // so its constructor must read exactly what its serialize method writes.
        for(; count > 0; --count) list.add(new BlockingInterval(this));
        return list;
    }   
    
    ArrayList<String> readStringArrayList() throws IOException
    {
        int count = _dataStream.readInt();
        if (count == 0) return null;
        ArrayList<String> list = new ArrayList<String>();
        // A negative count skips the loop and returns an empty list rather than null or an
        // exception.
        for(; count > 0; --count) list.add(readString());
        return list;
    } 
    
    ArrayList<Integer> readIntArrayList() throws IOException
    {
        int count = _dataStream.readInt();
        if (count == 0) return null;
        ArrayList<Integer> list = new ArrayList<Integer>();
        for(; count > 0; --count) list.add(readInt());
        return list;
    } 
    
    ArrayList<Long> readLongArrayList() throws IOException
    {
        int count = _dataStream.readInt();
        if (count == 0) return null;
        ArrayList<Long> list = new ArrayList<Long>();
        for(; count > 0; --count) list.add(readLong());
        return list;
    }    
    
    ArrayList<StoredProcedureStatement> readStoredProcedureStatementArrayList()
                                                           throws IOException
    {
        int count = _dataStream.readInt();
        if (count == 0) return null;
        ArrayList<StoredProcedureStatement> list =
                                    new ArrayList<StoredProcedureStatement>();
        // The shared string table follows the record count; each record then refers to procedure
        // names and SQL text by index into it.
        ArrayList<String> strings = readStringArrayList();
        for(int x = 0; x < count; ++x)
        {   
            long startTime = readLong();
            long endTime = readLong();
            int procNameIndex = readInt();
            int lineNum = readInt();
            int sqlIndex = readInt();
            // All five fields are read before this check, so a record with an out-of-range index
            // is dropped without losing alignment with the next one; with a table of 3 strings, an
            // index of 3 skips the record.
            if ((procNameIndex < 0) || (procNameIndex >= strings.size()) ||
                (sqlIndex < 0) || (sqlIndex >= strings.size())) continue;
            String procName = strings.get(procNameIndex);
            String sql = strings.get(sqlIndex);
            list.add(new StoredProcedureStatement(
                                    startTime, endTime, procName, lineNum, sql));
        }
        return list;
    }
    
    Properties readProperties() throws IOException
    {
        // The count is only tested for zero; the properties themselves come from the single string
        // that follows, parsed by Properties.load.
        int count = _dataStream.readInt();
        if (count == 0) return null;
        Properties props = new Properties();
        String propString = readString();
        props.load(new StringReader(propString));
        return props;
    }    
    
    /**
     * Shared by every read method, and each call advances it, so calls must follow the write
     * order.
     */
    private DataInputStream _dataStream;
}
