// Stand-in for a library's binder interface.
package y6;

import android.os.IInterface;

public interface a_2 extends IInterface {
}
