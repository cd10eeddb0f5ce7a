// Stand-in for a fragment-library class that is only printed; no member is called.
package androidx.fragment.app;

public class x_2 {
}
