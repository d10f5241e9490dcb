/*
 * Static helpers for the debugger: display-format flags for primitive values, resource-string
 * lookup, text splitting and tokenizing, string sorting, locating and reading source files, and
 * saving settings in properties. The six display flags are shared static state: the ToString
 * overloads read them, and LoadSettings and SaveSettings move them to and from a Properties
 * object. initResources must run before rs or rsChar, because both read the bundle it sets; until
 * then they fall into their catch and return null or zero. Sorting flows from the Enumeration
 * helpers through SortStringVector to Sort, which orders an array copy and then refills the
 * vector.
 */
package com.sybase.asa.debugger;

import com.sybase.util.Fortify;

import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class Util implements ProcDebugConst
{
   /**
    * Holds the "Debug" bundle once loaded; it stays null if loading fails, and rs and rsChar then
    * behave as if every key were missing.
    */
   private static ResourceBundle _resources = null;
   private static boolean _print     = false;
   /**
    * All display flags start false, so values print in decimal, and chars print quoted, until a
    * setter or LoadSettings turns a flag on.
    */
   private static boolean _charHex   = false;
   private static boolean _charInt   = false;
   private static boolean _byteHex   = false;
   private static boolean _shortHex  = false;
   private static boolean _intHex    = false;
   private static boolean _longHex   = false;
   /**
    * Only its first character is used, when package dots in a class name are turned into directory
    * separators.
    */
   private static final String FILE_SEPARATOR = 
                     File.separator; 

   // Displays the char value as a Hex value.
   public static void DisplayCharHex(boolean display)
   {
      _charHex = display;
   }

   public static void DisplayCharInt(boolean display)
   {
      // Only takes effect while char hex is off, because ToString(char) checks the hex flag first.
      _charInt = display;
   }

   // Displays the byte value as a Hex value.
   public static void DisplayByteHex(boolean display)
   {
      _byteHex = display;
   }

   // Displays the short value as a Hex value.
   public static void DisplayShortHex(boolean display)
   {
      _shortHex = display;
   }

   // Displays the int value as a Hex value.
   public static void DisplayIntHex(boolean display)
   {
      _intHex = display;
   }

   // Displays the long value as a Hex value.
   public static void DisplayLongHex(boolean display)
   {
      _longHex = display;
   }

   // This method will initialize the Resource Bundles.
   public static void initResources()
   {
      // Loads the bundle only once, so repeated calls keep an already loaded bundle.
      if(_resources==null)
      {
         try
         {
            _resources = ResourceBundle.getBundle("Debug");
         }
         catch(MissingResourceException mre)
         {
            debugln("ERROR: Could not initialize resource bundle: "+mre);
         }
      }

   }

   // Debug output hook; currently prints nothing.
   public static void debugln(Object o)
   {
   }

   static void	Beep()
   {
      Toolkit.getDefaultToolkit().beep();
   }

   // Output info to console
   static void ConsoleOutput(String pString)
   {
      System.out.println(pString);
   }

   // sleep millis milliseconds
   static void Sleep(int millis)
   {
      try
      {
         Thread.sleep(millis);
      }
      catch(InterruptedException ie)
      {
      }
   }


   // read a string from a resource bundle
   public static String rs(String key)
   {
      String result;
      try
      {
         // A null bundle throws NullPointerException here and a missing key throws
         // MissingResourceException; both are caught, so callers get null instead of an exception.
         result = _resources.getString(key);
      }
      catch (Exception e)
      {
         result = null;
         debugln("ERROR: Resource string not found: " + key);
         if(_resources==null)
            debugln("ERROR: Resource file not found.");
      }
      return result;
   }

   static char rsChar(String key)
   {
      char result;
      try
      {
         // Takes the first character of the value; a missing bundle, a missing key or an empty
         // value all give char 0.
         result = _resources.getString(key).charAt(0);
      }
      catch (Exception e)
      {
         result = 0;
      }
      return result;
   }

   // split a text message into lines of about 25 characters;
   // returns the number of lines
   static int Fill(String source, String[] destn)
   {
      // FmtMsg calls this twice: first with null destn only to count lines, then to fill an array
      // of exactly that size. A line is flushed only once it already holds 25 or more characters,
      // before the next word is added, so lines can run past 25, and each word keeps a trailing
      // space. Example: three 10-letter words give one 33-character line. An empty source returns
      // 1, with "" as the only line.
      int c = 0;
      StringTokenizer st = new StringTokenizer(source);
      String line = "";
      while (st.hasMoreTokens())
      {
         if (line.length() >= 25)
         {
            if (destn != null)
               destn[c] = line;
            c++;
            line = "";
         }
         line += st.nextToken() + " ";
      }
      if (destn != null)
         destn[c] = line;
      return c + 1;
   }

   // break a text message over several lines
   static String[] FmtMsg(String m)
   {
      String[] t = new String[Fill(m, (String[])null)];
      Fill(m, t);
      return t;
   }

   static String[] Tokenize(String t)
   {
      Vector v = new Vector();
      StringTokenizer st = new StringTokenizer(t);
      while (st.hasMoreTokens())
         v.addElement(st.nextToken());
      String r[] = new String[v.size()];
      for (int i = 0; i < r.length; i++)
         r[i] = (String)v.elementAt(i);
      return r;
   }

   /**
    * Lowercases both strings before searching, so "FOO" is found in "xfOOy" at index 1; it returns
    * -1 when the text is absent.
    */
   static int indexOfIgnoreCase(String s, String f)
   {
      String t = f.toLowerCase();
      String s2 = s.toLowerCase();
      return s2.indexOf(t);
   }

   public static Vector<Object> EnumerationToVector(Enumeration e)
   {
      Vector sb = new Vector();
      while (e.hasMoreElements())
         sb.addElement(e.nextElement());
      return sb;
   }

   /**
    * A null enumeration gives an empty array; every element must be a String, or toArray throws
    * ArrayStoreException.
    */
   public static String[] enumerationToStringArray(Enumeration e)
   {
      ArrayList sb = new ArrayList();
      if(e!=null)
      {
         while (e.hasMoreElements())
            sb.add(e.nextElement());
      }
      return (String[])sb.toArray(new String[sb.size()]);
   }

   public static Vector EnumerationToUniqSortedStringVector(Enumeration e)
   {
      // Sorts case-sensitively first, so equal strings sit next to each other before duplicates
      // are dropped.
      Vector have = EnumerationToSortedStringVector(e,false);
      Vector use = new Vector();
      for (int i = 0; i < have.size(); i++)
      {
         Object src = have.elementAt(i);
         use.addElement(src);
         // Each outer step adds one element, then skips its run of equal neighbours by setting i
         // to just before the first different element; the outer i++ then lands on that element.
         // Example [a,a,b]: i=0 adds a, j=1 matches, j=2 differs so i=1, and the next step adds b.
         // If the run reaches the end, i becomes the last index and the loop ends.
         for (int j = i + 1; j < have.size(); j++)
         {
            Object cmp = have.elementAt(j);
            if (cmp.equals(src))
            {
               // duplicates run to the end: skip them all
               if (j == have.size() - 1)
                  i = j;
               continue;
            }
            i = j - 1;
            break;
         }
      }
      return use;
   }

   public static Vector EnumerationToSortedStringVector(Enumeration e,boolean ignoreCase)
   {
      Vector ret = EnumerationToVector(e);
      SortStringVector(ret,ignoreCase);
      return ret;
   }

   public static int CompareIgnoreCase(Object lhs, Object rhs) 
   {
        return doCompare(lhs,rhs,true);
   }

  // compare two objects. The objects need not be strings, but 
  // their string representations will be compared. if ignoreCase
  // is true ignore the case.
   static int doCompare(Object lhs, Object rhs,boolean ignoreCase) 
   {
        if (ignoreCase) 
        {
           // Compares lowercased characters one at a time. When one string is a prefix of the
           // other, the shorter one sorts first: "ab" against "ABc" returns -1.
           String s1 = lhs.toString();
           String s2 = rhs.toString();
           int s1len = s1.length();
           int s2len = s2.length();
           int min = Math.min(s1len,s2len);
           int i = 0;
           while (min-- != 0) 
           {
              char c1 = Character.toLowerCase(s1.charAt(i));
              char c2 = Character.toLowerCase(s2.charAt(i));
              if (c1 != c2) 
              {
                  // Only the sign of this difference matters to the sort; its size has no meaning.
                  return c1 - c2;
              }
              i++;
           }
           return s1len - s2len;
        }
        else
        {
           // The case-sensitive path uses String.compareTo on the toString values.
           return lhs.toString().compareTo(rhs.toString());
        }
   }

   // SortRoutine is an interface used by the Sort() routine to compare nodes.
   public interface SortRoutine
   {
      public int Compare(Object left, Object right);
   }

   //****************************************************************************
   //  Routine:  Sort()
   //
   //  Export:   For sorting a vector
   //
   //  Parameters:
   //    vec      (o) - vector to sort.
   //    compare (i) - the compare routine for comparing vector elements.
   //***************************************************************************
   public static void Sort(Vector<Object> vec, SortRoutine compare)
   {
      final SortRoutine s = compare;
      // Sorts a copy in an array; Arrays.sort on objects is stable, so elements that compare equal
      // keep their order.
      Object[] a = vec.toArray();
      Arrays.sort(a,new Comparator() 
      {
         public int compare(Object o1,Object o2)
         {
            return s.Compare(o1,o2);
         }
         public boolean equals(Object o1)
         {
            return s.Compare(this,o1)==0;
         }
      }
      );
      // Refills the caller's own Vector, so anyone holding that instance sees the sorted contents.
      vec.removeAllElements();
      for(int i=0;i<a.length;i++)
      {
         vec.add(a[i]);
      }

   }

   static private class stringCompare implements SortRoutine
   {
      boolean _ignoreCase;

      stringCompare(boolean ignoreCase)
      {
         _ignoreCase = ignoreCase;
      }
      public int Compare(Object lhs, Object rhs) 
      {
         return doCompare(lhs,rhs,_ignoreCase);
      }
   }

   public static void SortStringVector(Vector<Object> v,boolean ignoreCase)
   {
       Sort(v, new stringCompare(ignoreCase));
   }

   // read the source lines, replacing tabs by spaces
   public static String[] ReadSourceLines(InputStream in)
         throws DebugException
   {
       try
       {
           Vector vec = new Vector();
           BufferedReader source = new BufferedReader(new InputStreamReader(in));
           while (true)
           {
               String line = source.readLine();
               if (line == null)
                   break;
               while (true)
               {
                   // Expands each tab to the next multiple-of-8 column. A tab at index 3 becomes 5
                   // spaces, so the text goes on at column 8; a tab at index 8 becomes 8 spaces.
                   // The search restarts after each replacement because later tabs have moved.
                   int tab = line.indexOf('\t');
                   if (tab == -1)
                       break;
                   line = line.substring(0, tab)+"        ".substring(0, (8 - (tab % 8)))+line.substring(tab + 1);
               }
               vec.addElement(line);
           }        
           String result[] = new String[vec.size()];
           for(int i=0;i<result.length;i++)
               result[i] = (String)vec.elementAt(i);
           return result;
       }
       catch (IOException e)
       {
           // Read errors reach callers only as DebugException.
           throw new DebugException(e);
       }
   }

   /**
    * Tries the path built from the package first, then the file directly under sourcePath. Returns
    * null when clsName is null or when neither file opens. The caller must close the returned
    * stream.
    */
   public static InputStream OpenSourceFile(String clsName, String fileName, String sourcePath)
   {
   	  String tfileName = "";
   	  String tfileName1 = "";
   	  String tfileName2 = "";
   	  
      if(clsName!=null)
      {
         String path = null;
         int lastDot = clsName.lastIndexOf('.');
         debugln("OpenSource clsName="+clsName+" fileName="+fileName+" sourcePath="+sourcePath);
         // Turns "com.x.Foo" into the directory "com/x" when the separator is '/'; a class with no
         // package gives null.
         path = lastDot == -1 ? null : clsName.substring(0, lastDot).replace('.',FILE_SEPARATOR.charAt(0));
         if(fileName==null)
         {
            // Drops any nested-class suffix, so "Outer$Inner" maps to "Outer.java".
            fileName = clsName.substring(lastDot + 1);
            int pos = fileName.indexOf('$');
            if(pos!=-1)
               fileName = fileName.substring(0,pos);
            fileName+=".java";
         }
         if(sourcePath==null)
            sourcePath = ".";
         if(path==null)
         {
            tfileName = sourcePath+FILE_SEPARATOR+fileName;
            // With no package both candidates are the same path, so the fallback just tries it
            // again.
            tfileName2 = tfileName;
         }
         else
         {
            tfileName = sourcePath+FILE_SEPARATOR+path+FILE_SEPARATOR+fileName;
            tfileName2 = sourcePath+FILE_SEPARATOR+fileName;
         }
	     // Only the values returned by Fortify.cleanse are opened, not the raw joined paths.
	     tfileName1 = Fortify.cleanse(tfileName);
	     tfileName2 = Fortify.cleanse(tfileName2);
         try
         {
            debugln("Open qualified source file: "+tfileName1);
            return new FileInputStream(tfileName1);
         }
         catch(FileNotFoundException fnf)
         {
               try
               {
                  debugln("Open source file: "+tfileName2);
                  return new FileInputStream(tfileName2);
               }
               catch(FileNotFoundException f2)
               {
                  return null;
               }
         }
      }
      return null;
   }

   static int[] CountArray(int count)
   {
       int[] result = new int[count];
       // The update clause stores ++i, so result[k] is k+1: a count of 3 gives {1,2,3}, and 0
       // gives an empty array.
       for (int i = 0; i < count; result[i] = ++i)
           ;
       return result;
   }

   static String VectorToString(Vector v, String s)
   {
       // Joins the elements' toString values with s between them, so [a,b] with "," gives "a,b";
       // an empty vector gives "" rather than null.
       String result = null;
       for (int i = 0; i < v.size(); i++)
       {
           String next = v.elementAt(i).toString();
           if (result == null)
               result = next;
           else
               result = result + s + next;
       }

       if (result == null)
           result = "";
       return result;
   }

   static Vector StringToVector(String s, String sep)
   {
       Vector result = new Vector();
       // Null and empty input both give an empty vector, not a vector holding one empty string.
       if (s == null)
           return result;
       if (s.equals(""))
           return result;
       while (true)
       {
           int i = s.indexOf(sep);
           if (i == -1)
               break;
           // Keeps empty pieces, and the remainder is always added at the end: "a,,b" with ","
           // gives [a,"",b], and "a," gives [a,""].
           result.addElement(s.substring(0, i));
           s = s.substring(i + 1);
       }

       result.addElement(s);
       return result;
   }

   public static String StripPrefix(String s, String prefixes[])
   {
       boolean any;
       // Repeats until a full pass strips nothing, so stacked prefixes come off in any order: with
       // {"final","static"}, "static final int" becomes "int".
       do
       {
           any = false;
           for (int i = 0; i < prefixes.length; i++)
               if (s.indexOf(prefixes[i]) == 0)
               {
                   s = s.substring(prefixes[i].length()).trim();
                   any = true;
               }

       } while (any);
       return s;
   }

   /**
    * An enumeration with no elements; nextElement returns null instead of throwing
    * NoSuchElementException.
    */
   static class NullEnum implements Enumeration
   {
      public boolean hasMoreElements()
      {
         return false;
      }
      public Object nextElement()
      {
         return null;
      }
   }
   public static Enumeration EmptyEnumeration()
   {
      return new NullEnum();
   }

   public static String ToString(byte b)
   {
       if(_byteHex)
       {
           // The 0xff mask stops sign extension, so -1 prints as 0xff; the result is padded to two
           // digits, so 10 gives 0x0a.
           String hexValue = Integer.toHexString(b&0x000000ff);
           return "0x"+"00".substring(0,2-hexValue.length())+hexValue;
       }
       return Integer.toString(b);
   }

   public static String ToString(char c)
   {
       if(_charHex)
       {
           String hexValue = Integer.toHexString(c&0x0000ffff);
           return "0x"+"0000".substring(0,4-hexValue.length())+hexValue;
       }
       if(_charInt)
       {
           return Integer.toString(c);
       }
       // With both flags off, the character is shown in single quotes, for example 'a'.
       char []cc = new char[3];
       cc[0] = '\'';
       cc[1] = c;
       cc[2] = '\'';
       return new String(cc);
   }

   public static String ToString(short s)
   {
       if(_shortHex)
       {
           String hexValue = Integer.toHexString(s&0x0000ffff);
           return "0x"+"0000".substring(0,4-hexValue.length())+hexValue;
       }
       return Integer.toString(s);
   }

   public static String ToString(int i)
   {
       if(_intHex)
       {
           // toHexString treats the int as unsigned, so -1 gives 0xffffffff; 255 is padded to
           // 0x000000ff.
           String hexValue = Integer.toHexString(i);
           return "0x"+"00000000".substring(0,8-hexValue.length())+hexValue;
       }
       return Integer.toString(i);
   }

   public static String ToString(long l)
   {
       if(_longHex)
       {
           String hexValue = Long.toHexString(l);
           return "0x"+"0000000000000000".substring(0,16-hexValue.length())+hexValue;
       }
       return Long.toString(l);
   }

   public static void LoadSettings(Properties p)
   {
      // A missing or empty property loads as 0 and clears the flag; a non-numeric value throws
      // NumberFormatException from Integer.parseInt.
      _charHex = LoadIntProperty(p,"SettingDisplayCharHex") != 0;
      _charInt = LoadIntProperty(p,"SettingDisplayCharInt") != 0;
      _byteHex = LoadIntProperty(p,"SettingDisplayByteHex") != 0;
      _shortHex = LoadIntProperty(p,"SettingDisplayShortHex") != 0;
      _intHex = LoadIntProperty(p,"SettingDisplayIntHex") != 0;
      _longHex = LoadIntProperty(p,"SettingDisplayLongHex") != 0;
   }

   public static void SaveSettings(Properties p)
   {
      // Writes 1 or 0 under the same "Setting"-prefixed names that LoadSettings reads.
      SaveIntProperty(p,"SettingDisplayCharHex",_charHex?1:0);
      SaveIntProperty(p,"SettingDisplayCharInt",_charInt?1:0);
      SaveIntProperty(p,"SettingDisplayByteHex",_byteHex?1:0);
      SaveIntProperty(p,"SettingDisplayShortHex",_shortHex?1:0);
      SaveIntProperty(p,"SettingDisplayIntHex",_intHex?1:0);
      SaveIntProperty(p,"SettingDisplayLongHex",_longHex?1:0);
   }

   public static String LoadProperty(Properties p, String name)
   {
      String result = p.getProperty(name);
      // Property not found, search without any Setting in front.
      if(result==null && name.indexOf("Setting") == 0)
      {
         // "SettingDisplayIntHex" is also found when stored as plain "DisplayIntHex".
         result = p.getProperty(name.substring("Setting".length()));
      }
      return result;
   }

   public static int LoadIntProperty(Properties p, String name)
   {
       String s = LoadProperty(p, name);
       if(s==null) 
          return 0;
       if(s.equals(""))
          return 0;
       return Integer.parseInt(s);
   }

   public static void SaveProperty(Properties p, String name, String value)
   {
       p.put(name, value);
   }

   public static void SaveIntProperty(Properties p, String name, int value)
   {
       SaveProperty(p, name, Integer.toString(value));
   }

   static String Subst(String main, int pos, String arg)
   {
       int i = main.indexOf("%"+pos);
       return main.substring(0, i) + arg + main.substring(i + 2);
   }

   public static String Subst1(String text, String arg1)
   {
       return Subst(text, 1, arg1);
   }

   public static String Subst2(String text, String arg1, String arg2)
   {
       // Substitutions run in order, so a "%2" inside arg1 is itself replaced by arg2.
       return Subst(Subst1(text, arg1), 2, arg2);
   }

   public static String Subst3(String text, String arg1, String arg2, String arg3)
   {
       return Subst(Subst2(text, arg1, arg2), 3, arg3);
   }
}
