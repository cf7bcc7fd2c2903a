package app.voice;

/**
 * A row of the coach-voice list: its picture, shown name and id ("default" is the phone's TTS engine;
 * the others are downloadable voice packs).
 */
public final class VoiceOption {
    public final int icon;
    public final String name;
    public final String id;

    public VoiceOption(int icon, String name, String id) {
        this.icon = icon;
        this.name = name;
        this.id = id;
    }
}
