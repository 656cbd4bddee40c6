/*
 * Holds a money amount as a whole number of cents. Text is parsed through the grouped pattern and
 * turned into cents. Display and log text use thousands separators, while form-entry text leaves
 * them out. The integer form and the default return value are also counted in cents.
 */
package com.drasatia.modelscope.datatypes;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

import unnamed.FontConstants;

public class CurrencyType implements ValueType, FontConstants
{
    private Long cents; // value is stored as cents
    
    /**
     * Both patterns keep exactly two decimals and a leading minus for negatives, using the default
     * locale's symbols; in an English locale 1234567 cents shows as "12,345.67" grouped and as
     * "12345.67" plain.
     */
    private static final DecimalFormat groupedFormat = new DecimalFormat("#,##0.00;-#,##0.00");
    private static final DecimalFormat plainFormat = new DecimalFormat("#0.00;-#0.00");
    private static final String currencySymbol = (new DecimalFormatSymbols()).getCurrencySymbol();

    public CurrencyType() { cents = new Long(0); }

    public CurrencyType(int cents)
    {
        this.cents = new Long(cents);
    }

    public void parseFrom(String formattedAmount)
    {
        try
        {
            // Moves the decimal point of the parsed amount two places and drops any fraction of a
            // cent; "12.50" gives 1250.
            cents = new Long(new java.math.BigDecimal(groupedFormat.parse(formattedAmount).toString()).movePointRight(2).longValue());
        }
        catch(ParseException e)
        {
            throw new ParseFormatException("Currency", formattedAmount);
        }
    }

    public String toString()
    {
        return groupedFormat.format(cents.doubleValue() / 100);
    }

    public String logString()
    {
        return toString();
    }

    public String formEntryString()
    {
        return plainFormat.format(cents.doubleValue() / 100);
    }

    /**
     * Returns the count of cents, not whole units, so 12.50 gives 1250; a cents value beyond int
     * range is cut to its low 32 bits by intValue.
     */
    public int toInteger()
    {
        return cents.intValue();
    }

    public void setDefaultValue()
    {
        cents = new Long(0);
    }

    public String getTypeName()
    {
        return "Currency";
    }

    public String getDefaultReturnValue()
    {
        return "0";
    }

    public String getReturnType()
    {
        return "int";
    }
}
