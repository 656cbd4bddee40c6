/*
 * Writes a getter whose header comes from DerivedAttributeBinding and whose body only returns the
 * element's default value.
 */
package unnamed;

/**
 * Generates a getter method that returns a default value.
 */
public class GetterMethodGenerator extends TypedElement {
	
	protected GetterMethodGenerator() {
	}

	public GetterMethodGenerator(String name, String datatype) {
		super(name, datatype);
	}

	public void generateBody() {
		writeMethodHeader(DerivedAttributeBinding.toIdentifier(name),
				DerivedAttributeBinding.getParameterNames(), DerivedAttributeBinding
						.getAliases(), getReturnType());
		// Indent level 2 puts the return inside the method; level 1 closes it.
		writeLine(2, "return " + getDefaultValue() + ";");
		writeLine(1, "}");
	}

}
