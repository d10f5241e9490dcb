/*
 * Encodes values into an in-memory byte buffer in the big-endian layout that ObjectReader decodes,
 * with one DataOutputStream feeding a ByteArrayOutputStream. Callers write fields in a fixed order
 * and then take the result from getByteArray. The reader must call its matching methods in the
 * same order, because nothing in the stream names a field. Strings and lists are prefixed with an
 * int count, and null or empty inputs become a bare zero count. Stored-procedure lists write each
 * distinct name and SQL text once and refer to them by index.
 */
package com.pribera.logging;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

class ObjectWriter
{
    ObjectWriter()
    { 
        _buffer = new ByteArrayOutputStream();
        _dataStream = new DataOutputStream(_buffer);
    }   
    
    /** 
     *  This function returns the bytes written so far through
     *  this serializer.
     *  
     *  @return The serialized byte array.
     */              
    byte[] getByteArray()
    {
        // Flushing pushes any bytes the data stream holds into the buffer before copying; an
        // IOException is ignored and the buffer's current contents are returned.
        try { _dataStream.flush(); } catch(IOException e) { }
        return _buffer.toByteArray();
    }
        
    void writeBoolean(boolean seg) throws IOException
    {
        _dataStream.writeBoolean(seg);
    }
    
    void writeByte(byte b) throws IOException
    {
        _dataStream.writeByte(b);
    }
    
    void writeChar(int c) throws IOException
    {
        _dataStream.writeChar(c);
    }
    
    void writeInt(int i) throws IOException
    {
        _dataStream.writeInt(i);
    }
    
    void writeShort(short s) throws IOException
    {
        _dataStream.writeShort(s);
    }  
    
    void writeString(String s) throws IOException
    {
        // Null and empty both write a zero length, which the reader turns into null.
        if ((s == null) || s.isEmpty())
        {
            _dataStream.writeInt(0); return;
        }
        // The length is in chars, and writeChars emits two bytes per char, so "ab" becomes a
        // 4-byte length of 2 followed by 4 bytes, 8 bytes in all.
        _dataStream.writeInt(s.length());
        _dataStream.writeChars(s);
    } 
    
    void writeLong(long l) throws IOException
    {
        _dataStream.writeLong(l);
    }   
    
    void writeBlockingIntervals(ArrayList<BlockingInterval> list) throws IOException
    {
        if ((list == null) || (list.size() == 0))
        {
            _dataStream.writeInt(0); return;
        }
        _dataStream.writeInt(list.size());
        for(BlockingInterval interval : list)
        {
            // Each interval writes its own fields through this writer; the count written before
            // the loop tells the reader how many intervals to construct.
            interval.serialize(this);
        }
    }
    
    void writeStringArrayList(ArrayList<String> list) throws IOException
    {
        if ((list == null) || (list.size() == 0))
        {
            _dataStream.writeInt(0); return;
        }
        _dataStream.writeInt(list.size());
        // Elements go through writeString, so null or empty elements read back as null.
        for(String s : list) writeString(s);
    }
    
    void writeIntArrayList(ArrayList<Integer> list) throws IOException
    {
        if ((list == null) || (list.size() == 0))
        {
            _dataStream.writeInt(0); return;
        }
        _dataStream.writeInt(list.size());
        // Each Integer is unboxed here, so a null element raises NullPointerException.
        for(Integer x : list) writeInt(x);
    }
    
    void writeLongArrayList(ArrayList<Long> list) throws IOException
    {
        if ((list == null) || (list.size() == 0))
        {
            _dataStream.writeInt(0); return;
        }
        _dataStream.writeInt(list.size());
        for(Long x : list) writeLong(x);
    }   
    
    void writeStoredProcedureStatementArrayList(
                      ArrayList<StoredProcedureStatement> list) throws IOException
    {
        if ((list == null) || (list.size() == 0))
        {
            _dataStream.writeInt(0); return;
        }
        // The record count comes before the string table, matching the reader's order.
        _dataStream.writeInt(list.size());
        ArrayList<String> strings = new ArrayList<String>();
        Integer index;
        // One map serves names and SQL text alike, so equal strings share a slot: for records (p,
        // s) and (p, t), the table is [p, s, t] and the index pairs are (0, 1) and (0, 2).
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        for(StoredProcedureStatement info : list)
        {
            if (!map.containsKey(info.procName))
            {
                index = strings.size();
                map.put(info.procName, index);
                strings.add(info.procName);
            }
            if (!map.containsKey(info.sql))
            {
                index = strings.size();
                map.put(info.sql, index);
                strings.add(info.sql);
            }      
        }
        // The table is written before any record because the reader needs it to resolve the
        // indices that follow.
        writeStringArrayList(strings);
        for(StoredProcedureStatement info : list)
        {
            writeLong(info.startTime);   
            writeLong(info.endTime);
            // Each record is start time, end time, name index, line number and SQL index: 28
            // bytes.
            index = map.get(info.procName);
            _dataStream.writeInt(index); 
            _dataStream.writeInt(info.lineNumber); 
            index = map.get(info.sql);
            _dataStream.writeInt(index);
        }
    }
    
    void writeProperties(Properties props) throws IOException
    {
        // The reader stops at a zero count, so an empty set writes no text
        if ((props == null) || props.isEmpty()) { _dataStream.writeInt(0); return; }
        // The reader uses the size only as a non-zero marker; the stored text carries the actual
        // entries.
        _dataStream.writeInt(props.size());
        StringWriter sw = new StringWriter();
        // Properties.store escapes keys and values into lines that Properties.load on the reader
        // side parses back; the null argument adds no caller comment.
        props.store(sw, null);
        writeString(sw.toString());
    }

    private ByteArrayOutputStream _buffer; // Buffer that holds data stream
    private DataOutputStream _dataStream;  // Data stream for this serializer
}
