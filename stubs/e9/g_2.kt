// Stand-in for the retrofit/Kotlin helpers: l awaits a call (retrofit's await), j applies a block.
package e9

import retrofit2.Call
import retrofit2.await

object g_2 {
    suspend fun <T : Any> l(call: Call<T>): T = call.await()

    inline fun <T, R> j(value: T, block: (T) -> R): R = block(value)
}
