/*
 * Holds OptionList, which parses a semicolon-separated option string into an ordered map from
 * names to values. It answers lookups and removals that ignore case, and writes the map back out
 * as a string.
 */
package com.sybase.mobilink.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the deployment's option dialogs share.
 */
class DeployWizBaseOptionDlg
{
    /**
     * Options written "name=value;name=value". A value may be enclosed in the given brackets to
     * hold semicolons, e.g. "host=h;certs={a;b}".
     */
    static class OptionList
    {
        /**
         * Keeps the order of first insertion for genOptionString. Keys keep their case, so "Host"
         * and "host" are stored as separate entries.
         */
        private final Map<String, String> _options = new LinkedHashMap<String, String>();

        void parseStr(String str, char[] brackets)
        {
            _options.clear();
            int depth = 0;
            StringBuilder option = new StringBuilder();
            // Runs one character past the end with a made-up ';' so the last option is stored even
            // without a trailing separator.
            for (int i = 0; i <= str.length(); i++)
            {
                char c = i < str.length() ? str.charAt(i) : ';';
                // Brackets are counted and also kept in the text, so "{a;b}" stays the value. A
                // closing bracket with no open one is treated as plain text.
                if (c == brackets[0])
                {
                    depth++;
                }
                else if (c == brackets[1] && depth > 0)
                {
                    depth--;
                }
                if (c == ';' && depth == 0)
                {
                    int equals = option.indexOf("=");
                    // Blank parts are skipped. A part without '=' stores its trimmed text as the
                    // name with an empty value. A repeated name replaces the earlier value at its
                    // original position.
                    if (option.toString().trim().length() > 0)
                    {
                        _options.put(equals < 0 ? option.toString().trim() : option.substring(0, equals).trim(),
                                     equals < 0 ? "" : option.substring(equals + 1).trim());
                    }
                    option.setLength(0);
                }
                else
                {
                    option.append(c);
                }
            }
        }

        /**
         * The value of the option (names ignore case), or null.
         */
        String getOption(String name)
        {
            for (Map.Entry<String, String> entry : _options.entrySet())
            {
                if (entry.getKey().equalsIgnoreCase(name))
                {
                    return entry.getValue();
                }
            }
            return null;
        }

        void removeOption(String name)
        {
            _options.keySet().removeIf(key -> key.equalsIgnoreCase(name));
        }

        String genOptionString()
        {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : _options.entrySet())
            {
                // Every entry is written as name=value, so a value-less option "c" comes back as
                // "c=".
                sb.append(sb.length() > 0 ? ";" : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
            return sb.toString();
        }
    }
}
