package app.analytics;

/**
 * Handed to RegisterAppOpenTask with each register call. The task reads the server's answer
 * itself, so this carries no state.
 */
public final class RegisterCallback {
}
