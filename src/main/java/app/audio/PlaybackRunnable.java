/*
 * Runs one of three follow-ups for VoiceManager, each skipped once the manager is released or its
 * request id no longer matches generation. Kind 0 clears a finished utterance and plays the next
 * queued item. Kinds 1 and 2 both fall back to speaking the text, after VoiceFileTask could not
 * make a temp file or copy the voice file.
 */
package app.audio;

public final class PlaybackRunnable implements Runnable {
    public final int kind;
    public final VoiceManager audio;
    public final int requestId;
    public final String text;

    public PlaybackRunnable(VoiceManager voiceManager, int i, String str, int i2) {
        this.kind = i2;
        this.audio = voiceManager;
        this.requestId = i;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VoiceManager voiceManager;
        int i;
        String str;
        switch (this.kind) {
            case 0:
                VoiceManager voiceManager2 = this.audio;
                int i2 = this.requestId;
                String str2 = this.text;
                // Besides being current, the text must still equal utteranceId, so a late callback
                // for an utterance that was already replaced does nothing.
                if (!voiceManager2.released && i2 == voiceManager2.generation && str2.equals(voiceManager2.utteranceId)) {
                    voiceManager2.utteranceId = null;
                    voiceManager2.busy = false;
                    voiceManager2.playNext();
                    break;
                }
                break;
            case 1:
                voiceManager = this.audio;
                i = this.requestId;
                str = this.text;
                if (!voiceManager.released) {
                    // Example: a request made under generation 3 arrives after generation was
                    // raised to 4, so 3 != 4 and nothing is spoken.
                    if (i == voiceManager.generation) {
                        // playingFile is cleared before speak, since the file is being replaced by
                        // spoken text.
                        voiceManager.playingFile = false;
                        voiceManager.speak(str);
                        break;
                    }
                }
                break;
            default:
                voiceManager = this.audio;
                i = this.requestId;
                str = this.text;
                if (!voiceManager.released) {
                    if (i == voiceManager.generation) {
                        voiceManager.playingFile = false;
                        voiceManager.speak(str);
                        break;
                    }
                }
                break;
        }
    }
}
