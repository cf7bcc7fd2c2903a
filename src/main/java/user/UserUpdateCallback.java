package user;

/**
 * Implemented by the host activity of the sign-in and sign-out sheets (the main screen), which carries
 * out the sign-in they start and updates the settings' backup row.
 */
public interface UserUpdateCallback {
}
