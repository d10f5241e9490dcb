/*
 * Represents a class in the debugged program by an integer handle and fetches its name, file,
 * methods, fields and line tables from DebugAPI, caching name, file, id, methods and line table
 * after the first call. GetLines builds one flat table of line/pc entries from every method, and
 * the Find methods search that table. Source text is read through OpenSourceFile or a supplied
 * stream into _source. GetSourceLine and GetSourceSize only read _source, so LoadSourceLines or
 * GetSourceLines must run first. finalize passes the handle to GlobalFree.
 */
package com.sybase.asa.debugger;

public class DebugClass implements IDebugClass, IDebugDisplayText {

   DebugClass(DebugAPI debugger, int classId) {
      _debugger = debugger;
      _id       = classId;
      // -1 marks the class id as not fetched yet.
      _clsId    = -1;
   }

   @Override
protected void finalize() {
      _debugger.GlobalFree(_id);
   }

   public int Classify() throws DebugException {
      return _debugger.ClassClassify(_id);
   }

   public int GetSize()  throws DebugException {
      return _debugger.ClassSize(_id);
   }
 
   public DebugField[] GetFields() throws DebugException {
      return _debugger.ClassFields(_id);
   }

   public DebugClass GetSuper() throws DebugException {
      return _debugger.ClassSuper(_id);
   }

   public String GetFileName() throws DebugException {
      if (_file == null)
         _file = _debugger.ClassFile(_id);
      return _file;
   }

   public String GetName() throws DebugException {
      if (_name == null)
         _name = _debugger.ClassName(_id);
      return _name;
   }

     public String getDisplayText() throws DebugException { return GetName(); } 
  
   /**
    * Builds a fresh array holding the line of each GetLines entry, in the same order.
    */
   public int[] GetLineNumbers() throws DebugException {
      if (_iLines != null)
         return _iLines;
      GetLines();
      int[] lineNumbers = new int[_lines.length];
      for (int i = 0; i < lineNumbers.length; i++)
         lineNumbers[i] = _lines[i].GetLine();
      return lineNumbers;
   }

   public DebugLineNumber[] GetLines() throws DebugException {
      if (_lines != null)
         return _lines;
      GetMethods();
      int numlines = 0;
      // MethodLines returns alternating line and pc values, so each pair makes one entry;
      // {10,0,11,4} adds two. The first pass only counts entries to size _lines, and the second
      // fills it.
      short lines[][] =new short[_methods.length][];
      for (int i = 0; i < _methods.length; i++) {
         short[] l = _debugger.MethodLines(_methods[i].GetId());
         lines[i] = l;
         numlines += l.length / 2;
      }
      _lines = new DebugLineNumber[numlines];
      int index = 0;
      for (int i = 0; i < lines.length; i++)
         for (int m = 0; m < lines[i].length; m+=2) {
            short line = lines[i][m];
            short pc = lines[i][m+1];
            // The method's position in _methods is stored so FindLineByPC can filter by method.
            _lines[index] = new DebugLineNumber(line,pc,i);
            index++;
         }
      return _lines;
   }

   public DebugMethod[] GetMethods() throws DebugException {
      if ( _methods == null )
         _methods = _debugger.ClassMethods( _id );
      return _methods;
   }

   public DebugMethod FindMethod(String name) throws DebugException {
      GetMethods();
      for ( int i = 0 ; i < _methods.length ; i++ )  {
         if ( _methods[i].GetName().equals(name) )
            return _methods[i];
      }
      return null;
   }

   /**
    * Returns the first entry with exactly this line, or null when no entry matches.
    */
   public DebugLineNumber FindLine(int line) throws DebugException {
      GetLines();
      if ( _lines == null )
         return null;
      for ( int i = 0 ; i < _lines.length ; i++ ) {
         DebugLineNumber ln = _lines[i];
         if ( ln.GetLine() == line )
            return ln;
      }
      return null;
   }

   public DebugLineNumber FindClosestLine(int line) throws DebugException {
      GetLines();
      DebugLineNumber closest = null;
      if ( _lines == null )
         return closest;
      for ( int i = 0 ; i < _lines.length ; i++ ) {
         DebugLineNumber ln = _lines[i];
         if (ln.GetLine() <= line &&
            (closest == null || (ln.GetLine() >= closest.GetLine())))
            closest = ln;
      }
      return closest;
   }

   /**
    * Within one method, picks the entry with the largest pc not above pc; on equal pcs the first
    * one is kept because of the strict >. With pcs 0, 4 and 9, pc 6 gives the entry at 4.
    */
   public DebugLineNumber FindLineByPC(int methodIndex, int pc) throws DebugException {
      GetLines();
      DebugLineNumber closest = null;
      if ( _lines == null )
         return null;
      for ( int i = 0 ; i < _lines.length ; i++ ) {
         DebugLineNumber ln = _lines[i];
         if (ln.GetMethodIndex() == methodIndex &&
            ln.GetPC() <= pc &&
            (closest == null || (ln.GetPC() > closest.GetPC())))
            closest = ln;
      }
      return closest;
   }

   public int GetProcId() {
      // Handle 7 gives -7.
      return -_id;
   }

   public int GetId() throws DebugException {
      // The result is cached, but a ClassId result of -1 is fetched again on every call.
      if (_clsId == -1)
         _clsId = _debugger.ClassId(_id);
      return _clsId;
   }
   
   public boolean HaveSourceLines() { return _source != null; }

	/**
	 * Replaces any loaded lines and leaves closing the stream to the caller; the no-argument
	 * overload closes it.
	 */
	public void LoadSourceLines(java.io.InputStream inputStream) throws DebugException{
		_source = Util.ReadSourceLines( inputStream );
	}
	
	public void UnLoadSourceLines(){
		_source = null;
	}
	/**
	 * Loads only once. A null stream stores an empty array, so HaveSourceLines turns true and no
	 * further load is tried. An IOException is wrapped in a DebugException.
	 */
	public void LoadSourceLines() throws DebugException {
		try{
			if ( !HaveSourceLines() ){
				java.io.InputStream is =
					_debugger.OpenSourceFile(GetName(), GetFileName());
				if (is == null)
					_source = new String[0];
				else {
					LoadSourceLines(is);
					is.close();
				}
			}
		}catch( java.io.IOException e ){
			throw new DebugException( e );
		}
	}

   public String[] GetSourceLines() throws DebugException {
      LoadSourceLines();
      return _source;
   }

   public String GetSourceLine(int line) throws DebugException {
      line--;
      try {
         return (_source[line]);
      }
      catch ( NullPointerException e) {
         throw new DebugException( Util.Subst1(Util.rs("ErrorSourceNotFound"), _name) );
      }
      catch ( ArrayIndexOutOfBoundsException e ) {
         return null;
      }
   }

   public int GetSourceSize() {
      return (_source == null) ? 0 : _source.length;
   }

	private DebugAPI _debugger;
	private int _clsId;
	/**
	 * The flat line/pc table, null until GetLines first runs.
	 */
	private DebugLineNumber[] _lines;	
	private int[]_iLines;
	private DebugMethod[] _methods;
	private int _id;
	private String _name;
	private String _file;
	private String[] _source;
}
