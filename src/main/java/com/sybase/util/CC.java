package com.sybase.util;

/**
 * Recognizes command files that were hidden (obfuscated) by the installation's file-hiding tool.
 * The hiding format is not part of this code base, so such files cannot be recovered here.
 */
final class CC
{
    private CC()
    {
    }

    /**
     * A command file is text; control characters other than tab, line feed, form feed and
     * carriage return mark a hidden file.
     */
    static boolean isEncrypted(byte[] bytes)
    {
        for (byte b : bytes) {
            // Bytes are signed, so 0x80 to 0xFF are negative and never count; 0x0b is vertical
            // tab. An empty array never counts as hidden.
            if ((b >= 0 && b < 0x09) || (b > 0x0d && b < 0x20) || b == 0x0b)
                return true;
        }
        return false;
    }

    /**
     * @return the plain bytes, or null when the file cannot be decrypted
     */
    static byte[] decrypt(byte[] bytes)
    {
        return null;
    }
}
