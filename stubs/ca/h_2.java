// Stand-in for the notification-channel API-level helper; channels need no set-up here.
package ca;

public final class h_2 {
    public static void r() {
    }
}
