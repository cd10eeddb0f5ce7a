// Stand-in for the safe-toast library's context wrapper, set on a toast's view.
package se;

import android.content.Context;
import android.content.ContextWrapper;

public final class c_2 extends ContextWrapper {
    public c_2(Context base) {
        super(base);
    }
}
