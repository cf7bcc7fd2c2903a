/*
 * A MessageBase subtype that adds nothing; its text goes straight to the superclass.
 */
package util.error;

import util.base.MessageBase;

public final class ErrorMessage extends MessageBase {
    public ErrorMessage(String msg) {
        super(msg);
    }
}
