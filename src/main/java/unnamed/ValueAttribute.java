/*
 * An event attribute holding one named value whose type name must equal the declared type name.
 * Every setter wraps its raw value in the matching value type and passes it through assignValue,
 * which enforces that rule. An optional validation rule with its error message is stored
 * alongside.
 */
package unnamed;

import com.drasatia.modelscope.callbacks.EventValueAttribute;
import com.drasatia.modelscope.datatypes.BooleanType;
import com.drasatia.modelscope.datatypes.CurrencyType;
import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.DateType;
import com.drasatia.modelscope.datatypes.IntegerType;
import com.drasatia.modelscope.datatypes.StringType;
import com.drasatia.modelscope.datatypes.ValueType;

import java.util.Date;

public class ValueAttribute extends ValueHolder implements EventValueAttribute {
	private String _name;
	private String _typeName;
	private ValueType _value;
	private String _rule;
	private String _errorMessage;
	
	private ValueAttribute() {
		// not implemented
	}
	
	public ValueAttribute(String name, String typeName, ValueType value) {
		_name = name;
		_typeName = typeName;
		// A null initial value raises NullPointerException inside assignValue.
		assignValue(value);
	}
	
	// implementation of EventValueAttribute interface
	
	public DataType getValue() {
		return _value;
	}
	
	public boolean hasRule() {
		return _rule != null;
	}
	
	public String getRule() {
		return _rule;		
	}
	
	public String getErrorMessage() {
		return _errorMessage;
	}
	
	// private value assigner
	
	private void assignValue(ValueType value) {
		// For example, a value whose type name differs from _typeName is rejected and the previous
		// value is kept.
		if (_typeName.equals(value.getTypeName())) {
			_value = value;			
		}
		
		else {
			// The message carries the attribute name, the declared type and the rejected value's
			// text.
			throw new TripleStringMessage(_name, _typeName, value.toString());			
		}
			
	}

	// public value setters
	
	public void setString(String value) {
		assignValue(new StringType(value));
	}

	public void setDate(Date value) {
		assignValue(new DateType(value));
	}
	
	public void setInteger(int value) {
		assignValue(new IntegerType(value));		
	}

	/**
	 * Currency is passed as a whole number of cents.
	 */
	public void setCurrency(int cents) {
		assignValue(new CurrencyType(cents));		
	}

	public void setBoolean(boolean value) {
		assignValue(new BooleanType(value));		
	}
	
	// accessors
	
	public void setRule(String rule, String message) {
		// Passing a null rule makes hasRule false again.
		_rule = rule;
		_errorMessage = message;
	}

}
