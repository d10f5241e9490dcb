package com.sybase.asa.logon;

import static com.sybase.central.viewer.ViewerFixture.find;
import static com.sybase.central.viewer.ViewerFixture.onEdt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

/**
 * Finds the windows the code under test opens, and their texts.
 */
final class SwingTestSupport
{
    private SwingTestSupport()
    {
    }

    /**
     * Waits up to ten seconds for a showing window of the given class that passes the test.
     */
    static <W extends Window> W waitForWindow( Class<W> type, Predicate<W> test ) throws Exception
    {
        // Polls every 50 ms for up to 10 s, then fails the test.
        long end = System.currentTimeMillis() + 10000;
        while( System.currentTimeMillis() < end ) {
            // The window list and window state are read on the event thread.
            W found = onEdt( () -> {
                for( Window w : Window.getWindows() ) {
                    // Window.getWindows also returns disposed windows, so only showing ones count.
                    if( type.isInstance( w ) && w.isShowing() && test.test( type.cast( w ) ) ) {
                        return type.cast( w );
                    }
                }
                return null;
            } );
            if( found != null ) {
                return found;
            }
            Thread.sleep( 50 );
        }
        throw new AssertionError( "no " + type.getSimpleName() + " was shown" );
    }

    static void waitUntilClosed( Window w ) throws Exception
    {
        long end = System.currentTimeMillis() + 10000;
        // isShowing is checked on the event thread each time round.
        while( onEdt( w::isShowing ) ) {
            if( System.currentTimeMillis() > end ) {
                throw new AssertionError( "the window stayed open" );
            }
            Thread.sleep( 50 );
        }
    }

    /** All the texts of labels and text components in the container, joined by new lines */
    static String allText( Container c )
    {
        StringBuilder sb = new StringBuilder();
        for( Component child : find( c, Component.class ) ) {
            if( child instanceof JLabel ) {
                // A label with no text adds "null", since StringBuilder.append writes a null
                // string that way.
                sb.append( ( (JLabel) child ).getText() ).append( '\n' );
            } else if( child instanceof JTextComponent ) {
                sb.append( ( (JTextComponent) child ).getText() ).append( '\n' );
            }
        }
        return sb.toString();
    }
}
