// Stand-in for dagger's caching provider (DoubleCheck): the first get() is kept, using Kotlin's
// synchronized lazy.
package tb

object a_2 {
    @JvmStatic
    fun a(provider: b_2): b_2 {
        val value = lazy { provider.get() }
        return b_2 { value.value }
    }
}
