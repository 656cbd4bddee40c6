/*
 * Holds a date and time that is parsed and rendered through one shared formatter built from the
 * configured date pattern. A new or reset value is the moment it was created. Display, log and
 * form-entry text are all the same formatted string.
 */
package com.drasatia.modelscope.datatypes;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.FontConstants;
import unnamed.Config;

/**
 * A ValueType. The definitive representation
 * of a date/time value for the application.
 */
public class DateType implements ValueType, FontConstants
{    
    /**
     * Built once at class load and shared by every instance, so toString output uses the same
     * pattern that parseFrom expects.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(Config.getDateFormat());
    private Date date;

    public DateType() { date = new Date(); }

    public DateType(Date date)
    {
        this.date = date;
    }

    public void parseFrom(String dateString) throws ParseFormatException
    {
        if(dateString == null) throw new ParseFormatException("Date");
        // Any failure, including text that does not match the pattern, is rethrown as
        // ParseFormatException carrying the source text.
        try { date = dateFormat.parse(dateString); }
        catch(Exception e) { throw new ParseFormatException("Date", dateString); }
    }

    public String toString()
    {
        return dateFormat.format(date);
    }

    public String logString()
    {
        return toString();
    }

    public String formEntryString()
    {
        return toString();
    }    
    
    public void setDefaultValue()
    {
        date = new Date();
    }

    public String getTypeName()
    {
        return "Date";
    }

    /**
     * Returns the held Date object itself, so changes a caller makes to it change this value too.
     */
    public Date toDate()
    {
        return date;
    }

    public String getDefaultReturnValue()
    {
        return "new Date()";
    }

    public String getReturnType()
    {
        return "Date";
    }
}
