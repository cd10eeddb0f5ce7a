// Stand-in for kotlin.Unit: the single value a finished block returns.
package nd;

public final class l_2 {
    public static final l_2 a = new l_2();

    private l_2() {
    }
}
