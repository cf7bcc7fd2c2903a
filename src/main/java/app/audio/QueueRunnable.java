/*
 * Changes the VoiceManager speech queue and then asks it to play. Kind 0 replaces whatever is
 * queued, and any other kind appends. Both do nothing after release.
 */
package app.audio;

public final class QueueRunnable implements Runnable {
    public final int kind;
    public final VoiceManager audio;
    public final String text;

    public QueueRunnable(int i, VoiceManager voiceManager, String str) {
        this.kind = i;
        this.audio = voiceManager;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                VoiceManager voiceManager = this.audio;
                String str = this.text;
                if (!voiceManager.released) {
                    // reset runs before the queue is cleared, and playNext still runs when null or
                    // empty text has left the queue empty.
                    voiceManager.reset();
                    voiceManager.queue.clear();
                    if (str != null && !str.isEmpty()) {
                        voiceManager.queue.add(str);
                    }
                    voiceManager.playNext();
                    break;
                }
                break;
            default:
                VoiceManager voiceManager2 = this.audio;
                String str2 = this.text;
                if (!voiceManager2.released) {
                    // Unlike kind 0, the text is added without any null or empty check.
                    voiceManager2.queue.add(str2);
                    voiceManager2.playNext();
                    break;
                }
                break;
        }
    }
}
