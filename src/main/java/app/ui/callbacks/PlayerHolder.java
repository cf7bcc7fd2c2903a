/*
 * Holds one final reference to a YouTubePlayerContainer.
 */
package app.ui.callbacks;

public final class PlayerHolder {
    public final YouTubePlayerContainer core;

    public PlayerHolder(YouTubePlayerContainer core) {
        this.core = core;
    }
}
