package com.sybase.central.viewer;

import com.sybase.util.Profile;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * A RepositoryKey objects represents a container of key and values in the
 * registry.
 * 
 * <p>
 * The keys are organized in an hierarchical way: key paths are formed by key
 * names separated by slashes "/" (like in the UNIX files systems).
 * 
 * <p>
 * <blockquote> <i>rootKey</i>/HKEY1/HKEY2 </blockquote>
 */
class RepositoryKey {

  /**
   * Key name (last token of the registry uri)
   */
  private String _keyName;

  /*
   * List of the key values
   */
  private Properties _values;

  /**
   * Subkeys are indexed by their unescaped names, and each name holds at most one subkey.
   */
  private Hashtable<String, RepositoryKey> _subKeys;

  /**
   * Creates a named key.
   */
  RepositoryKey(String keyName) {
    _values = new Properties();
    _subKeys = new Hashtable<String, RepositoryKey>();

    _keyName = keyName;
  }

  /**
   * A key with a null name is the root; writeKey leaves it out of path prefixes.
   */
  RepositoryKey() {
    _values = new Properties();
    _subKeys = new Hashtable<String, RepositoryKey>();

    _keyName = null;
  }

  Enumeration getSubKeys() {
    return _subKeys.elements();
  }

  /**
   * Checks if it is a root key.
   * 
   * @return true if it is a root key.
   */
  boolean isRoot() {
    return _keyName == null;
  }

  // add an (key,value) entry in registry
  void addEntry(StringTokenizer entryName, String value) {
    String keyTok;

    // An exhausted tokenizer adds nothing, so an empty path is silently ignored.
    if (!entryName.hasMoreTokens()) {
      return;
    }

    // now, the keyname is the next token of the uri
    // unslash the slashe
    keyTok = unslashString(entryName.nextToken());
    if (entryName.hasMoreTokens()) {
      // we open the corresponding subkey (create it if necessary)
      RepositoryKey subKey = openKey(keyTok, false);
      // add the entry
      subKey.addEntry(entryName, value);
    }

    else {
      // no more subkeys, add the value to the current key
      String v = unslashString(value);
      // The last token names the value; an existing value with the same name is replaced.
      _values.put(keyTok, v);
    }
  }

  /**
   * Open a sub key.
   * 
   * @param subKeyName
   *          is the key name.
   * @param dontCreate
   *          true if a missing sub key must not be created.
   * 
   * @return the sub key, or null if it does not exist and was not created.
   */
  RepositoryKey openKey(String subKeyName, boolean dontCreate) {
    RepositoryKey subkey;

    subkey = _subKeys.get(subKeyName);
    // Subkeys are created lazily when dontCreate is false, so the caller always gets a non-null
    // key in that case.
    if (subkey == null && !dontCreate) {
      subkey = new RepositoryKey(subKeyName);
      _subKeys.put(subKeyName, subkey);
    }
    return subkey;
  }

  /**
   * Remove a sub-key from the parent key.
   * 
   * @param keyName
   *          is the key name.
   */
  void removeKey(String keyName) {
    // Removing a subkey also drops its whole subtree.
    _subKeys.remove(keyName);
  }

  // get the string value of a key
  // if the key does not exist, getStringValue returns null
  String getStringValue(String keyName) {
    return _values.getProperty(keyName);
  }

  // set the string value of a key
  // if the key does not exist, setStringValue creates the key
  // if the value is null, use removeValue method
  void setStringValue(String keyName, String val) {
    assert val != null : "Attempt to set string value \"" + keyName
        + "\" to null.";

    _values.put(keyName, val);
  }

  // get the int value of a key (null is returned if there is not value)
  Integer getIntegerValue(String keyName) {
    String sValue;
    Integer iValue = null;

    sValue = getStringValue(keyName);
    if (sValue == null) {
      return null;
    }

    try {
      iValue = Integer.valueOf(sValue);
    } catch (NumberFormatException e) {
    }

    return iValue;
  }

  // Return the value of a key. Return 0 if the key value
  // doesn't exist
  int getIntValue(String keyName) {
    Integer iValue;

    iValue = getIntegerValue(keyName);

    // Both a missing value and an unparsable value yield 0, so this cannot tell them apart from a
    // stored zero.
    if (iValue == null) {
      return 0;
    }

    return iValue.intValue();
  }

  // set the int value of a key
  // if the key does not exist, setIntegerValue creates the key
  void setIntegerValue(String keyName, int iValue) {
    String sValue;

    sValue = Integer.toString(iValue);
    setStringValue(keyName, sValue);
  }

  // get the boolean value of a key
  Boolean getBooleanValue(String keyName) {
    String sValue;

    sValue = getStringValue(keyName);
    if (sValue == null) {
      return null;
    }

    // Any text other than "true" in any case gives false.
    return Boolean.valueOf(sValue);
  }

  // set the boolean value of a key
  void setBooleanValue(String keyName, boolean Value) {
    Boolean obj = new Boolean(Value);
    setStringValue(keyName, obj.toString());
  }

  void removeValue(String keyName) {
    _values.remove(keyName);
  }

  /**
   * Returns the enumeration of all the value names.
   * 
   * @return the enumeration of all the value names.
   */
  Enumeration getValues() {
    return _values.propertyNames();
  }

  /**
   * Returns the current key name.
   * 
   * @return the current key name.
   */
  String getKeyName() {
    return _keyName;
  }

  /**
   * Return the sub keys names enumeration.
   * 
   * @return the sub keys names enumeration.
   */
  Enumeration getKeyNames() {
    return _subKeys.keys();
  }

  void writeKeyDataToProfile(String prefix, Profile pf) {
    Object key;
    RepositoryKey rk = null;
    String str = null;
    Enumeration e;
    Enumeration enumkeys = null;

    e = _values.keys();
    enumkeys = _subKeys.elements();

    while (e.hasMoreElements()) {
      // add all values
      key = e.nextElement();
      pf.addValue(prefix, (String) key, getStringValue((String) key));
    }

    while (enumkeys.hasMoreElements()) {
      // add all subkeys
      rk = (RepositoryKey) enumkeys.nextElement();
      // Top-level subkeys are written without a leading slash, for example "A" and then "A/B".
      if (prefix.length() == 0) {
        rk.writeKeyDataToProfile(rk.getKeyName(), pf);
      } else {
        // prefix and name of the sub section
        str = prefix + "/" + rk.getKeyName();
        rk.writeKeyDataToProfile(str, pf);
      }

    }
  }

  void writeKey(String prefix, PrintWriter pw) {
    String key;
    String value;
    String str;
    String keyPrefix;
    Enumeration e = null;
    Enumeration ekey = null;

    e = _values.keys();
    ekey = _subKeys.elements();

    if (!isRoot())
    // this key's prefix =
    // prefix + slashString(KeyName) + delimiter
    {
      // Each path segment is escaped so that a '/' inside a name cannot be mistaken for a
      // separator; for example key "a/b" becomes "a\_b/".
      keyPrefix = prefix + slashString(_keyName) + "/";
    } else
    // don't prefix the root
    {
      keyPrefix = "";
    }

    // dump keys values
    while (e.hasMoreElements()) {
      key = (String) e.nextElement();

      value = getStringValue(key);
      // '=' is escaped as "\e", so the first '=' on a written line always separates the path from
      // the value.
      str = keyPrefix + slashString(key) + "=" + slashString(value);

      pw.println(str);
    }

    // dump all the sub-keys
    while (ekey.hasMoreElements()) {
      RepositoryKey r = null;
      r = (RepositoryKey) ekey.nextElement();
      r.writeKey(keyPrefix, pw);
    }

    // A "#" line closes every key, nested keys included.
    pw.println("#");
  }

  protected String unslashString(String str) {
    StringBuffer usStr;
    int posSlash;
    int curPos = 0;

    usStr = new StringBuffer();

    while ((posSlash = str.indexOf('\\', curPos)) >= 0) {
      usStr.append(str.substring(curPos, posSlash));

      // A lone trailing backslash is dropped.
      if (str.length() <= posSlash + 1)
        break;

      // An escape code not listed here drops both the backslash and the following character.
      switch (str.charAt(posSlash + 1)) {
      // add a '\\'
      case '\\':
        usStr.append('\\');
        break;

      // add a '/'
      case '_':
        usStr.append('/');
        break;

      // add a backspace '\b'
      case 'b':
        usStr.append('\b');
        break;

      // add a tab '\t'
      case 't':
        usStr.append('\t');
        break;

      // add a '='
      case 'e':
        usStr.append('=');
        break;

      // add a form feed
      case 'f':
        usStr.append('\f');
        break;

      // add a linefeed
      case 'n':
        usStr.append('\n');
        break;

      // add a carriage return
      case 'r':
        usStr.append('\r');
        break;

      }
      curPos = posSlash + 2;
    }
    usStr.append(str.substring(curPos, str.length()));
    return usStr.toString();
  }

  /**
   * This is the inverse of unslashString; each special character becomes a two-character escape,
   * and null is returned as null.
   */
  protected String slashString(String KeyName) {
    StringBuffer sstr;

    sstr = new StringBuffer();

    if (KeyName == null) {
      return null;
    }

    char str[] = KeyName.toCharArray();

    for (int i = 0; i < str.length; i++) {
      switch (str[i]) {
      case '\\':
        sstr.append("\\\\");
        break;
      case '\b':
        sstr.append("\\b");
        break;
      case '\t':
        sstr.append("\\t");
        break;
      case '/':
        sstr.append("\\_");
        break;
      case '=':
        sstr.append("\\e");
        break;
      case '\f':
        sstr.append("\\f");
        break;
      case '\n':
        sstr.append("\\n");
        break;
      case '\r':
        sstr.append("\\r");
        break;
      default:
        sstr.append(str[i]);
      }
    }
    return sstr.toString();
  }
}
