package ext

/** Runs block with this value when it is a T (an activity of that type, say). */
inline fun <reified T> Any?.applyType(block: (T) -> Unit) {
    if (this is T) block(this)
}

/**
 * The same for a class named by its name, for screens not in this build yet (the main screen):
 * the lead switches these to the class once it is.
 */
inline fun Any?.applyType(className: String, block: (Any) -> Unit) {
    if (this != null && this.javaClass.name == className) block(this)
}
