package com.pribera.logging;

import com.sybase.util.Dbg;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

/**
 * Decoder for the ETDZ trace format.
 */
class ETDReader implements Closeable {

    // Signature bytes at the start of every ETD file
    private static final byte SIGNATURE_BYTE_0 = (byte) 0xAC;
    /**
     * The signature constants are compared against signed bytes, so the (byte) casts are needed
     * for values above 0x7F such as 0xAC.
     */
    private static final byte SIGNATURE_BYTE_1 = (byte) 0x78;
    private static final byte SIGNATURE_BYTE_2 = (byte) 0xE7;
    private static final byte SIGNATURE_BYTE_3 = (byte) 0xE7;

    // Trace identifiers
    private static final short TRACE_HEADER = 1;
    /**
     * Opcodes are single bytes read by getNextRecord and skipRecords. Any value outside 1..7 makes
     * both methods throw an IOException.
     */
    private static final short TRACE_HOST_INFO = 2;
    private static final short TRACE_END = 3;
    private static final short TRACE_RECORD = 4;
    private static final short TRACE_SCHEMA = 5;
    private static final short TRACE_TIMESTAMP = 6;
    private static final short TRACE_ENCODING_STRING = 7;
    
    // Field data types
    private static final short FT_NOTYPE = 0;    
    /**
     * These are the dataType codes read from schema fields. readRecord decodes 1..13 and throws an
     * IOException for any other code, including FT_NOTYPE and FT_MAX_TYPE.
     */
    private static final short FT_INT8 = 1;
    private static final short FT_CHAR = 2;
    private static final short FT_UINT8 = 3;
    private static final short FT_INT16 = 4;
    private static final short FT_UINT16 = 5;
    private static final short FT_INT32 = 6;
    private static final short FT_UINT32 = 7;
    private static final short FT_INT64 = 8;
    private static final short FT_UINT64 = 9;
    private static final short FT_FLOAT = 10;
    private static final short FT_DOUBLE = 11;
    private static final short FT_STRING = 12;
    private static final short FT_BINARY = 13;
    private static final short FT_MAX_TYPE = 14;
    
    /**
     * Exception thrown by ETDReader when the input isn't a valid ETD file.
     */
    static class ETDReaderException extends Exception {

        /**
         * reported is null when the bytes were read but did not match the signature, and non-null
         * when reading itself failed.
         */
        ETDReaderException(String message, IOException reported) {
            super(message, reported);
        }
        
    }

    /**
     * Record object returned by ETDReader to contain the body of a
     * field record.
     */
    static class Record {
        
        /**
         * Record number, zero-relative.
         */
        final long recordNumber;
        
        /** Timestamp: the base timestamp plus the record's own offset. */
        final long timestamp;
        
        /**
         * Event name from the schema the record belongs to.
         */
        final String eventName;
        
        /** 
         * Map of trace field names to values. Field names are the
         * field names under which the value appears in ETD files.
         *
         * Fields whose value is null hold NullFieldValue, so to retrieve
         * a field value, the caller needs to use one of the field-specific
         * getter methods.
         */
        private final Hashtable<String, Object> fieldValues;
        
        /**
         * The Record constructor leaves this unset, so it stays null until a caller assigns it.
         */
        Operation operation;  // Bound after creation 
        
        /**
         * fieldValues is kept by reference, not copied. Keys are schema field names, so a repeated
         * name in one schema keeps only the last value.
         */
        Record(long recordNumber, long timestamp, String eventName, Hashtable<String, Object> fieldValues) {
            this.recordNumber = recordNumber;
            this.timestamp = timestamp;
            this.eventName = eventName;
            this.fieldValues = fieldValues;
        }
        
        /**
         * Returns null rather than an empty Properties when the record has no fields. Null-marker
         * fields are left out, and every other value is stored as its toString().
         */
        Properties getAllFields() {
            Properties result = null;
            if (!fieldValues.isEmpty()) {
                result = new Properties();
                for (String fieldName : fieldValues.keySet()) {
                    Object fieldValue = fieldValues.get(fieldName);
                    if (fieldValue != null
                     && fieldValue != ETDReader.NullFieldValue) {
                        result.setProperty(fieldName, fieldValue.toString());
                    }
                }
            }
            return result;
        }
        
        /**
         * Returns the named String field's value or null if no such field.
         * 
         * @param fieldName 
         */
        String getStringField(String fieldName) {
            // All getters treat an absent field and the NullFieldValue marker alike and return the
            // type's default. A value of another type throws IllegalArgumentException. readRecord
            // stores 8-, 16- and signed 32-bit types and FT_CHAR as Integer, FT_UINT32 and
            // FT_INT64 as Long, FT_FLOAT and FT_DOUBLE as Double, and FT_UINT64 as BigInteger.
            Object value = fieldValues.get(fieldName);
            if (value == null
            || value == ETDReader.NullFieldValue) {
                return null;                
            } else if (value instanceof String) {
                return (String)value;
            } else {
                throw new IllegalArgumentException("Field " + fieldName + " value is a "
                        + value.getClass().getSimpleName()+ "; caller asked for an String");
            }
        }

        /**
         * Returns the named integral field's value or 0 if no such field.
         * 
         * @param fieldName 
         */
        int getIntField(String fieldName) {
            Object value = fieldValues.get(fieldName);
            if (value == null
            || value == ETDReader.NullFieldValue) {
                return 0;                
            } else if (value instanceof Integer) {
                return (Integer)value;
            } else {
                throw new IllegalArgumentException("Field " + fieldName + " value is a "
                        + value.getClass().getSimpleName()+ "; caller asked for an Integer");
            }
        }

        /**
         * Returns the named long field's field value or 0L if no such
         * field.
         * 
         * @param fieldName 
         */
        long getLongField(String fieldName) {
            Object value = fieldValues.get(fieldName);
            if (value == null
            || value == ETDReader.NullFieldValue) {
                return 0L;                
            } else if (value instanceof Long) {
                return (Long)value;
            } else {
                throw new IllegalArgumentException("Field " + fieldName + " value is a "
                        + value.getClass().getSimpleName()+ "; caller asked for a Long");
            }
        }

        /**
         * Returns the named double field's value or 0.0 if no such field.
         * 
         * @param fieldName 
         */
        double getDoubleField(String fieldName) {
            Object value = fieldValues.get(fieldName);
            if (value == null
            || value == ETDReader.NullFieldValue) {
                return 0.0;                
            } else if (value instanceof Double) {
                return (Double)value;
            } else {
                throw new IllegalArgumentException("Field " + fieldName + " value is a "
                        + value.getClass().getSimpleName()+ "; caller asked for a Double");
            }
        }
        
        /**
         * Returns the named BigInteger field's value or null if no such field.
         * 
         * @param fieldName 
         */
        BigInteger getBigIntegerField(String fieldName) {
            Object value = fieldValues.get(fieldName);
            if (value == null
            || value == ETDReader.NullFieldValue) {
                return null;                
            } else if (value instanceof BigInteger) {
                return (BigInteger)value;
            } else {
                throw new IllegalArgumentException("Field " + fieldName + " value is a "
                        + value.getClass().getSimpleName()+ "; caller asked for a BigInteger");
            }
        }
    }
    
    /** Application internationalization bundle */
	private static LoggingBundleBase _bundle = LoggingBundle.getBundle();

	/**
	 * Meta data for a field in a event structure
	 */
	static class TraceEventFieldMetaData {
		/**
		 * dataLength is read from the schema but used only by dumpDataTypes. readRecord derives
		 * each field's size from dataType.
		 */
		final String name;
		final int dataType;
		final int dataLength;

		TraceEventFieldMetaData(String name, int dataType, int dataLength) {
			this.name = name;
			this.dataType = dataType;
			this.dataLength = dataLength;
		}
	}
	
	/** Meta data for a trace event. These get built from TRACE_SCHEMA records. */
	static class TraceEventMetaData {
		/**
		 * The position of an instance in _traceEvents is the schema index that records refer to.
		 */
		final long eventID;
		final int severity;
		final String name;
		final TraceEventFieldMetaData[] fields;
		
		TraceEventMetaData(String name, long eventID, int severity, TraceEventFieldMetaData[] fields) {
			this.eventID = eventID;
			this.severity = severity;
			this.name = name;
			this.fields = fields;
		}
	}

	/** 
	 * Array list of trace events entered when each TRACE_SCHEMA record is
	 * encountered.
	 */
	private ArrayList<TraceEventMetaData> _traceEvents = new ArrayList<TraceEventMetaData>();
	
    /** Input stream to read from */
    private InputStream _input;
    
    /** Zero-based record number of last record returned */
    private long _recordNumber = 0L;
    
    // Header record settings
    
    /** ETDZ version read from header record */
    private long _headerVersion;
    
    /** Host platform interprets multi-byte values in little endian order */
    private boolean _isLittleEndian;
    
    /** Bits read from the header */
    private long _headerBits;
    
    /** Number specified in the header; meaning is unknown */
    private long _headerNumber;
    
    /** Encoding strings for character columns, referenced by ULEB128 indexes */
    private ArrayList<String> _encodings = new ArrayList<String>();
    
    /** 
     * Base for timestamp values in records. This is set from TRACE_TIMESTAMP
     * records.
     */
    private long _baseTimestamp;
        
    /**
     * Creates a new ETD file reader that reads from the passed byte array.
     * 
     * @param buffer Byte array containing an ETD file.
     * @throws ETDReaderException Thrown if the byte array doesn't have a valid signature
     */
    ETDReader(byte[] buffer) throws ETDReaderException {
        // The signature is checked during construction, so a reader is never created over a stream
        // with a bad prefix. Its first 4 bytes are already consumed when the constructor returns.
        _input = new ByteArrayInputStream(buffer);
        checkFileSignature();
    }

    /**
     * Creates a new ETD file reader that reads from the passed
     * InputStream.
     * 
     * @param input InputStream containing an ETD file.
     * @throws ETDReaderException Thrown if the stream doesn't have a valid signature
     */
    ETDReader(InputStream input) throws ETDReaderException {
        _input = input;
        checkFileSignature();
    }

    /**
     * Closes the underlying input stream.
     */
    @Override
    public void close() {
        // Calling close twice is harmless because _input is nulled after the first close.
        if (_input != null) {
            try {
                _input.close();
            } catch (IOException e) {
                // Swallow
            }
            _input = null;
        }
    }
    
    /**
     * Checks that the file starts with the hard-coded ETDZ signature
     * values of AC 78 E7 E7.
     * 
     * @throws ETDReaderException Thrown if the input doesn't have a valid signature
     */
    private void checkFileSignature() throws ETDReaderException {
        // Fewer than 4 bytes of input surfaces as an EOFException from readByteArray, which is
        // wrapped into the same "Invalid ETD file" error.
        try {
            byte[] intro = new byte[4];
            readByteArray(intro);
            if (intro[0] != SIGNATURE_BYTE_0
            ||  intro[1] != SIGNATURE_BYTE_1
            ||  intro[2] != SIGNATURE_BYTE_2
            ||  intro[3] != SIGNATURE_BYTE_3) {
                throw new ETDReaderException("Invalid ETD file", null);
            }           
        } catch (IOException ex) {
            throw new ETDReaderException("Invalid ETD file", ex);
        }
    }
    
    /**
     * Fetches the next trace record, processing other records such as
     * the trace header and whatnot transparently.
     *  
     * @return A ETDReader.Record object or null if the end of the file has been reached
     * @throws IOException
     */
    Record getNextRecord() throws IOException {
        // Header, timestamp, host, schema and encoding records are consumed silently until a data
        // record or end marker appears. The method returns null in three cases: at end of stream,
        // after a TRACE_END record (result is still null), and when input ends partway through a
        // record.
        Record result = null;
        
        try {
            boolean foundRecord = false;
            while (!foundRecord) {
                int opcode = _input.read();
                if (opcode == -1) {
                    return null;
                } else if (opcode == TRACE_HEADER) {
                    readHeader();
                } else if (opcode == TRACE_TIMESTAMP) {
                    readTraceTimestamp();
                } else if (opcode == TRACE_HOST_INFO) {
                    readHostInfo();
                } else if (opcode == TRACE_SCHEMA) {
                    readSchema();
                } else if (opcode == TRACE_RECORD) {
                    result = readRecord();
                    foundRecord = true;
                } else if (opcode == TRACE_END) {
                    foundRecord = true;
                    readTraceEnd();
                } else if (opcode == TRACE_ENCODING_STRING){
                    readTraceEncoding();
                } else {                
                    throw new IOException("Unrecognized opcode " + opcode);
                }
            } 
        } catch (EOFException e) {
            return null;
        }
        
        return result;
    }
    
    /**
     * Skips the passed number of records.
     * 
     * @param count
     * @throws IOException
     */
    void skipRecords(int count) throws IOException {
        // The loop stops at count 0 only after decrementing, so a count of 0 or less never reaches
        // 0 and skips to the end of the stream. Non-record opcodes are still processed here, so
        // schemas and encodings stay in step for later reads.
        try {
            for (;;) {
            int opcode = _input.read();
            if (opcode == -1) {
            	break;
            } else if (opcode == TRACE_HEADER) {
        		readHeader();
            } else if (opcode == TRACE_TIMESTAMP) {
            	readTraceTimestamp();
            } else if (opcode == TRACE_HOST_INFO) {
        		readHostInfo();
            } else if (opcode == TRACE_SCHEMA) {
            	readSchema();
            } else if (opcode == TRACE_RECORD) {
            	skipRecord();
            	if (--count == 0) {
            		break;
            	}
            } else if (opcode == TRACE_END) {
            	readTraceEnd();
            	break;
            } else if (opcode == TRACE_ENCODING_STRING){
            	readTraceEncoding();
            } else {                
                throw new IOException("Unrecognized opcode " + opcode);
            }
            }
        } catch (EOFException e) {
        }
    }
    
    /**
     * Dumps data types in use.
     */
    void dumpDataTypes() {
    	// Reports each dataType once, with the length of the first field seen with that type.
    	HashSet<Integer> seen = new HashSet<Integer>();
    	StringBuilder sb = new StringBuilder();
    	
    	for (Iterator<TraceEventMetaData> it = _traceEvents.iterator(); it.hasNext();) {
    		TraceEventMetaData e = it.next();
    		for (TraceEventFieldMetaData f : e.fields) {
    			if (!seen.contains(f.dataType)) {
    				seen.add(f.dataType);
        			sb.append("Type " + f.dataType + " is " + f.dataLength + " bytes long\n");
    			}
    		}
    	}
        
        Dbg.printlnEx(sb.toString());
    }

    /**
     * Reads the trace file header.
     * 
     * @throws IOException
     */
    private void readHeader() throws IOException {

    	// Header layout after the opcode is: 4-byte version, 1-byte endian flag, 2 skipped bytes,
    	// two 4-byte values, then 240 skipped bytes. That is 255 bytes in all. These header values
    	// are always read little-endian.
    	_headerVersion = readUint32();
    	
    	// The endian flag is 1 for little endian; any other value means big endian. It affects
    	// only record field values, never the framing values.
    	_isLittleEndian = _input.read() == 1;
    	
    	_input.skipNBytes(2);
    	_headerBits = readUint32();
    	_headerNumber = readUint32();
        _input.skipNBytes(8);
    	_input.skipNBytes(8);
    	_input.skipNBytes(224);
    }
    
    private void readTraceTimestamp() throws IOException {
    	// The timestamp is read as 8 little-endian bytes. longValue() wraps values above
    	// Long.MAX_VALUE to negative numbers.
    	_baseTimestamp = readUint64().longValue();
    }
    
    /**
     * Reads the host info structure discarding its contents.
     * 
     * @throws IOException
     */
    private void readHostInfo() throws IOException {
    	// Three one-byte lengths come first, followed by 16 fixed bytes and then the three
    	// strings.
    	int hostLen     = _input.read();
    	int usernameLen = _input.read();
    	int programLen  = _input.read();
    	
    	_input.skipNBytes(16 + hostLen + usernameLen + programLen);
    }
    
    /**
     * Parses a schema definition from the ETD file.
     * 
     * @throws IOException
     */
    private void readSchema() throws IOException {
    	// Schema layout: 4 skipped bytes, two ignored 32-bit values, a 32-bit event ID, a 1-byte
    	// severity, then a length-prefixed name.
    	_input.skipNBytes(4);
    	readUint32();
    	readUint32();
    	long eventID = readUint32();
    	int severity = readUint8();

    	// The name length is one byte, so names are at most 255 bytes. They are decoded with the
    	// platform default charset.
    	byte[] bytes = new byte[readUint8()];
    	readByteArray(bytes);
    	String eventName = convertBytesToString(bytes);
    	
    	int skip = readUint8();
    	_input.skipNBytes(skip);
    	
    	// Read field information.
    	int fieldCount = readUint8();
    	// The field count is one byte, so a schema has at most 255 fields.
    	TraceEventFieldMetaData[] fields = new TraceEventFieldMetaData[fieldCount];
    	for (int i = 0; i < fieldCount; ++i) {
    		bytes = new byte[readUint8()];
    		readByteArray(bytes);
    		String fieldName = convertBytesToString(bytes);
    		
    		skip = readUint8();
    		_input.skipNBytes(skip);
    		
    		// Each field consists of a length-prefixed name, a skipped length-prefixed block, a
    		// 1-byte type, 1 pad byte, a 2-byte length and another skipped length-prefixed block.
    		int dataType = readUint8();
    		_input.skipNBytes(1);
    		int dataLength = readUint16();
    		
    		skip = readUint8();
    		_input.skipNBytes(skip);
    		
    		fields[i] = new TraceEventFieldMetaData(fieldName, dataType, dataLength);
    	}
		// Schemas are appended in file order, and records refer to them by that order.
		TraceEventMetaData eventSchema = new TraceEventMetaData(eventName, eventID, severity, fields);
		_traceEvents.add(eventSchema);
    }
    
    /**
     * Reads an ETD record and converts it to a Record object.
     * @return Read record.
     * @throws IOException
     */
    private Record readRecord() throws IOException {
        Record result = null;
        Hashtable<String, Object> fieldValues = new Hashtable<String, Object>();
        
        // The record offset is unsigned 32-bit and added to the current base. For example, a base
        // of 1000 and an offset of 5 give 1005.
        long timestamp = _baseTimestamp + readUint32();
        _input.skipNBytes(4); // Unused
        _input.skipNBytes(4); // Unused
        long traceEventIndex = readUint32();
    	
        // The bounds check runs before the int cast, so an out-of-range index cannot wrap into a
        // valid list position.
        if (traceEventIndex < 0
        ||  traceEventIndex >= _traceEvents.size()
        ||  traceEventIndex > Integer.MAX_VALUE) {
            throw new IOException("Unexpected schema index; " + traceEventIndex);
        } else {
            TraceEventMetaData traceEvent = _traceEvents.get((int)traceEventIndex);
            
            // The length must still be consumed here so the field values that follow line up.
            readUint32(); // Record length, not needed here

            for (TraceEventFieldMetaData field : traceEvent.fields) {
            	if (field.dataType == FT_STRING) {
            		// A flag byte of 1 means null, and any other value is taken as non-null.
            		boolean isNull = readUint8() == 1;
            		if (isNull) {
            			fieldValues.put(field.name, NullFieldValue);
            		} else {
                		// Encoding index 0 means the platform default charset. An index of n uses
                		// _encodings entry n-1.
                		int encodingIndex = readULEB128();
                		if (encodingIndex < 0 || encodingIndex > _encodings.size()) {
                			throw new IOException("Unexpected encoding index: " + encodingIndex);
                		} else {
            				// The byte count is a ULEB128 value, so a string may be longer than
            				// 255 bytes.
            				byte[] bytes = readBytes(readULEB128());
                			String value = convertBytesToString(bytes, encodingIndex);
                			fieldValues.put(field.name, value);
                		}
            		}
            	} else if (field.dataType == FT_BINARY) {
            		boolean isNull = readUint8() == 1;
            		if (isNull) {
        				fieldValues.put(field.name, NullFieldValue);
            		} else {
        				byte[] bytes = readBytes(readULEB128());
                    	fieldValues.put(field.name, bytes);
            		}            		
				} else if (field.dataType == FT_CHAR) {
					int value = readChar();
					fieldValues.put(field.name, value);
				} else if (field.dataType == FT_INT8) {
					int value = readInt8();
					fieldValues.put(field.name, value);
				} else if (field.dataType == FT_UINT8) {
					int value = readUint8();
					fieldValues.put(field.name, value);
				} else if (field.dataType == FT_UINT16) {
					int value = readUint16(_isLittleEndian);
					fieldValues.put(field.name, value);
				} else if (field.dataType == FT_INT16) {
					int value = readInt16(_isLittleEndian);
					fieldValues.put(field.name, value);
				} else if (field.dataType == FT_INT32) {
					int value = readInt32(_isLittleEndian);
					fieldValues.put(field.name, value);
				} else if (field.dataType == FT_UINT32) {
					long value = readUint32(_isLittleEndian);
					fieldValues.put(field.name, value);
				} else if (field.dataType == FT_INT64) {
					long value = readInt64(_isLittleEndian);
					fieldValues.put(field.name, value);
				} else if (field.dataType == FT_UINT64) {
					BigInteger value = readUint64(_isLittleEndian);
					fieldValues.put(field.name, value);
				} else if (field.dataType == FT_FLOAT) {
					double value = readFloat(_isLittleEndian);
					fieldValues.put(field.name, value);
				} else if (field.dataType == FT_DOUBLE) {
					double value = readDouble(_isLittleEndian);
					fieldValues.put(field.name, value);
            	} else {
            		throw new IOException("Unhandled field data type: " + field.dataType);
            	}
            }
            
            // The record number advances only after every field has decoded, so a failed record
            // does not consume a number.
            result = new Record(_recordNumber++, timestamp, traceEvent.name, fieldValues);
        }
        
        return result;
    }

    /**
     * Skips a single trace record.
     * 
     * @throws IOException
     */
    private void skipRecord() throws IOException {
        // Fixed part: timestamp, two unused words and the schema index, 16 bytes in all. It is
        // followed by a 32-bit body length that says how much to skip.
        _input.skipNBytes(4); // Skip timestamp
        _input.skipNBytes(4);
        _input.skipNBytes(4);
        _input.skipNBytes(4); // Skip schema index
        long length = readUint32();
        _input.skipNBytes(length);
        // Counting skipped records keeps the numbers of later records the same as if each had been
        // read.
        _recordNumber++;
    }
    
    /**
     * The end record body is a fixed 9 bytes.
     */
    private void readTraceEnd() throws IOException {
        _input.skipNBytes(4);
        _input.skipNBytes(4);
        _input.skipNBytes(1);
    }
    
    /**
     * Reads character encoding string data member for character field trace types.
     * @throws IOException
     */
    private void readTraceEncoding() throws IOException {
        // Encodings are numbered from 1 in arrival order, because index 0 is reserved for the
        // default charset.
        byte[] bytes = new byte[readUint8()];
        readByteArray(bytes);
        String encoding = convertBytesToString(bytes);
    	
        _encodings.add(encoding);
    }

    private int readChar() throws IOException, EOFException {
    	int result = _input.read();
    	if (result == -1) {
    		throw new EOFException();
    	}
    	
    	return result;
    }
    
    private int readInt8() throws IOException, EOFException {
    	int result = _input.read();
    	if (result == -1) {
    		throw new EOFException();
    	} else {
    		// Converts the unsigned byte to two's complement; for example, 200 becomes -56.
    		if (result > 127) {
    			result -= 256;
    		}
    	}
    	
    	return result;
    }
    
    private int readUint8() throws IOException, EOFException {
    	int result = _input.read();
    	if (result == -1) {
    		throw new EOFException();
    	}
    	
    	return result;
    }

    private int readInt16(boolean littleEndian) throws IOException, EOFException {
    	int b0 = _input.read();
    	int b1 = _input.read();
    	
    	if (b0 == -1
    	||  b1 == -1) {
    		throw new EOFException();
    	} else {
    		int result;
    		if (littleEndian) {
    			// In little-endian order, bytes 0x34 0x12 give 0x1234.
    			result = b0 + (b1 << 8);
    		} else {
    			result = b1 + (b0 << 8);
    		}
    		// Values above 32767 are shifted into the negative range; for example, 0xFFFF becomes
    		// -1.
    		if (result > 32767) {
    			result -= 65536;
    		}
    		return result;
    	}
    }

    private int readInt16() throws IOException, EOFException {
    	int b0 = _input.read();
    	int b1 = _input.read();
    	
    	if (b0 == -1
    	||  b1 == -1) {
    		throw new EOFException();
    	} else {
    		int result = b0 + (b1 << 8);
    		if (result > 32767) {
    			result -= 65536;
    		}
    		return result;
    	}
    }

    private int readUint16(boolean littleEndian) throws IOException, EOFException {
    	int b0 = _input.read();
    	int b1 = _input.read();
    	
    	if (b0 == -1
    	||  b1 == -1) {
    		throw new EOFException();
    	} else {
    		int result;
    		if (littleEndian) {
    			result = b0 + (b1 << 8);
    		} else {
    			result = b1 + (b0 << 8);
    		}

    		return result;
    	}
    }

    private int readUint16() throws IOException, EOFException {
    	int b0 = _input.read();
    	int b1 = _input.read();
    	
    	if (b0 == -1
    	||  b1 == -1) {
    		throw new EOFException();
    	} else {
    		// The no-argument 16-bit read is always little-endian. It is used for schema framing.
    		return b0 + (b1 << 8);
    	}
    }

    private long readUint32(boolean littleEndian) throws IOException {
    	long result;
    	byte[] b = new byte[4];
    	readByteArray(b);
    	// The bytes are widened to unsigned longs first, so a high byte such as 0x80 does not
    	// sign-extend during the shifts.
    	long[] values = convertRawBytesToLongs(b);
    	
    	if (littleEndian) {
    		// For example, little-endian bytes 01 00 00 80 give 0x80000001, which is 2147483649.
    		result = values[0] + (values[1] << 8) + (values[2] << 16) + (values[3] << 24);
    	} else {
    		result = values[3] + (values[2] << 8) + (values[1] << 16) + (values[0] << 24);
    	}
    	
		return result;
    }

    private long readUint32() throws IOException {
		byte[] b = new byte[4];
    	readByteArray(b);
    	long[] values = convertRawBytesToLongs(b);
    	
    	return values[0] + (values[1] << 8) + (values[2] << 16) + (values[3] << 24);
    }

    private int readInt32(boolean littleEndian) throws IOException {
    	// The cast keeps the low 32 bits, so 0xFFFFFFFF becomes -1.
    	return (int)readUint32(littleEndian);
    }

    private int readInt32() throws IOException {
    	return (int)readUint32();
    }    

    private BigInteger readUint64(boolean littleEndian) throws IOException {
    	// The ninth, zero byte keeps BigInteger non-negative. Reversing a little-endian read moves
    	// that zero to the front.
    	byte[] b = new byte[9];
    	b[8] = 0;
    	readByteArray(b, 0, 8);
	
    	if (littleEndian) {
    		reverseArray(b);
    	} else {
    		// Keep the zero sign byte in front of the big-endian value
    		System.arraycopy(b, 0, b, 1, 8);
    		// The big-endian value is shifted right by one so that the leading byte is the zero
    		// sign byte.
    		b[0] = 0;
    	}
    	return new BigInteger(b);
    }
    
    private BigInteger readUint64() throws IOException {
    	byte[] b = new byte[9];
    	b[8] = 0;
    	readByteArray(b, 0, 8);
	
    	reverseArray(b);
    	return new BigInteger(b);
    }
    
    private long readInt64(boolean littleEndian) throws IOException {
    	byte[] b = new byte[8];
    	readByteArray(b);
	
    	if (littleEndian) {
    		reverseArray(b);
    	}
    	// Eight bytes in two's complement fit a long exactly, so longValue() loses nothing.
    	return new BigInteger(b).longValue();
    }
    
    private long readInt64() throws IOException {
    	byte[] b = new byte[8];
    	readByteArray(b);
	
    	reverseArray(b);
    	return new BigInteger(b).longValue();
    }

    private double readFloat(boolean littleEndian) throws IOException, EOFException {
    	int b0 = _input.read();
    	int b1 = _input.read();
    	int b2 = _input.read();
    	int b3 = _input.read();

    	if (b0 == -1
    	||  b1 == -1
    	||  b2 == -1
    	||  b3 == -1) {
    		throw new EOFException();
    	} else {
    		int ieee754;
    		
    		if (littleEndian) {
    			// The raw bits are interpreted as a float, and the result is widened to double for
    			// storage.
    			ieee754 = b0 | b1 << 8 | b2 << 16 | b3 << 24;
    		} else {
    			ieee754 = b3 | b2 << 8 | b1 << 16 | b0 << 24;
    		}
    		
    		return Float.intBitsToFloat(ieee754);
    	}
    }

    private double readDouble(boolean littleEndian) throws IOException {
    	int b0 = _input.read();
    	int b1 = _input.read();
    	int b2 = _input.read();
    	int b3 = _input.read();
    	int b4 = _input.read();
    	int b5 = _input.read();
    	int b6 = _input.read();
    	int b7 = _input.read();

    	if (b0 == -1
    	||  b1 == -1
    	||  b2 == -1
    	||  b3 == -1
    	||  b4 == -1
    	||  b5 == -1
    	||  b6 == -1
    	||  b7 == -1) {
    		throw new EOFException();
    	} else {
    		long ieee754;
    		
    		if (littleEndian) {
    			// The casts to long are needed because an int shifted by 32 or more wraps modulo
    			// 32 and would corrupt the high bytes.
    			ieee754 = b0 | (long)b1 << 8 | (long)b2 << 16 | (long)b3 << 24 | (long)b4 << 32 | (long)b5 << 40 | (long)b6 << 48 | (long)b7 << 56;
    		} else {
    			ieee754 = b7 | (long)b6 << 8 | (long)b5 << 16 | (long)b4 << 24 | (long)b3 << 32 | (long)b2 << 40 | (long)b1 << 48 | (long)b0 << 56;
    		}
    		
    		return Double.longBitsToDouble(ieee754);
    	}
    }

    private void readByteArray(byte[] b) throws IOException {
    	readByteArray(b, 0, b.length);
    }
    
    private void readByteArray(byte[] b, int offset, int length) throws IOException {
    	int read = 0;
    	
    	// A single read may return fewer bytes than asked, so the loop continues until the range
    	// is full. End of stream becomes an EOFException.
    	while (length > 0) {
    		read = _input.read(b, offset, length);
    		if (read == -1) {
    			throw new EOFException();
    		}
    		offset += read;
    		length -= read;
    	}
    }
    
    /**
     * Reads the passed number of bytes, growing the result only as data
     * actually arrives from the input.
     */
    private byte[] readBytes(int length) throws IOException {
    	if (length < 0) {
    		throw new IOException("Invalid length: " + length);
    	}
    	// Reading in chunks of at most 8192 bytes means a large declared length allocates memory
    	// only as real data arrives.
    	int chunkSize = Math.min(length, 8192);
    	ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
    	byte[] chunk = new byte[chunkSize];
    	int remaining = length;
    	while (remaining > 0) {
    		int read = _input.read(chunk, 0, Math.min(remaining, chunk.length));
    		if (read == -1) {
    			throw new EOFException();
    		}
    		out.write(chunk, 0, read);
    		remaining -= read;
    	}
    	return out.toByteArray();
    }
    
    private void reverseArray(byte[] array) {
    	if (array.length > 1) {
    		int limit = array.length / 2;
    		for (int i = 0; i < limit; ++i) {
    			byte b = array[i];
    			array[i] = array[array.length-1-i];
    			array[array.length-1-i] = b;    			
    		}
    	}
    }
    
    private long[] convertRawBytesToLongs(byte[] source) {
    	long[] result = new long[source.length];
    	for (int i = 0; i < source.length; ++i) {
    		// Negative bytes are mapped to 128..255 by adding 256.
    		if (source[i] >= 0) {
    			result[i] = (long)source[i];
    		} else {
        		result[i] = source[i] + 256L;
    		}
    	}
    	return result;
	}
    
    int readULEB128() throws IOException {
        int c;
        long result = 0;
        int shift = 0;
        // Each byte adds 7 bits, low group first, and a set high bit means another byte follows.
        // For example, E5 8E 26 gives 101 + 14·128 + 38·16384 = 624485.
        do {
            c = _input.read();            
            long octet = (long)(c & 127) << shift;
            result += octet;
            shift += 7;
       } while (c >= 128);
        
        // The limit is the int range because the result is used as an array length or index.
        if (result < 0 || result > Integer.MAX_VALUE) {
            throw new IOException("String length too large: " + result);
        }
               
       return (int)result;
    }
   
    private String convertBytesToString(byte[] b) {    
        return convertBytesToString(b, 0);
    }
    
    private String convertBytesToString(byte[] b, int encodingIndex) {
        String result = null;
        
        if (encodingIndex == 0) {
            result = new String(b);
        } else {
            try {
                // If the named charset is unsupported, the string falls back to the platform
                // default instead of failing the record.
                result = new String(b, _encodings.get(encodingIndex-1));
            } catch (UnsupportedEncodingException e) {
                // Fallback however we can!
                result = new String(b);
            }
        }
        return result;
    }
    
    private boolean dbgEnabled() {
    	return false;
    }

    // Marker stored for fields whose value is null. The getters all
    // check for null or NullFieldValue.
    static Object NullFieldValue = new Object();
}
