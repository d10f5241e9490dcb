package com.pribera.logging;

import java.io.IOException;

/**
 * Totals for one database object, laid out like ProfilingLineData without the line number and
 * percentage. Delta fields stay null until set after construction.
 */
class ProfilingSummaryData
{
   final ProfilingLineData.Type type;
   final String name;
   final String owner;
   final long executionCount;
   final long executionTime;
   final String triggerTable;
   final String foreignTable;
   final String foreignTableOwner;
   Long deltaCount;
   Long deltaTime;

   ProfilingSummaryData(ProfilingLineData.Type type,
                        String name,
                        String owner,
                        long executionCount,
                        long executionTime,
                        String triggerTable,
                        String foreignTable,
                        String foreignTableOwner)
   {
      this.type = type;
      this.name = name;
      this.owner = owner;
      this.executionCount = executionCount;
      this.executionTime = executionTime;
      this.triggerTable = triggerTable;
      this.foreignTable = foreignTable;
      this.foreignTableOwner = foreignTableOwner;
   }

   /**
    *  Constructor for reading back in previously saved profiling summaries.
    */
   ProfilingSummaryData(ObjectReader is) throws IOException
   {
      String typeString = is.readString();
      try
      {
         // An unknown or null type name becomes an IOException.
         type = Enum.valueOf(ProfilingLineData.Type.class, typeString);
      }
      catch(IllegalArgumentException | NullPointerException e)
      {
         throw new IOException(e);
      }
      name = is.readString();
      owner = is.readString();
      executionCount = is.readLong();
      executionTime = is.readLong();
      triggerTable = is.readString();
      foreignTable = is.readString();
      foreignTableOwner = is.readString();
      // The flag written by serialize tells whether the delta pair follows.
      if(is.readBoolean())
      {
         deltaCount = is.readLong();
         deltaTime = is.readLong();
      }
   }

   void serialize(ObjectWriter os) throws IOException
   {
      // Field order must match the reading constructor. The type is saved by enum name, so
      // renaming a ProfilingLineData.Type constant breaks older saves.
      os.writeString(type.toString());
      os.writeString(name);
      os.writeString(owner);
      os.writeLong(executionCount);
      os.writeLong(executionTime);
      os.writeString(triggerTable);
      os.writeString(foreignTable);
      os.writeString(foreignTableOwner);
      // deltaTime must be set whenever deltaCount is, or unboxing it throws NullPointerException.
      if(deltaCount != null)
      {
         os.writeBoolean(true);
         os.writeLong(deltaCount);
         os.writeLong(deltaTime);
      }
      else
         os.writeBoolean(false);
   }

   /**
    *  Returns true if the given ProfilingSummaryData's database object matches that of this one.
    */
   boolean dbObjectMatches(ProfilingSummaryData otherData)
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
      // One-sided nulls were rejected above, so both null counts as a match. Only identity fields
      // are compared, never the counts or times.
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
