package mint.woman.female.workout.utils;

/**
 * Where downloads and remote images come from. By default the code's own hosts (cdn.example, media.example);
 * the system property content.host (for example http://127.0.0.1:8080), read once, serves them all from that
 * host instead, with the same paths.
 */
public final class ContentHost {
    public static final String HOST = System.getProperty("content.host", "");

    private ContentHost() {}

    /** The URL as the code builds it, or the same path on the set host. */
    public static String url(String url) {
        if (HOST.isEmpty()) return url;
        return HOST + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }
}
