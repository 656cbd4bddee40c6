/*
 * Pairs a class name with a member name: equality and hashing use both names, and ordering sorts
 * by class name, then member name.
 */
package unnamed;

/**
 * Pairs a class name with a member name.
 */
public class QualifiedName implements Comparable {
	private String className;
	private String memberName;

	private QualifiedName() {
		// prevents instantiation
	}

	public QualifiedName(String className, String memberName) {
		this.className = className;
		this.memberName = memberName;
	}

	public boolean equals(Object o) {
		if (o == null) return false;
		try {
			// An argument of any other type fails the cast and returns false instead of throwing.
			QualifiedName qualifiedName = (QualifiedName) o;
			return (qualifiedName.getClassName().equals(className))
					&& qualifiedName.getMemberName().equals(memberName);
		} catch (ClassCastException e) {
			return false;
		}
	}

	/**
	 * Equal pairs have equal name hashes, so their sums match.
	 */
	public int hashCode() {
		return className.hashCode() + memberName.hashCode();
	}

	public int compareTo(Object o) {
		QualifiedName qualifiedName = (QualifiedName) o;
		// For example, A[z] sorts before B[a], and A[x] sorts before A[y].
		if (className.equals(qualifiedName.className)) {
			return memberName.compareTo(qualifiedName.memberName);
		}
		return className.compareTo(qualifiedName.className);
	}

	public String getClassName() {
		return className;
	}

	public String getMemberName() {
		return memberName;
	}

	public String toString() {
		return className + "[" + memberName + "]";
	}

}
