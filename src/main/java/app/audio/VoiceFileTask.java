/*
 * Plays a stored voice file through MediaPlayer in two stages. Kind 0 copies the file into a new
 * cache temp file, unmasking each byte, and posts a kind 1 task to VoiceManager.handler; if the
 * copy cannot be made, it posts a PlaybackRunnable that speaks the text. Kind 1 checks that the
 * request is current and not paused, makes the copy the manager's tempFile and prepares the player
 * asynchronously, and PreparedListener starts it. Any copy not handed to the player is deleted.
 */
package app.audio;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class VoiceFileTask implements Runnable {
    public final int kind;
    public final VoiceManager audio;
    public final int requestId;
    public final File file;
    public final String text;

    /**
     * Argument order picks the stage: text before file gives kind 0.
     */
    public VoiceFileTask(VoiceManager voiceManager, int i, String str, File file) {
        this.kind = 0;
        this.audio = voiceManager;
        this.requestId = i;
        this.text = str;
        this.file = file;
    }

    /**
     * File before text gives kind 1, the task kind 0 posts once the copy is ready.
     */
    public VoiceFileTask(VoiceManager voiceManager, int i, File file, String str) {
        this.kind = 1;
        this.audio = voiceManager;
        this.requestId = i;
        this.file = file;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                VoiceManager voiceManager = this.audio;
                int i = this.requestId;
                String str = this.text;
                File source = this.file;
                File tempFile;
                try {
                    File cacheDir;
                    // appContext is nulled on release, so a missing context and a missing cache
                    // dir fail the same way and both end in the speak fallback of PlaybackRunnable
                    // kind 1.
                    if (voiceManager.appContext != null) {
                        cacheDir = voiceManager.appContext.getCacheDir();
                    } else {
                        cacheDir = null;
                    }
                    if (cacheDir == null) {
                        throw new IllegalStateException("context released");
                    }
                    tempFile = File.createTempFile("voice_", ".mp3", cacheDir);
                } catch (Exception e) {
                    Log.e("AudioAppManager", "Temp file failed: " + e.getMessage());
                    voiceManager.handler.post(new PlaybackRunnable(voiceManager, i, str, 1));
                    return;
                }
                try (FileInputStream input = new FileInputStream(source);
                     FileOutputStream output = new FileOutputStream(tempFile)) {
                    // Example: a 5000-byte file is read as 4096 bytes and then 904. Only the read
                    // count is unmasked and written, so the stale tail of the buffer never reaches
                    // the output.
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int read = input.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        // Cancellation is checked once per chunk, after each read. The chunk just
                        // read is dropped, and the partial temp file is removed below.
                        if (Thread.currentThread().isInterrupted()) {
                            throw new InterruptedException("cancelled");
                        }
                        // Stored voice files are XOR-masked with a single byte key.
                        for (int j = 0; j < read; j++) {
                            // XOR is its own inverse, so this loop reverses a masking done with
                            // the same constant.
                            buffer[j] ^= 0xab;
                        }
                        output.write(buffer, 0, read);
                    }
                } catch (InterruptedException e) {
                    VoiceManager.deleteTempFile(tempFile);
                    // The interrupt flag is restored for the thread's owner, and no fallback is
                    // posted, so a cancelled request stays silent.
                    Thread.currentThread().interrupt();
                    return;
                } catch (Exception e) {
                    Log.e("AudioAppManager", "Decryption failed: " + e.getMessage());
                    VoiceManager.deleteTempFile(tempFile);
                    // Kind 2 here and kind 1 above give the same speak fallback in
                    // PlaybackRunnable.
                    voiceManager.handler.post(new PlaybackRunnable(voiceManager, i, str, 2));
                    return;
                }
                voiceManager.handler.post(new VoiceFileTask(voiceManager, i, tempFile, str));
                return;
            }
            default: {
                VoiceManager voiceManager = this.audio;
                int i = this.requestId;
                File decrypted = this.file;
                String str = this.text;
                // The generation check is repeated because a release or a newer request may have
                // come in while the copy ran.
                if (!voiceManager.released && i == voiceManager.generation) {
                    if (voiceManager.paused) {
                        VoiceManager.deleteTempFile(decrypted);
                        voiceManager.playingFile = false;
                        // Dropping the file while paused clears both flags, so the manager is not
                        // left marked as playing.
                        voiceManager.busy = false;
                    } else {
                        // The previous temp file is deleted only now, when the new one replaces
                        // it; the current one is deleted with the next file or by TtsRunnable kind
                        // 4.
                        VoiceManager.deleteTempFile(voiceManager.tempFile);
                        voiceManager.tempFile = decrypted;
                        try {
                            if (voiceManager.mediaPlayer == null) {
                                voiceManager.mediaPlayer = new MediaPlayer();
                            }
                            try {
                                // reset returns a reused player to its idle state before
                                // setDataSource; an IllegalStateException here is ignored.
                                voiceManager.mediaPlayer.reset();
                            } catch (IllegalStateException ignored) {
                            }
                            voiceManager.mediaPlayer.setDataSource(decrypted.getAbsolutePath());
                            voiceManager.mediaPlayer.setOnPreparedListener(new PreparedListener(i, voiceManager, str));
                            voiceManager.mediaPlayer.setOnCompletionListener(new CompletionListener(i, voiceManager, str));
                            // Every listener carries request id i, so callbacks from an older
                            // request can be told apart from the current one.
                            voiceManager.mediaPlayer.setOnErrorListener(new ErrorListener(i, voiceManager, str));
                            voiceManager.mediaPlayer.prepareAsync();
                        } catch (Exception e) {
                            Log.e("AudioAppManager", "Error playing custom voice: " + e.getMessage());
                            // A failure here reports an error with the same text and id, as
                            // ErrorListener would.
                            voiceManager.onFileFinished(str, i, true);
                        }
                    }
                } else {
                    VoiceManager.deleteTempFile(decrypted);
                }
                return;
            }
        }
    }
}
