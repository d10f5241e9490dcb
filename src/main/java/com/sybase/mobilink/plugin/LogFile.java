package com.sybase.mobilink.plugin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The message log of the synchronization server: lines "I. 2024-05-01 10:00:00. text", where the
 * first letter is I for information, W for a warning and E for an error. A line that does not
 * start so continues the message before it.
 */
class LogFile
{
    enum RecordType
    {
        INFORMATION, WARNING, ERROR
    }

    /**
     * One message of a log.
     */
    static class Record
    {
        private final long _time;

        private final RecordType _type;

        private String _message;

        Record(long time, RecordType type, String message)
        {
            _time = time;
            _type = type;
            _message = message;
        }

        long getTime()
        {
            return _time;
        }

        RecordType getType()
        {
            return _type;
        }

        String getMessage()
        {
            return _message;
        }
    }

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    static List<Record> read(File file) throws IOException
    {
        List<Record> records = new ArrayList<Record>();
        // A new format for each call, because SimpleDateFormat keeps state while parsing.
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
        {
            RecordType type = line.startsWith("E. ") ? RecordType.ERROR : line.startsWith("W. ") ? RecordType.WARNING
                              : line.startsWith("I. ") ? RecordType.INFORMATION : null;
            // ". " must follow the 19-character time exactly: in "I. 2024-05-01 10:00:00. text" it
            // is at 22 = 3 + 19, and the message starts at 24.
            int end = line.indexOf(". ", 3);
            if (type != null && end == 3 + TIME_FORMAT.length())
            {
                try
                {
                    // Parsed in the local time zone.
                    records.add(new Record(format.parse(line.substring(3, end)).getTime(), type, line.substring(end + 2)));
                    continue;
                }
                catch (ParseException exc)
                {
                    // not a message line: it continues the message before
                }
            }
            // A line that continues nothing is dropped. A continuation is joined to the message
            // before it with a newline.
            if (!records.isEmpty())
            {
                Record last = records.get(records.size() - 1);
                last._message += "\n" + line;
            }
        }
        return records;
    }
}
