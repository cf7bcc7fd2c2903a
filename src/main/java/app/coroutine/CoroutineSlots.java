/*
 * Shares a mutable current HistoryDao slot and a default one built once at class load.
 */
package app.coroutine;

import app.signin.HistoryDao;

public abstract class CoroutineSlots {
    public static HistoryDao currentSlot;
    public static final HistoryDao defaultSlot;

    static {
        defaultSlot = new HistoryDao(23, null, null, null, false);
    }
}
