/*
 * Reified T makes the runtime is-T check possible inside this inline function.
 */
package ext

/** Runs block with this value when it is a T (an activity of that type, say). */
inline fun <reified T> Any?.applyType(block: (T) -> Unit) {
    if (this is T) block(this)
}
