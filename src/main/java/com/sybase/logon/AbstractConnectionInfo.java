/*
 * Holds the JDBC driver's class loader and helpers for subclasses. encryptPassword and
 * decryptPassword use AES-GCM under one key made on first use and kept only in memory, so a value
 * can be decrypted only in the run that made it. defaultSerializer and defaultDeserializer turn
 * parallel name and value arrays into one escaped string and back.
 */
package com.sybase.logon;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * What every kind of connection information has in common: the user and password, the connection
 * string it reads and writes, and the class loader its JDBC driver comes from. Passwords are kept
 * encrypted with a key that lives only as long as this program runs.
 */
public abstract class AbstractConnectionInfo implements Cloneable
{
    /**
     * Marks values made by encryptPassword; anything without it is not decrypted.
     */
    private static final String ENCRYPTED_PREFIX = "enc:";
    private static SecretKey _key;

    protected ClassLoader _classLoader = null;

    public abstract String getUserName();
    public abstract void setUserName( String userName );
    public abstract String getPassword();
    public abstract void setPassword( String password );
    public abstract String getConnectionString();
    public abstract void mergeConnectionString( String connStr );
    public abstract Object clone();

    public void setClassLoader( ClassLoader loader )
    {
        _classLoader = loader;
    }

    public ClassLoader getClassLoader()
    {
        return _classLoader;
    }

    /**
     * Synchronized, so threads asking at once all get the same 128-bit key, shared by every
     * instance.
     */
    private static synchronized SecretKey getKey() throws GeneralSecurityException
    {
        if( _key == null ) {
            KeyGenerator gen = KeyGenerator.getInstance( "AES" );
            gen.init( 128 );
            _key = gen.generateKey();
        }
        return _key;
    }

    protected String encryptPassword( String password )
    {
        if( password == null ) {
            return null;
        }
        try {
            // A fresh random 12-byte IV per call, so the same password encrypts differently each
            // time; the IV is stored in front of the ciphertext.
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes( iv );
            Cipher cipher = Cipher.getInstance( "AES/GCM/NoPadding" );
            cipher.init( Cipher.ENCRYPT_MODE, getKey(), new GCMParameterSpec( 128, iv ) );
            byte[] data = cipher.doFinal( password.getBytes( StandardCharsets.UTF_8 ) );
            ByteBuffer buf = ByteBuffer.allocate( iv.length + data.length ).put( iv ).put( data );
            // For "abc": 3 ciphertext bytes plus the 16-byte tag plus 12 IV bytes give 31 bytes,
            // 44 Base64 characters, 48 with the prefix.
            return ENCRYPTED_PREFIX + Base64.getEncoder().encodeToString( buf.array() );
        } catch( GeneralSecurityException ex ) {
            throw new IllegalStateException( ex );
        }
    }

    /**
     * Returns null when the value was not made by encryptPassword in this run of the program.
     */
    protected String decryptPassword( String encrypted )
    {
        if( encrypted == null || !encrypted.startsWith( ENCRYPTED_PREFIX ) ) {
            return null;
        }
        try {
            byte[] all = Base64.getDecoder().decode( encrypted.substring( ENCRYPTED_PREFIX.length() ) );
            Cipher cipher = Cipher.getInstance( "AES/GCM/NoPadding" );
            // The first 12 decoded bytes are the IV; fewer than 12 make the spec throw
            // IllegalArgumentException, which yields null.
            cipher.init( Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec( 128, all, 0, 12 ) );
            return new String( cipher.doFinal( all, 12, all.length - 12 ), StandardCharsets.UTF_8 );
        } catch( GeneralSecurityException | IllegalArgumentException ex ) {
            return null;
        }
    }

    /**
     * Writes the pairs as name=value separated by ';', with '\' escaping '\', ';' and '='.
     */
    protected String defaultSerializer( String[] names, String[] values )
    {
        // names and values are parallel and their entries must not be null. Example: uid/a;b and
        // pwd/x=y give uid=a\;b;pwd=x\=y; empty arrays give an empty string.
        StringBuilder sb = new StringBuilder();
        for( int i = 0; i < names.length; i++ ) {
            if( i > 0 ) {
                sb.append( ';' );
            }
            escape( sb, names[i] );
            sb.append( '=' );
            escape( sb, values[i] );
        }
        return sb.toString();
    }

    /**
     * Reads what defaultSerializer wrote: alternating names and values, or null for a malformed
     * string.
     */
    protected String[] defaultDeserializer( String val )
    {
        if( val == null ) {
            return null;
        }
        ArrayList<String> out = new ArrayList<String>();
        StringBuilder cur = new StringBuilder();
        boolean inName = true;
        for( int i = 0; i < val.length(); i++ ) {
            char ch = val.charAt( i );
            // An escaped character is taken literally, even = or ;. A backslash at the very end is
            // kept as an ordinary character.
            if( ch == '\\' && i + 1 < val.length() ) {
                cur.append( val.charAt( ++i ) );
            } else if( ch == '=' && inName ) {
                out.add( cur.toString() );
                cur.setLength( 0 );
                inName = false;
            } else if( ch == ';' && !inName ) {
                out.add( cur.toString() );
                cur.setLength( 0 );
                inName = true;
            } else if( ch == '=' || ch == ';' ) {
                return null;
            } else {
                cur.append( ch );
            }
        }
        // Ending in a name is accepted only if that name is empty: "a=b;" gives [a, b], "" gives
        // an empty array, "a" gives null.
        if( inName ) {
            return cur.length() == 0 ? out.toArray( new String[0] ) : null;
        }
        out.add( cur.toString() );
        return out.toArray( new String[0] );
    }

    private static void escape( StringBuilder sb, String s )
    {
        for( int i = 0; i < s.length(); i++ ) {
            char ch = s.charAt( i );
            if( ch == '\\' || ch == ';' || ch == '=' ) {
                sb.append( '\\' );
            }
            sb.append( ch );
        }
    }
}
