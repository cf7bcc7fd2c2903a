/*
 * Runs on the handler after an utterance callback and calls VoiceManager.clearUtterance with the
 * utterance id for every kind. The kind only records whether it came from stop, error or done, so
 * all three end the same way.
 */
package app.audio;

public final class UtteranceRunnable implements Runnable {
    public final int kind;
    public final UtteranceListener listener;
    public final String text;

    public UtteranceRunnable(UtteranceListener utteranceListener, String str, int i) {
        this.kind = i;
        this.listener = utteranceListener;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                VoiceManager.clearUtterance(this.listener.audio, this.text);
                return;
            case 1:
                VoiceManager.clearUtterance(this.listener.audio, this.text);
                return;
            default:
                VoiceManager.clearUtterance(this.listener.audio, this.text);
                return;
        }
    }
}
