package com.sybase.asa.logon;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Runs code on the event thread and finds the windows the code under test opens.
 */
final class SwingTestSupport
{
    private SwingTestSupport()
    {
    }

    static <T> T onEdt( Callable<T> c ) throws Exception
    {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> error = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait( () -> {
            try {
                result.set( c.call() );
            } catch( Exception ex ) {
                error.set( ex );
            }
        } );
        if( error.get() != null ) {
            throw error.get();
        }
        return result.get();
    }

    /**
     * Waits up to ten seconds for a showing window of the given class that passes the test.
     */
    static <W extends Window> W waitForWindow( Class<W> type, Predicate<W> test ) throws Exception
    {
        long end = System.currentTimeMillis() + 10000;
        while( System.currentTimeMillis() < end ) {
            W found = onEdt( () -> {
                for( Window w : Window.getWindows() ) {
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
        for( Component child : all( c, Component.class ) ) {
            if( child instanceof JLabel ) {
                sb.append( ( (JLabel) child ).getText() ).append( '\n' );
            } else if( child instanceof JTextComponent ) {
                sb.append( ( (JTextComponent) child ).getText() ).append( '\n' );
            }
        }
        return sb.toString();
    }

    static <T> List<T> all( Container c, Class<T> type )
    {
        List<T> out = new ArrayList<T>();
        for( Component child : c.getComponents() ) {
            if( type.isInstance( child ) ) {
                out.add( type.cast( child ) );
            }
            if( child instanceof Container ) {
                out.addAll( all( (Container) child, type ) );
            }
        }
        return out;
    }
}
