/*
 * Input file error whose text comes from Messages, with or without the file name.
 */
package unnamed;

public class InstancesNotLoadedError extends InputFileError
{
	public InstancesNotLoadedError()
	{
		super(Messages.instancesNotLoadedMessage());
	}

	public InstancesNotLoadedError(String filename)
	{
		super(Messages.instancesNotLoadedFromMessage(filename));
	}
}
