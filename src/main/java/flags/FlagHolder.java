/*
 * Holds one process-wide atomic boolean, false until some caller sets it.
 */
package flags;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FlagHolder
{
    public static final AtomicBoolean flag;
    
    static {
        flag = new AtomicBoolean();
    }
}
