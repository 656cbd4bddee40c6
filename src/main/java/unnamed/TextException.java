/*
 * Message whose text comes from Messages.noStatesError applied to the given text.
 */
package unnamed;

public class TextException extends StringMessage
{
    public TextException()
    {
    }

    public TextException(String text)
    {
        super(Messages.noStatesError(text));
    }    
}
