// Stand-in for the coroutine runtime's result check: hands on to kotlin.ResultKt.
package x6;

public final class a_2 {
    public static void I(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
