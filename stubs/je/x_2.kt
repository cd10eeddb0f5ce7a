// Stand-in for the coroutine scope type: a kotlinx.coroutines CoroutineScope.
package je

import kotlinx.coroutines.CoroutineScope

interface x_2 : CoroutineScope
