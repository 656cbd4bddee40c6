/*
 * Unchecked ScopeException; the one-argument form carries the id as its message.
 */
package unnamed;

public class StaleInstanceIdError extends ScopeException
	{
	public StaleInstanceIdError()
		{
		}

	public StaleInstanceIdError(String anId)
		{
		super(anId);
		}
	}
