// Stand-in for the Kotlin runtime's null-check helper: hands on to kotlin.jvm.internal.Intrinsics.
package rd;

import kotlin.jvm.internal.Intrinsics;

public final class h_2 {
    public static void h(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void H(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void f(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
