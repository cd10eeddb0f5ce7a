// Stand-in for the safe-toast library's toast: shows the toast it wraps.
package se;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

public final class d_2 {
    public final Context context;
    public final Toast toast;

    public d_2(Context context, Toast toast) {
        this.context = context;
        this.toast = toast;
    }

    public void show() {
        toast.show();
    }

    /** Puts the wrapper context on the toast's view; text toasts have no view (null), left as is. */
    public static void a(c_2 context, View view) {
        if (view == null) return;
        try {
            Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(view, context);
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
