package com.qualara.tree.ntileanalysis;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.SQLException;

/** A wrapper class to handle all the possible exceptions that may be
 *  thrown while creating an N-tile analysis table.  
 */
public class NTileAnalysisException extends RuntimeException
{
   //----------------------------------------------------------------------
   // Public Methods 
   //----------------------------------------------------------------------

   /** Creates a new NTileAnalysisException with the given Throwable.
    * 
    */
   public NTileAnalysisException(Throwable originalThrowable)
   {
      super(originalThrowable);
            
      // The cause constructor of Throwable sets the message to the cause's toString, or to null
      // without a cause. That text is kept as this exception's message.
      fDetailMessage = super.getMessage();
      fOriginalThrowable = originalThrowable;
   }

   /**
    * Creates a new NTileAnalysisException with the given detail message and Throwable.
    * The detail message is saved for later retrieval by the
    * Throwable.getMessage method.
    * 
    * @param detailMessage
    *           The detail message which can be later retrieved by the
    *           getMessage method.
    * @param originalThrowable
    *           The Throwable to be wrapped in NTileAnalysisException.
    */
   public NTileAnalysisException(String detailMessage, Throwable originalThrowable)
   {
      super(detailMessage, originalThrowable);
      fDetailMessage = detailMessage;
      fOriginalThrowable = originalThrowable;
   }

   /**
    * Creates a new NTileAnalysisException with the given detail message.
    * 
    */
   public NTileAnalysisException(String detailMessage)
   {
      // The superclass message stays null here. getMessage is overridden, so the detail message is
      // still returned.
      fDetailMessage = detailMessage;
      fOriginalThrowable = null;
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Throwable#getMessage()
    */
   public String getMessage()
   {
      // Always returns the stored text, never the superclass message.
      return fDetailMessage;
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Throwable#printStackTrace()
    */
   public void printStackTrace()
   {
      if (fOriginalThrowable != null)
      {
         // A wrapped SQLException may chain further SQL errors through getNextException, and each
         // one in the chain prints its own trace. The wrapped trace is printed in place of this
         // exception's own.
         if (fOriginalThrowable instanceof SQLException)
         {
            for (SQLException sqle = (SQLException) fOriginalThrowable; sqle != null; sqle = sqle.getNextException())
            {
               sqle.printStackTrace();
            }
         }
         else
         {
            fOriginalThrowable.printStackTrace();
         }
      }
      else
      {
         super.printStackTrace();
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
    */
   public void printStackTrace(PrintStream ps)
   {
      if (fOriginalThrowable != null)
      {
         if (fOriginalThrowable instanceof SQLException)
         {
            for (SQLException sqle = (SQLException) fOriginalThrowable; sqle != null; sqle = sqle.getNextException())
            {
               sqle.printStackTrace(ps);
            }
         }
         else
         {
            fOriginalThrowable.printStackTrace(ps);
         }
         
      }
      else
      {
         super.printStackTrace(ps);
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
    */
   public void printStackTrace(PrintWriter pw)
   {
      if (fOriginalThrowable != null)
      {
         if (fOriginalThrowable instanceof SQLException)
         {
            for (SQLException sqle = (SQLException) fOriginalThrowable; sqle != null; sqle = sqle.getNextException())
            {
               sqle.printStackTrace(pw);
            }
         }
         else
         {
            fOriginalThrowable.printStackTrace(pw);
         }
      }
      else
      {
         super.printStackTrace(pw);
      }
   }

   /**
    * Null when the exception was built from a message alone.
    */
   public Throwable getOriginalThrowable()
   {
      return fOriginalThrowable;
   }

   //----------------------------------------------------------------------
   // Private Member Variables
   //----------------------------------------------------------------------

   /**
    * This is the original java Throwable exception that is being wrapped in
    * this Exception.
    */
   private Throwable fOriginalThrowable = null;

   /**
    * This is the string message that describes the Exception.
    */
   private String fDetailMessage = null;

}
