package com.welredex.textCompleter;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.util.ImageLoader;

import java.io.File;
import java.text.Collator;

import javax.swing.ImageIcon;

/**
 * An object suitable for use as an item in a text completion popup.
 * The object's name appears in the list, along with an image indicating the type
 * of the object. These objects are sortable by name.
 *
 * @see ImageLoader
 * @see ASAComponentsImageLoader
 */
public class TextCompletionListItem
implements Comparable<TextCompletionListItem> {
    /**
     * NO_MATCHES is negative and has no slot in the icon tag array, so getIcon must never be
     * called on such an item. The other type codes index both _iconTags and _icons and must stay
     * contiguous from zero.
     */
    static final int NO_MATCHES = -1;
    static final int PROCEDURE = 0;
    static final int TABLE = 1;
    static final int GLOBAL_TEMPORARY_TABLE = 2;
    static final int SYSTEM_TABLE = 3;
    static final int VIEW = 4;
    static final int MATERIALIZED_VIEW = 5;
    static final int BUILT_IN_FUNCTION = 6;
    static final int COLUMN = 7;
    static final int SYSTEM_VIEW = 8;
    static final int SYSTEM_PROCEDURE = 9;
    static final int METHOD = 10;
    static final int STATEMENT = 11;
    static final int SQL_KEYWORD = 12;
    static final int FILE = 13;
    static final int SCHEMA = 14;
    static final int DATABASE = 15;
    static final int GENERIC_SERVER = 16;
    static final int DATA_TYPE = 17;

    /**
     * Bit flags combined in _options; a set bit suppresses that part of the inserted text, so zero
     * means add everything.
     */
    static final int DONT_ADD_OWNER = 1;
    static final int DONT_ADD_TABLE = 2;
    static final int DONT_ADD_PARENTHESES = 4;


    // if an icon is added to this array, a corresponding tag must be added to _iconTags below
    private static ImageIcon[] _icons = null;
    /**
     * Indexed by type code, so entry order must follow the constants above. A null entry is only
     * safe for types that getIcon loads by name instead of by tag.
     */
    private static String _iconTags[] = {
        "proc",     // PROCEDURE
        "table",    // TABLE
        "gbltemptable", // GLOBAL_TEMPORARY_TABLE
        "table",     // SYSTEM_TABLE
        "view",     // VIEW
        "matview",     // MATERIALIZED_VIEW
        null,       // BUILT_IN_FUNCTION
        "column",   // COLUMN
        "view",     // SYSTEM_VIEW
        "proc",     // SYSTEM_PROCEDURE
        null,       // METHOD
        null,       // STATEMENT
        null,       // SQL_KEYWORD
        null,       // FILE
        "user",     // SCHEMA
        "database", // DATABASE
        "generic_server",
        null,       // DATA_TYPE
    };



    protected String _displayText;
    protected int _type;
    private File _file;
    protected String _catalog;
    protected String _owner;
    protected String _name;
    private int _options;
    private int _variant;


    TextCompletionListItem(String name, int variant) {
        this(STATEMENT, null, null, name, variant, 0);
    }

    TextCompletionListItem(int type, String name) {
        this(type, null, null, name, 0, 0);
    }

    TextCompletionListItem(int type, String owner, String name, int options) {
        this(type, null, owner, name, 0, options);
    }

    TextCompletionListItem(int type, String catalog, String owner, String name, int variant) {
        this(type, catalog, owner, name, variant, 0);
    }

    /**
     * Columns get no display text here, so getDisplayText, toString and compareTo see null for
     * them unless a subclass fills it in. With owner names shown, an item named T owned by DBA
     * displays as "T (DBA)".
     */
    TextCompletionListItem(int type, String catalog, String owner, String name, int variant, int options) {
        _catalog = catalog;
        _type = type;
        _owner = owner;
        _name = name;
        _variant = variant;
        _options = options;

        // Set the text to display
        if (_type != COLUMN) {
            if (TextCompleter.getShowOwnerNames() && owner != null && owner.length() != 0)
                _displayText = TextCompleterResourcesBase.getBundle()
                    .getFormatted("OBJECT_WITH_QUALIFIER", name, owner);
            else
                _displayText = name;
        }

        // The icon cache is shared by all items and sized from the tag array on first
        // construction; icons themselves load lazily in getIcon.
        if (_icons == null)
            _icons = new ImageIcon[_iconTags.length];
    }


    /**
     * Get an icon which represents this list item
     */
    ImageIcon getIcon() {
        // Caches per type, so each icon is loaded at most once. An unexpected type code outside
        // the tag array's range fails here with an index exception.
        if (_icons[_type] == null) {
            if (_type == BUILT_IN_FUNCTION || _type == METHOD)
                _icons[_type] = ImageLoader.getImageIcon(getClass(), "bif16", 1006);
            else if (_type == STATEMENT)
                _icons[_type] = ImageLoader.getImageIcon(getClass(), "statement", 1006);
            else if (_type == SQL_KEYWORD || _type == DATA_TYPE)
                _icons[_type] = ImageLoader.getImageIcon(getClass(), "keyword", 1006);
            else
                _icons[_type] = ASAComponentsImageLoader.getImageIcon(_iconTags[_type], 1001);
        }

        return _icons[_type];
    }

    /**
     * Get the text to display for this item in the text completion list
     */
    String getDisplayText() {
        return _displayText;
    }

    /**
     * Get the text to display for this item in the text completion list
     */
    public String toString() {
        return _displayText;
    }

    String getName() {
        return _name;
    }

    String getCatalog() {
        return _catalog;
    }

    String getOwner() {
        return _owner;
    }

    /**
     * Returns the type of this object.
     */
    int getType() {
        return _type;
    }

    /**
     * Returns this object's variant.
     * <p>
     * Objects which support variants can use the variant to store additional data.
     *
     * @return the object's variant
     */
    int getVariant() {
        return _variant;
    }

    /**
     * Returns an integer indicating where this object sorts in order compared
     * to another object in a list. Sort is based on case-sensitive alphabetical
     * order dependent on the default system locale.
     * <p>
     * <code>this.compare(o) &lt; 0</code> is true if this object comes before
     * <code>o</code> in a sorted list, and
     * <code>this.compare(o) &gt; 0</code> is true if this object comes after
     * <code>o</code> in a sorted list.
     *
     * @param    o    the object which is compared to this object
     */
    public int compareTo(TextCompletionListItem o) {
        // Compares display text through the default-locale Collator, so sort order can differ
        // between locales. An item with null display text cannot be compared.
        return Collator.getInstance().compare(getDisplayText(), o.getDisplayText());
    }

    /**
     * Returns true if the objects have the same type, owner and name.
     */
    public boolean equals(Object obj) {
        if (obj instanceof TextCompletionListItem)
            return equals((TextCompletionListItem) obj);
        else
            return false;
    }

    /**
     * Returns true if the objects have the same type, owner and name.
     * Two "no matches" items are always equal.
     */
    private boolean equals(TextCompletionListItem obj) {
        boolean result = false;

        // Variant, catalog and options are ignored, so items that differ only in those count as
        // equal. No hashCode is defined alongside this equality.
        if (_type == obj._type) {
            // for these special non-word objects, only the types matter, not the names
            if (_type == NO_MATCHES)
                result = true;

            // for most objects, if the object's name are the same, then it's equal
            else if ((_owner == null && obj._owner == null || _owner != null && _owner.equals(obj._owner))
                    && _name.equals(obj._name))
                result = true;
        }

        return result;
    }

    boolean shouldAddOwner() {
        return  _owner != null && !_owner.isEmpty()
                && (_options & DONT_ADD_OWNER) == 0;
    }

    void setShouldAddOwner(boolean shouldAdd) {
        // An item with no owner can never be set to add one; the request is forced to false.
        if (_owner == null || _owner.isEmpty())
            shouldAdd = false;

        if (shouldAdd)
            _options = _options & ~DONT_ADD_OWNER;
        else
            _options = _options | DONT_ADD_OWNER;
    }

    /**
     * Unlike shouldAddOwner, this reads only the flag and does not check the owner.
     */
    boolean shouldAddTable() {
        return (_options & DONT_ADD_TABLE) == 0;
    }

    void setShouldAddTable(boolean shouldAdd) {
        // Adding the table is also refused when the owner is missing or empty, tying table
        // qualification to having an owner.
        if (_owner == null || _owner.isEmpty())
            shouldAdd = false;

        if (shouldAdd)
            _options = _options & ~DONT_ADD_TABLE;
        else
            _options = _options | DONT_ADD_TABLE;
    }

    boolean shouldAddParentheses() {
        return (_options & DONT_ADD_PARENTHESES) == 0;
    }

    void setShouldAddParentheses(boolean shouldAdd) {
        if (shouldAdd)
            _options = _options & ~DONT_ADD_PARENTHESES;
        else
            _options = _options | DONT_ADD_PARENTHESES;
    }
}
