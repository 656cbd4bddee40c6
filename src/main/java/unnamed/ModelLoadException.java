/*
 * Message-carrying exception for model loading, with optional text.
 */
package unnamed;

public class ModelLoadException extends StringMessage
    {
    public ModelLoadException()
        {
        }

    public ModelLoadException(String aMessage)
        {
        super(aMessage);
        }

    }
