package com.sybase.util;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

/**
 * Clipboard access that retries while another program holds the clipboard.
 */
public class ClipboardManager
{
    /**
     * At most five tries 50 ms apart, so a busy clipboard costs up to about a quarter second.
     */
    private static final int ATTEMPTS = 5;
    private static final long RETRY_DELAY = 50;

    /**
     * The contents read by getContents.
     */
    public final Transferable contents;

    private ClipboardManager(Transferable contents)
    {
        this.contents = contents;
    }

    /**
     * @return false when the clipboard stayed unavailable
     */
    public static boolean setContents(Clipboard clipboard, Transferable contents, ClipboardOwner owner)
    {
        for (int i = 0; i < ATTEMPTS; i++) {
            try {
                clipboard.setContents(contents, owner);
                return true;
            } catch (IllegalStateException e) {
                pause();
            }
        }
        return false;
    }

    /**
     * @return the clipboard's contents, or null when the clipboard stayed unavailable
     */
    public static ClipboardManager getContents(Clipboard clipboard)
    {
        for (int i = 0; i < ATTEMPTS; i++) {
            try {
                // Wrapped so that empty contents (null) differ from an unavailable clipboard, for
                // which getContents returns null.
                return new ClipboardManager(clipboard.getContents(null));
            } catch (IllegalStateException e) {
                pause();
            }
        }
        return null;
    }

    private static void pause()
    {
        try {
            Thread.sleep(RETRY_DELAY);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag; later pauses then return at once, so the remaining tries
            // follow without delay.
            Thread.currentThread().interrupt();
        }
    }
}
