/*
 * Inline helper that calls block with the receiver, smart-cast to non-null, only when the receiver
 * is not null.
 */
package extensions

// Runs the block with the value only when there is one.
inline fun <T> T?.ifNotNull(block: (T) -> Unit) {
    if (this != null) block(this)
}
