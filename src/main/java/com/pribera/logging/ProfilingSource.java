/*
 * Stores source text for profiled database objects in a Properties map, keyed by object type,
 * owner, name and, for triggers, table. Instances can be merged, and they round-trip through a
 * properties-format string via serialize and the String constructor.
 */
package com.pribera.logging;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Properties;

class ProfilingSource
{
   private Properties _map = new Properties();

   ProfilingSource()
   {
   }

   ProfilingSource(String propertiesString)
   {
      if(propertiesString != null && !propertiesString.isEmpty())
      {
         try(StringReader reader = new StringReader(propertiesString))
         {
            // Any IOException is ignored, which leaves the map holding whatever was loaded before
            // it.
            _map.load(reader);
         }
         catch(IOException e)
         {
         }
      }
   }

   void addSource(ProfilingLineData.Type type, String name, String owner, String tableName, String source)
   {
      _map.setProperty(makeKey(type, name, owner, tableName), source);
   }

   String getSource(ProfilingLineData.Type type, String name, String owner, String tableName)
   {
      return _map.getProperty(makeKey(type, name, owner, tableName));
   }

   void merge(ProfilingSource otherSource)
   {
      // Entries from otherSource replace entries in this map that have the same key.
      _map.putAll(otherSource._map);
   }

   void clear()
   {
      _map.clear();
   }

   String serialize()
   {
      StringWriter writer = new StringWriter();

      try
      {
         _map.store(writer, null);
      }
      catch(IOException e)
      {
      }
      return writer.toString();
   }

   /**
    * Example keys for name e1, owner dba and table orders: EVENT gives EVENTe1, with no separator
    * and no owner; FUNCTION gives FUNCTION.dba.e1; TRIGGER gives TRIGGER.dba.e1.orders. tableName
    * is ignored for events and routines.
    */
   private String makeKey(ProfilingLineData.Type type, String name, String owner, String tableName)
   {
      switch(type)
      {
         case EVENT:
         {
            return type.toString() + name;
         }
         case FUNCTION:
         case STORED_PROCEDURE:
         {
            return type.toString() + "." + owner + "." + name;
         }
         case TRIGGER:
         case ON_UPDATE_SYSTEM_TRIGGER:
         case ON_DELETE_SYSTEM_TRIGGER:
         {
            return type.toString() + "." + owner + "." + name + "." + tableName;
         }
         default:
         {
            // Every current Type constant has a case above, so this throws only for a constant
            // added later without a matching case.
            throw new IllegalArgumentException();
         }
      }
   }
}
