package com.sybase.util;

import java.util.ArrayList;

/**
 * Editable combo box of recently used entries. The list is kept as one string of entries
 * separated by ';' (a ';' inside an entry is doubled), the most recent first.
 */
public class MRUComboBox extends SybComboBox<String>
{
    private static final int MAX_ENTRIES = 10;

    /**
     * @param mruList the entries as getMRUList() gives them; null or "" for none
     */
    public MRUComboBox(String mruList)
    {
        super();
        setEditable(true);
        if (mruList != null) {
            for (String entry : split(mruList))
                addItem(entry);
        }
        // This shows the most recent entry, or an empty editor when there is none.
        setSelectedItem(getItemCount() > 0 ? getItemAt(0) : "");
    }

    /**
     * @return the text in the editor, trimmed
     */
    public String getStringValue()
    {
        Object item = getEditor().getItem();
        return item == null ? "" : item.toString().trim();
    }

    /**
     * Adds the value at the end of the list unless the list holds it already.
     */
    public void addStringValue(String value)
    {
        for (int i = 0; i < getItemCount(); i++) {
            // Matching is exact and case-sensitive. A new value goes last, so the saved order is
            // kept.
            if (getItemAt(i).equals(value))
                return;
        }
        addItem(value);
    }

    /**
     * @return the entries with the current text moved to the front, at most ten of them
     */
    public String getMRUList()
    {
        ArrayList<String> entries = new ArrayList<String>();
        // The editor text leads even when it is not yet an item.
        String current = getStringValue();
        if (current.length() > 0)
            entries.add(current);
        // The limit counts the current text too, so at most ten entries are written.
        for (int i = 0; i < getItemCount() && entries.size() < MAX_ENTRIES; i++) {
            String entry = getItemAt(i);
            if (!entries.contains(entry))
                entries.add(entry);
        }
        StringBuilder sb = new StringBuilder();
        for (String entry : entries) {
            if (sb.length() > 0)
                sb.append(';');
            // split undoes this doubling. The entries "a;b" and "c" become "a;;b;c".
            sb.append(entry.replace(";", ";;"));
        }
        return sb.toString();
    }

    /**
     * This is the reverse of the encoding in getMRUList.
     */
    private static ArrayList<String> split(String mruList)
    {
        ArrayList<String> entries = new ArrayList<String>();
        StringBuilder entry = new StringBuilder();
        for (int i = 0; i < mruList.length(); i++) {
            char ch = mruList.charAt(i);
            // A doubled ';' is a literal character, and a single one ends the entry.
            if (ch == ';' && i + 1 < mruList.length() && mruList.charAt(i + 1) == ';') {
                entry.append(ch);
                i++;
            } else if (ch == ';') {
                add(entries, entry);
            } else {
                entry.append(ch);
            }
        }
        add(entries, entry);
        return entries;
    }

    private static void add(ArrayList<String> entries, StringBuilder entry)
    {
        String s = entry.toString().trim();
        // Entries are trimmed, and blank or repeated ones are dropped.
        if (s.length() > 0 && !entries.contains(s))
            entries.add(s);
        entry.setLength(0);
    }
}
