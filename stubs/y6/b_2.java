// Stand-in for the binder stub of y6.a_2: r turns a binder into the interface (null for null).
package y6;

import android.os.IBinder;
import android.os.IInterface;

public final class b_2 {
    public static a_2 r(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface("y6.a_2");
        return local instanceof a_2 ? (a_2) local : () -> binder;
    }
}
