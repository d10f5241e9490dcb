package com.sybase.central;

import com.sybase.central.editor.Parser;

import java.util.Date;

/**
 * <code>SCLogEntry</code> represents a log entry for an
 * encounted error, warning, or simple information regarding
 * a plug-in. The information includes a type, date,
 * source, title, message, and a message type by category.
 */

public class SCLogEntry
{
  /**
   * The type of the log entry.
   */

  public static final int ERROR = 0x00;

  /**
   * The type of the log entry.
   */

  public static final int WARNING = 0x01;

  /**
   * The type of the log entry.
   */

  public static final int INFORMATION = 0x02;

  /**
   * Gets the type of this <code>SCLogEntry</code>.
   * 
   * @return
   *
   * @see		#setType
   */

  public int getType() {
    return _type;
  }

  /**
   * Sets the type of this <code>SCLogEntry</code>.
   * 
   * @param type
   *
   * @see		#getType
   */

  public void setType( int type ) {
    _type = type;
  }

  /**
   * Gets the date of this <code>SCLogEntry</code>.
   * 
   * @return
   *
   * @see		#setDate
   */

  public Date getDate() {
    return _date;
  }

  /**
   * Sets the date of this <code>SCLogEntry</code>.
   * 
   * @param date
   *
   * @see		#getDate
   */

  public void setDate( Date date ) {
    _date = date;
  }

  /**
   * Gets the source (owner) of this <code>SCLogEntry</code>
   * 
   * @return
   *
   * @see		#setSource
   */

  public String getSource() {
    return _source;
  }

  /**
   * Sets the source (owner) of this <code>SCLogEntry</code>
   * 
   * @param source
   *
   * @see		#getSource
   */

  public void setSource( String source ) {
    _source = source;
  }

  /**
   * Gets the title of this <code>SCLogEntry</code>.
   * 
   * @return
   *
   * @see		#setTitle
   */

  public String getTitle() {
    return _title;
  }

  /**
   * Sets the title of this <code>SCLogEntry</code>.
   * 
   * @param title
   *
   * @see		#getTitle
   */

  public void setTitle( String title ) {
    _title = title;
  }

  /**
   * Gets the message of this <code>SCLogEntry</code>.
   * 
   * @return
   *
   * @see		#setMessage
   */

  public String getMessage() {
    return _message;
  }

  /**
   * Sets the message of this <code>SCLogEntry</code>.
   * 
   * @param message
   *
   * @see		#getMessage
   */

  public void setMessage( String message ) {
    _message = message;
  }

  /**
   * Gets the message type of this <code>SCLogEntry</code>.
   * 
   * @return
   *
   * @see		#setMessageType
   */

  public String getMessageType() {
    return _messageType;
  }

  /**
   * Sets the message type of this <code>SCLogEntry</code>.
   * 
   * @param message_type
   *
   * @see		#getMessageType
   */

  public void setMessageType( String message_type ) {
    _messageType = message_type;
  }

  /**
   * The text parser. 
   * 
   * @return
   */

  public Parser getParser() {
    return _parser;
  }

  /**
   * Sets the text parser.
   * 
   * @param parser
   */

  public void setParser( Parser parser ) {
    _parser = parser;
  }



// =========================== Constructors ===============================

  
  /**
   * Constructs a <code>SCLogEntry</code> object with specified
   * type, date, source, title, message and parser.
   *
   * @param	type
   * @param	date
   * @param	source
   * @param	title
   * @param	message
   * @param	parser 
   */
  
  public SCLogEntry( int type, 
                      Date date, 
                      String source, 
                      String title, 
                      String message,
                      Parser parser ) {    
    this( type, 
            date, 
            source, 
            title, 
            message, 
            null, 
            parser );
  }

  /**
   * Constructs a <code>SCLogEntry</code> object with specified
   * type, date, source, title, message and message type but
   * a null parser.
   *
   * @param	type
   * @param	date
   * @param	source
   * @param	title
   * @param	message
   * @param	message_type		
   */
  
  public SCLogEntry( int type, 
                      Date date, 
                      String source, 
                      String title, 
                      String message,
                      String message_type ) {    
    this( type, 
            date, 
            source, 
            title, 
            message, 
            message_type, 
            null );
  }

  /**
   * Constructs a <code>SCLogEntry</code> object with specified
   * type, date, source, title, message, message type, and parser.
   *
   * @param	type
   * @param	date
   * @param	source
   * @param	title
   * @param	message
   * @param	message_type		
   * @param	parser
   */

  public SCLogEntry(int type, Date date, String source, String title, String message,
                    String message_type, Parser parser) {

    // Any type other than ERROR, WARNING or INFORMATION is silently stored as ERROR, so toString
    // always finds a matching case.
    _type = type;

    if(_type != ERROR && _type != INFORMATION && _type != WARNING) {
      _type = ERROR;
    }

    _date = date;
    
    // A null date means "now", taken at construction time.
    if (_date == null) {
      _date = new Date();
    }

    _source = source;

    // Null strings become empty strings, so getters never return null from a freshly constructed
    // entry, and toString prints no "null" for them.
    if (_source == null) {
      _source = "";
    }

    _title = title;

    if (_title == null) {
      _title = "";
    }

    _message = message;

    if (_message == null) {
      _message = "";
    }

    _messageType = message_type;

    // A null message type defaults to "plain"; the parser alone may stay null.
    if (_messageType == null) {
      _messageType = "plain";
    }

    // The parser is kept as given, null included; toString prints "null" for it.
    _parser = parser;
  }

// ========================== Overriden Methods ===========================

  /**
   * Returns a String representation of this <code>SCLogEntry</code>
   * object.
   *
   */

  public String toString() {
    // The 256 is only an initial capacity; the buffer grows for longer messages.
    StringBuffer buffer = new StringBuffer(256);

    buffer.append("[ ");

    // Setters can store any type value, so a type set later through setType that matches no case
    // adds no label to the output.
    switch(_type) {

      case ERROR:
        buffer.append("ERROR, ");
        break;

      case INFORMATION:
        buffer.append("INFORMATION, ");
        break;

      case WARNING:
        buffer.append("WARNING, ");
        break;
    }

    buffer.append(_date).append(", ");
    buffer.append(_source).append(", ");
    buffer.append(_title).append(", ");
    buffer.append(_message).append(", ");
    buffer.append(_messageType).append(", ");
    buffer.append(_parser).append(" ]");

    return buffer.toString();
  }

// ============================== Members =================================
  
  protected int _type = ERROR;
  /**
   * These defaults only matter for subclasses or reflection, since every constructor overwrites
   * them.
   */
  protected Date _date = new Date();
  protected String _source = "";
  protected String _title = "";
  protected String _message = "";
  protected String _messageType = "plain";
  protected Parser _parser = null;
}
