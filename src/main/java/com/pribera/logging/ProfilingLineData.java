package com.pribera.logging;

import java.io.IOException;

/**
 * One profiled line of a database object. The delta fields stay null unless set after
 * construction, and serialize writes them only when deltaCount is non-null.
 */
class ProfilingLineData
{
   static enum Type {STORED_PROCEDURE, FUNCTION, EVENT, TRIGGER, ON_UPDATE_SYSTEM_TRIGGER, ON_DELETE_SYSTEM_TRIGGER};

   final Type type;
   final String name;
   final String owner;
   final long lineNumber;
   final long executionCount;
   final long executionTime;
   final short percentage;
   final String triggerTable;
   final String foreignTable;
   final String foreignTableOwner;
   Long deltaCount;
   Long deltaTime;
   Short deltaPercentage;

   ProfilingLineData(Type type,
                     String name,
                     String owner,
                     long lineNumber,
                     long executionCount,
                     long executionTime,
                     short percentage,
                     String triggerTable,
                     String foreignTable,
                     String foreignTableOwner)
   {
      this.type = type;
      this.name = name;
      this.owner = owner;
      this.lineNumber = lineNumber;
      this.executionCount = executionCount;
      this.executionTime = executionTime;
      this.percentage = percentage;
      this.triggerTable = triggerTable;
      this.foreignTable = foreignTable;
      this.foreignTableOwner = foreignTableOwner;
   }

   /**
    *  Constructor for reading back in previously saved profiling lines.
    */
   ProfilingLineData(ObjectReader is) throws IOException
   {
      try
      {
         // An unknown or null type name becomes an IOException, so a damaged save fails like any
         // other read error.
         type = Enum.valueOf(Type.class, is.readString());
      }
      catch(IllegalArgumentException | NullPointerException e)
      {
         throw new IOException(e);
      }
      name = is.readString();
      owner = is.readString();
      lineNumber = is.readLong();
      executionCount = is.readLong();
      executionTime = is.readLong();
      percentage = is.readShort();
      triggerTable = is.readString();
      foreignTable = is.readString();
      foreignTableOwner = is.readString();
      // A boolean flag comes before the optional deltas, matching serialize.
      if(is.readBoolean())
      {
         deltaCount = is.readLong();
         deltaTime = is.readLong();
         deltaPercentage = is.readShort();
      }
   }

   void serialize(ObjectWriter os) throws IOException
   {
      // Every write here must match the reading constructor in order and type. The type is saved
      // by enum name, so renaming a constant breaks loading older saves.
      os.writeString(type.toString());
      os.writeString(name);
      os.writeString(owner);
      os.writeLong(lineNumber);
      os.writeLong(executionCount);
      os.writeLong(executionTime);
      os.writeShort(percentage);
      os.writeString(triggerTable);
      os.writeString(foreignTable);
      os.writeString(foreignTableOwner);
      // Only deltaCount is tested. deltaTime and deltaPercentage must also be set then, or
      // unboxing them throws NullPointerException.
      if(deltaCount != null)
      {
         os.writeBoolean(true);
         os.writeLong(deltaCount);
         os.writeLong(deltaTime);
         os.writeShort(deltaPercentage);
      }
      else
         os.writeBoolean(false);
   }

   /**
    * Maps a one-character object code to its type. Any other character returns null, which callers
    * must handle.
    */
   static Type getTypeFromChar(char type)
   {
      switch(type)
      {
         case 'C':
         {
            return Type.ON_UPDATE_SYSTEM_TRIGGER;
         }

         case 'D':
         {
            return Type.ON_DELETE_SYSTEM_TRIGGER;
         }

         case 'E':
         {
            return Type.EVENT;
         }

         case 'F':
         {
            return Type.FUNCTION;
         }

         case 'P':
         {
            return Type.STORED_PROCEDURE;
         }

         case 'T':
         {
            return Type.TRIGGER;
         }
         default:
         {
            return null;
         }
      }
   }

   /**
    *  Returns true if the given ProfilingLineData's database object matches that of this one.
    */
   boolean dbObjectMatches(ProfilingLineData otherData)
   {
      //Check that the type is the same
      if(type != otherData.type)
         return false;

      //Then check that the name is the same
      if(!name.equalsIgnoreCase(otherData.name))
         return false;

      //Then check that the owner is the same
      if(!owner.equalsIgnoreCase(otherData.owner))
         return false;

      //Then, if this is a trigger or a system trigger, check that triggerTable is the same
      if(triggerTable == null ^ otherData.triggerTable == null)
         return false;
      // The XOR above already rejected one-sided nulls, so both null counts as a match. Only
      // object identity is compared, never counts, times or line numbers. This object's name and
      // owner must be non-null.
      if(triggerTable != null && otherData.triggerTable != null && !triggerTable.equalsIgnoreCase(otherData.triggerTable))
         return false;

      //Then, if either contain a null constraint table, check that they both do and both has the same value
      if(foreignTable == null ^ otherData.foreignTable == null)
         return false;
      if(foreignTable != null && otherData.foreignTable != null && !foreignTable.equalsIgnoreCase(otherData.foreignTable))
         return false;

      //Then, if either contain a null constraint table owner, check that they both do and both has the same value
      if(foreignTableOwner == null ^ otherData.foreignTableOwner == null)
         return false;
      if(foreignTableOwner != null && otherData.foreignTableOwner != null && !foreignTableOwner.equalsIgnoreCase(otherData.foreignTableOwner))
         return false;

      //Nothing left to check, so they must be equal
      return true;
   }
}
