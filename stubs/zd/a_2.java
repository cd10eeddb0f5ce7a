// Stand-in for the Kotlin no-argument function type: a kotlin Function0, so lazy(...) takes it.
package zd;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
}
