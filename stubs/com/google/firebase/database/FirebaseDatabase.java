// Stand-in for Firebase Realtime Database (not served; there is no database server here): a small local replacement
// that keeps the whole tree in one JSON file of its own on this machine, apart from the app's data, so that what one
// install wrote reads back in the next. The folder is the system property "firebase.database.dir", else
// ~/.firebase-database-standin; the file is database.json in it. Every write and read goes to the file.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** The file that holds the tree. */
    File file() {
        String dir = System.getProperty("firebase.database.dir");
        File folder = dir != null ? new File(dir) : new File(System.getProperty("user.home"), ".firebase-database-standin");
        return new File(folder, "database.json");
    }

    /** The whole tree as stored; an empty tree when nothing was written yet. */
    synchronized JSONObject readTree() throws IOException {
        File f = file();
        if (!f.exists()) return new JSONObject();
        try {
            return new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("unreadable database file " + f + ": " + e.getMessage(), e);
        }
    }

    synchronized void writeTree(JSONObject tree) throws IOException {
        File f = file();
        File folder = f.getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot create " + folder);
        File tmp = new File(folder, f.getName() + ".tmp");
        Files.write(tmp.toPath(), tree.toString().getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }
}
