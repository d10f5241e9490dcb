/*
 * Holds one function signature: a name, a variant number that defaults to 0, and parameter names
 * and types in one flat array that alternates name, type.
 */
package com.welredex.textCompleter;

import java.util.Vector;

class FunctionMetaData
{
  private String _name;

  private String[] _parmNamesAndTypes;

  private int _variant;

  FunctionMetaData( String name, String... parmNamesAndTypes )
  {
    this( name, 0, parmNamesAndTypes );
  }

  FunctionMetaData( String name, int variant, String... parmNamesAndTypes )
  {
    // An odd length would leave a name without its type, so such an array is rejected.
    if( parmNamesAndTypes != null && parmNamesAndTypes.length % 2 == 1 )
    {
      throw new IllegalArgumentException( "Wrong number of parameters for \"" + name + '"' );
    }
    _name = name;
    _variant = variant;
    _parmNamesAndTypes = parmNamesAndTypes;
  }

  String getName()
  {
    return _name;
  }

  int getVariant()
  {
    return _variant;
  }

  /**
   * Appends to the caller's vectors without clearing them. For example, the pairs
   * ("x","int","y","char") add x and y to names and int and char to types.
   */
  void getParameters( Vector<String> names, Vector<String> types )
  {
    for( int i = 0; i < _parmNamesAndTypes.length; i += 2 )
    {
      names.add( _parmNamesAndTypes[i] );
      types.add( _parmNamesAndTypes[i + 1] );
    }
  }
}
