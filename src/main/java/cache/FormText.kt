/*
 * Extension wrappers over PriceFormatter2, plus a colour formatter.
 */
package cache

import app.cache.PriceFormatter2

// The feedback form's texts: a phone number as shown, digits as 0-9, a colour as "#RRGGBB".
fun String.formatPhone(): String = PriceFormatter2.formatPhone(this)

fun String.sanitize(): String = PriceFormatter2.sanitizeNumber(this)

/**
 * The mask drops the alpha byte, so 0xFF336699 formats as #336699.
 */
fun Int.toHex(): String = String.format("#%06X", this and 0xFFFFFF)
