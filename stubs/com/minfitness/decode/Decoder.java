// Stand-in for com.minfitness.decode.Decoder, the content decoder (a native library that isn't served).
// It hands the stored bytes on unchanged: the project's assets and files are stored plain. Every call
// answers null (or does nothing) when the source can't be read, as the callers expect of it.
package com.minfitness.decode;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Decoder {
    /** True once the library is ready; the stand-in needs nothing loaded. */
    public static boolean isLoaded = true;

    private Decoder() {}

    /** The bytes of an asset, or null. */
    public static byte[] decryptFromAssets(AssetManager assets, String path) {
        try (InputStream in = assets.open(path)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The bytes of a file, or null. */
    public static byte[] decryptFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] decryptFromFile(String path) {
        return decryptFile(path);
    }

    /** Reads a file written by {@link #d}. */
    public static byte[] a(String path) {
        return decryptFile(path);
    }

    /** Writes bytes to a file for {@link #a}. */
    public static void d(String path, byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
        } catch (IOException e) {
            new File(path).delete();
        }
    }

    /** Copies an asset to a file. */
    public static void c(AssetManager assets, String path, String outPath) {
        byte[] bytes = decryptFromAssets(assets, path);
        if (bytes != null) d(outPath, bytes);
    }

    /** Copies a file to another file. */
    public static void b(String path, String outPath) {
        byte[] bytes = decryptFile(path);
        if (bytes != null) d(outPath, bytes);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
