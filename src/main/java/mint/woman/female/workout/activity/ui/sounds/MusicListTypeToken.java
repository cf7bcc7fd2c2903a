/*
 * Captures the generic type List of Track so Gson can build a track list.
 */
package mint.woman.female.workout.activity.ui.sounds;

import track.Track;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MusicListTypeToken extends TypeToken<List<Track>> {
    public MusicListTypeToken() {
    }
}
