package track;

/**
 * A background-music track of the Remote Config list "background_music" (a JSON array read with
 * Gson): the shown name and length, the file name under filesDir/music (and on the media server),
 * 1 for a premium track, and its place in the list.
 */
public final class Track {
    private String name;
    private String duration;
    private String file;
    private Integer premium;
    private int order;

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }

    public String getFile() {
        return file;
    }

    public Integer getPremium() {
        return premium == null ? 0 : premium;
    }

    public int getOrder() {
        return order;
    }
}
