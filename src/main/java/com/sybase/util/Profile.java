package com.sybase.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A settings file of named sections with key=value lines:
 * <pre>
 * [checkout]
 * command=co -l [FILENAME]
 * </pre>
 */
public class Profile
{
    /**
     * LinkedHashMap keeps sections and keys in file order, so export writes them back in that
     * order.
     */
    private final Map<String, Map<String, String>> _sections = new LinkedHashMap<String, Map<String, String>>();
    private String _fileName = null;

    /**
     * Reads the file and keeps its name for save. A file that does not exist yet gives an empty
     * profile.
     */
    void open(String fileName) throws IOException
    {
        _fileName = fileName;
        // Reopening drops all earlier content, even when the file does not exist.
        _sections.clear();
        if (!new File(fileName).exists())
            return;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(fileName),
                StandardCharsets.UTF_8))) {
            Map<String, String> section = null;
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                // Lines before the first section and lines without a key before '=' are skipped,
                // so the next save loses them.
                int eq = line.indexOf('=');
                if (line.startsWith("[") && line.endsWith("]")) {
                    // A repeated section merges into the first one, and a repeated key keeps its
                    // last value.
                    String name = line.substring(1, line.length() - 1).trim();
                    section = _sections.computeIfAbsent(name, k -> new LinkedHashMap<String, String>());
                } else if (section != null && eq > 0) {
                    // Only the first '=' splits, so values may contain '='. Keys and values are
                    // trimmed.
                    section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        }
    }

    /**
     * @return the value, or null when the section or the key is missing
     */
    String getValue(String section, String key)
    {
        Map<String, String> values = _sections.get(section);
        return values == null ? null : values.get(key);
    }

    public void addValue(String section, String key, String value)
    {
        _sections.computeIfAbsent(section, k -> new LinkedHashMap<String, String>()).put(key, value);
    }

    void removeValue(String section, String key)
    {
        Map<String, String> values = _sections.get(section);
        if (values != null) {
            values.remove(key);
            // An empty section is removed, so no bare header is written.
            if (values.isEmpty())
                _sections.remove(section);
        }
    }

    /**
     * Writes the profile back to the file it was opened from.
     */
    void save() throws IOException
    {
        export(_fileName);
        // Only save limits access to the current user; export does not.
        FileUtil.limitAccessToCurrentUser(new File(_fileName));
    }

    /**
     * Writes the profile to another file.
     */
    void export(String fileName) throws IOException
    {
        // UTF-8 is used for both reading and writing, whatever the platform charset.
        try (PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileName),
                StandardCharsets.UTF_8))) {
            for (Map.Entry<String, Map<String, String>> section : _sections.entrySet()) {
                out.println("[" + section.getKey() + "]");
                for (Map.Entry<String, String> value : section.getValue().entrySet())
                    out.println(value.getKey() + "=" + value.getValue());
                out.println();
            }
            // PrintWriter swallows write errors, and checkError reports them here as an
            // IOException naming the file.
            if (out.checkError())
                throw new IOException(fileName);
        }
    }
}
