/*
 * Turns a raw attribute value into one of five wrapper data types, chosen by the type name given
 * at construction. convert matches the name exactly, casts the value to the matching Java class
 * and wraps it. Currency, like Integer, expects an Integer value.
 */
package unnamed;

import com.drasatia.modelscope.datatypes.BooleanType;
import com.drasatia.modelscope.datatypes.CurrencyType;
import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.DateType;
import com.drasatia.modelscope.datatypes.IntegerType;
import com.drasatia.modelscope.datatypes.StringType;
import com.drasatia.modelscope.text.Logger;

import java.util.Date;

public class DataTypeConverter extends DerivedAttributeBinding implements FontConstants
{
	private String typeName;

	protected DataTypeConverter() {}

	public DataTypeConverter(String behaviourName,
								String attributeName,
								String typeName)
	{
		super(behaviourName, attributeName);
		this.typeName = typeName;
	}

	private BooleanType toBooleanType(Object value)
	{
		return new BooleanType(((Boolean)value).booleanValue());
	}

	private CurrencyType toCurrencyType(Object value)
	{
		return new CurrencyType(((Integer)value).intValue());
	}

	private DateType toDateType(Object value)
	{
		return new DateType((Date)value);
	}

	private IntegerType toIntegerType(Object value)
	{
		return new IntegerType(((Integer)value).intValue());
	}

	private StringType toStringType(Object value)
	{
		return new StringType((String)value);
	}

	/**
	 * An unknown type name also gives null, but unlike a failed cast it logs nothing.
	 */
	protected DataType convert(Object value)
	{
		try
		{
			// Names are case-sensitive, so string does not match String.
			if (typeName.equals("String"))
				return toStringType(value);
			else if (typeName.equals("Integer"))
				return toIntegerType(value);
			else if (typeName.equals("Date"))
				return toDateType(value);
			else if (typeName.equals("Currency"))
				return toCurrencyType(value);
			else if (typeName.equals("Boolean"))
				return toBooleanType(value);
			else
				return null; // Invalid type name specified!
		}
		catch(Exception err)
		{
			// A null value or one of the wrong class is logged here and converted to null rather
			// than thrown.
			Logger.println(Messages.unableToMakeError(
								typeName, String.valueOf(value)));
			return null;
		}
	}
}
