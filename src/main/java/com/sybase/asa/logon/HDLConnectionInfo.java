/*
 * Connection settings that report database type 4 and a fixed ODBC driver name, with their own
 * rule for when a connection attempt is possible.
 */
package com.sybase.asa.logon;

public class HDLConnectionInfo extends IQConnectionInfo
{
    public HDLConnectionInfo()
    {
        super();
    }
    
    public HDLConnectionInfo(ASAConnectionInfo other)
    {
        super(other);
    }
    
    protected String getODBCDriverName()
    {
        return "SAP IQ";
    }
    
    public int getDatabaseType()
    {
        return 4;
    }
    
    public Object clone()
    {
        HDLConnectionInfo copy = new HDLConnectionInfo();
        // copy fills the new instance from this one's fields.
        copy(copy);
        return copy;
    }
    
    public boolean canAttemptConnection()
    {
        // Needs a user id plus a non-blank password, or a case-insensitive "enp=",
        // "encodedpassword=" or "encryptedpassword=" substring in otherParms;
        // "authenticationx509=" is enough without a user id, but otherParms is searched only when
        // no password is set.
        boolean hasPasswordOrCredential = isPasswordSetAndNotBlank();
        boolean hasX509Authentication   = false;
        if (hasPasswordOrCredential == false  &&  otherParms != null) {
            // Look for an encoded or encrypted password in otherParms
            String parms = otherParms.toLowerCase();
            if (parms.indexOf("enp=") != -1  ||  parms.indexOf("encodedpassword=") != -1  || parms.indexOf("encryptedpassword=") != -1) {
                hasPasswordOrCredential = true;
            }

            if(parms.indexOf("authenticationx509=") != -1) {
            	hasX509Authentication = true;
            }
        }
        
        return  ((userid != null && !userid.isEmpty() && hasPasswordOrCredential) || hasX509Authentication);   
	}
}
