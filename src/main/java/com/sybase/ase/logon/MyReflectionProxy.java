package com.sybase.ase.logon;

import com.sybase.util.ReflectionProxyException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls an object of the directory service library, which is loaded by name through _classLoader
 * so that the logon works without it.
 */
class MyReflectionProxy
{
    /** The class loader the library's classes come from; null for this class's own */
    static ClassLoader _classLoader = null;

    private final Object _object;

    /**
     * Wraps a new object of the named class, made with its no-argument constructor.
     */
    MyReflectionProxy( String className ) throws ReflectionProxyException
    {
        this( className, null, null );
    }

    MyReflectionProxy( String className, Class[] types, Object[] args ) throws ReflectionProxyException
    {
        try {
            // true runs the class's static initializers as it loads.
            Class<?> c = Class.forName( className, true, loader() );
            // null types and args mean the no-argument constructor; only a public constructor with
            // exactly these parameter types is found.
            _object = c.getConstructor( types == null ? new Class[0] : types )
                       .newInstance( args == null ? new Object[0] : args );
        } catch( InvocationTargetException ex ) {
            // Unwrapped, so the library's own exception is the cause.
            throw new ReflectionProxyException( ex.getCause() );
        } catch( ReflectiveOperationException | LinkageError ex ) {
            throw new ReflectionProxyException( ex );
        }
    }

    MyReflectionProxy( Object obj )
    {
        _object = obj;
    }

    private static ClassLoader loader()
    {
        // Read at each construction, so setting _classLoader affects only proxies made afterwards.
        return _classLoader != null ? _classLoader : MyReflectionProxy.class.getClassLoader();
    }

    Object getObject()
    {
        return _object;
    }

    Object invokeMethod( String name, Class[] types, Object[] args ) throws ReflectionProxyException
    {
        try {
            // Public methods of the runtime class, inherited ones included, with exactly these
            // parameter types.
            Method m = _object.getClass().getMethod( name, types == null ? new Class[0] : types );
            return m.invoke( _object, args == null ? new Object[0] : args );
        } catch( InvocationTargetException ex ) {
            throw new ReflectionProxyException( ex.getCause() );
        } catch( ReflectiveOperationException | RuntimeException ex ) {
            throw new ReflectionProxyException( ex );
        }
    }

    /**
     * Calls a no-argument method returning boolean; any failure gives the default.
     */
    boolean callBooleanMethod( String name, boolean defaultValue )
    {
        try {
            // A null result fails unboxing and a non-Boolean fails the cast; both give the
            // default.
            return ( (Boolean) invokeMethod( name, null, null ) ).booleanValue();
        } catch( ReflectionProxyException | ClassCastException | NullPointerException ex ) {
            return defaultValue;
        }
    }

    Object getFieldValue( String name ) throws ReflectionProxyException
    {
        try {
            // Public fields only.
            Field f = _object.getClass().getField( name );
            return f.get( _object );
        } catch( ReflectiveOperationException | RuntimeException ex ) {
            throw new ReflectionProxyException( ex );
        }
    }

    Object callQuietly( String name )
    {
        try {
            // A failed call gives null, the same as a method that returned null.
            return invokeMethod( name, null, null );
        } catch( ReflectionProxyException ex ) {
            return null;
        }
    }
}
