/*
 * Checked exception carrying a message and, optionally, its underlying cause.
 */
package messaging;

public final class MessagingException extends Exception
{
    public MessagingException(final String s) {
        super(s);
    }
    
    public MessagingException(final String s, final Throwable t) {
        super(s, t);
    }
}
