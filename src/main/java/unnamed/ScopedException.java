package unnamed;

/**
 * The constructors are protected, so only subclasses or this package create it.
 */
public class ScopedException extends NamedBase
{
	protected ScopedException() {}

	protected ScopedException(String name)
	{
		super(name);
	}
}
