// Stand-in for the app-open show-complete listener: nothing is left to do once the user is back.
package fd;

public final class OnShowAdCompleteListener {
    public static void onShowAdComplete() {
    }
}
