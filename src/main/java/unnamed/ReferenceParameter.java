package unnamed;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ReferenceType;

/**
 * Holds the one instance that a reference attribute of an event is bound to.
 */
public class ReferenceParameter extends ValueHolder {
	private ReferenceType value;

	public ReferenceParameter(String name, String typeName, ReferenceType value) {
		this.value = value;
	}

	public DataType getValue() {
		return value;
	}
}
