package com.sybase.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Reads the lines of a command file (@file on a command line) for one program. Lines between
 * "#if NAME ..." and the matching "#elif", "#else" or "#endif" are kept only when one of the
 * names is the program's name (case-insensitive), so one file can serve several programs.
 * Every line starting with '#' must be one of these directives.
 */
class CommandFileReader
{
    /** One open #if: whether its parent is kept, a branch was taken, the current branch is kept. */
    private static final class Block
    {
        boolean parentActive;
        boolean taken;
        boolean active;
    }

    private final String _file;
    private final String _program;
    private final BufferedReader _reader;
    private final Deque<Block> _blocks = new ArrayDeque<Block>();
    private int _lineNumber = 0;

    CommandFileReader(String file, String program, byte[] bytes)
    {
        _file = file;
        _program = program;
        _reader = new BufferedReader(new StringReader(new String(bytes)));
    }

    /**
     * @return the next line to use, or null at the end of the file
     * @throws IllegalArgumentException for a misplaced or malformed directive
     */
    String readLine() throws IOException
    {
        String line;
        while ((line = _reader.readLine()) != null) {
            _lineNumber++;
            String trimmed = line.trim();
            if (trimmed.startsWith("#")) {
                directive(trimmed);
            } else if (isActive()) {
                // The untrimmed line is returned; the trimmed form only serves to spot directives.
                return line;
            }
        }
        if (!_blocks.isEmpty())
            throw error(CommandLineResourcesBase.getBundle().get("M7"));
        return null;
    }

    void close() throws IOException
    {
        _reader.close();
    }

    private boolean isActive()
    {
        return _blocks.isEmpty() || _blocks.peek().active;
    }

    private void directive(String line)
    {
        CommandLineResourcesBase res = CommandLineResourcesBase.getBundle();
        // Names are split at spaces and commas, so "#if a, b" lists a and b. The keyword is
        // case-sensitive, names are not.
        String[] words = line.substring(1).trim().split("[\\s,]+");
        String keyword = words[0];
        boolean hasNames = words.length > 1;
        Block block = _blocks.peek();

        if (keyword.equals("if") && hasNames) {
            Block b = new Block();
            // Directives are still read inside skipped parts; a nested #if there stays off
            // whatever it names, since its parent is off.
            b.parentActive = isActive();
            b.taken = matches(words);
            b.active = b.parentActive && b.taken;
            _blocks.push(b);
        } else if (keyword.equals("elif") && hasNames) {
            if (block == null)
                throw error(res.get("M8"));
            boolean match = matches(words);
            // Example for program b with #if a, #elif b, #else: the #if is off, this #elif turns
            // on and sets taken, so the #else stays off.
            block.active = block.parentActive && !block.taken && match;
            block.taken |= match;
        } else if (keyword.equals("else") && !hasNames) {
            if (block == null)
                throw error(res.get("M9"));
            block.active = block.parentActive && !block.taken;
            block.taken = true;
        } else if (keyword.equals("endif") && !hasNames) {
            if (block == null)
                throw error(res.get("M10"));
            _blocks.pop();
        } else {
            // A bare "#", an #if or #elif without names, and an #else or #endif followed by
            // anything all end here.
            throw error(res.get("M11", line));
        }
    }

    private boolean matches(String[] words)
    {
        for (int i = 1; i < words.length; i++) {
            if (words[i].equalsIgnoreCase(_program))
                return true;
        }
        return false;
    }

    private IllegalArgumentException error(String message)
    {
        return new IllegalArgumentException(CommandLineResourcesBase.getBundle().get("M12", _file,
                Integer.toString(_lineNumber), message));
    }
}
