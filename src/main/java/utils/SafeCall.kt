/*
 * ifNotNull calls the block only for a non-null value; @JvmStatic lets Java call it statically.
 */
package utils

/** Runs a block with a value only when the value is there. */
object SafeCall {
    @JvmStatic
    fun <T> ifNotNull(value: T?, block: (T) -> Unit) {
        if (value != null) {
            block(value)
        }
    }
}
