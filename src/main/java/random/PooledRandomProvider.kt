/*
 * Supplies Random instances by casting the value read from a LocalValueHolder.
 */
package random

import java.util.Random
import local.LocalValueHolder

class PooledRandomProvider : RandomProvider() {

    val randomPool = LocalValueHolder(6)

    override fun getRandom(): Random {
        return randomPool.get() as Random
    }

}
