/*
 * Loads a muscle map from a bundled JSON asset into drawable paths, a size and colours. load reads
 * the whole file and parses the silhouette, dark and per-muscle SVG path strings with even-odd
 * fill. It then returns a filled instance; the constructor takes only the two main paths, so the
 * other fields stay zero until load sets them.
 */
package dialog;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Path;
import android.util.SparseArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.graphics.PathParser;

public final class MuscleMapData {

    public float width;

    public float height;

    public int lineColor;

    public int majorColor;

    public int minorColor;

    /**
     * Maps an integer muscle id to its Path; filled only by load.
     */
    public final SparseArray muscles = new SparseArray<>();

    public final Path silhouette;

    public final Path dark;

    public MuscleMapData(Path silhouette, Path dark) {
        this.silhouette = silhouette;
        this.dark = dark;
    }

    public static MuscleMapData load(AssetManager assetManager) throws IOException, JSONException {
        InputStream inputStreamOpen = assetManager.open("muscle/muscle_map.json");
        String string;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Copies the stream in 8 KB chunks until read returns -1, so the whole file is in
            // memory before it is decoded as UTF-8.
            byte[] bArr = new byte[8192];
            while (true) {
                int i = inputStreamOpen.read(bArr);
                if (i == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, i);
            }
            string = new String(byteArrayOutputStream.toByteArray(), StandardCharsets.UTF_8);
        } catch (Throwable th) {
            try {
                inputStreamOpen.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        inputStreamOpen.close();
        // Any missing key throws JSONException and a malformed colour string makes
        // Color.parseColor throw IllegalArgumentException, so a partial map is never returned.
        JSONObject jSONObject = new JSONObject(string);
        Path pathH = PathParser.createPathFromPathData(jSONObject.getString("silhouette"));
        Path.FillType fillType = Path.FillType.EVEN_ODD;
        pathH.setFillType(fillType);
        Path pathH2 = PathParser.createPathFromPathData(jSONObject.getString("dark"));
        pathH2.setFillType(fillType);
        MuscleMapData muscleMapData = new MuscleMapData(pathH, pathH2);
        muscleMapData.width = (float) jSONObject.getDouble("width");
        muscleMapData.height = (float) jSONObject.getDouble("height");
        muscleMapData.lineColor = Color.parseColor(jSONObject.getString("lineColor"));
        muscleMapData.majorColor = Color.parseColor(jSONObject.getString("majorColor"));
        muscleMapData.minorColor = Color.parseColor(jSONObject.getString("minorColor"));
        JSONObject jSONObject2 = jSONObject.getJSONObject("muscles");
        Iterator<String> itKeys = jSONObject2.keys();
        while (itKeys.hasNext()) {
            String next = itKeys.next();
            SparseArray sparseArray = muscleMapData.muscles;
            // Keys must be decimal integers or parseInt throws; keys such as "01" and "1" share an
            // id, and the later one iterated replaces the earlier.
            int muscleId = Integer.parseInt(next);
            Path pathH3 = PathParser.createPathFromPathData(jSONObject2.getString(next));
            pathH3.setFillType(Path.FillType.EVEN_ODD);
            sparseArray.put(muscleId, pathH3);
        }
        return muscleMapData;
    }
}
