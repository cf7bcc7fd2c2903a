package io;

import java.io.File;

/** Deletes a file or a directory with everything under it (kind 16: the workout video cache). */
public final class FileDeleteRunnable implements Runnable {
    public final File file;
    public final int kind;

    public FileDeleteRunnable(File file, int kind) {
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        delete(file);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
