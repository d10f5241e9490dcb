/*
 * Package-private get/set pairs for an enabled flag, a condition string and an int count, plus a
 * name and an IBaseDebug.
 */
package com.sybase.asa.debugger;

interface IConditional {
    public void SetEnabled( boolean isEnabled );
    public boolean GetEnabled();
    public void SetCondition( String condition );
    public String GetCondition();
    public void SetCount( int count );
    public int GetCount();
    public String GetName();
    
    public IBaseDebug GetAPI();

}
