/*
 * Builds the payment service's API and embed URLs from an environment's host. Both getters go
 * through root, which reads the app.host.map system property on every call, so a mapping set at
 * runtime applies to the next URL built.
 */
package com.peldalio.shared.util

/**
 * The payment service's environments: its API (payment intents) and the embedded payment page.
 * The setting app.host.map may send a host to another server, as for the app's own backend.
 */
enum class Environment(private val host: String) {
    Staging("staging.peldalio.example"),
    Production("pay.peldalio.example");

    private fun root(): String {
        // The property is a comma-separated list of host=root pairs. When it is unset, the default
        // "" splits into one empty entry that never matches, so the https default below is used.
        for (entry in System.getProperty("app.host.map", "").split(",")) {
            val eq = entry.indexOf('=')
            // eq > 0 skips entries that have no '=' or an empty host. The host compare ignores
            // case and the spaces around it, and the first matching entry wins.
            if (eq > 0 && entry.substring(0, eq).trim().equals(host, ignoreCase = true)) {
                // Trailing slashes are collapsed to exactly one, so a mapped root written as "V//"
                // or as "V" becomes "V/" before the path is appended.
                return entry.substring(eq + 1).trim().trimEnd('/') + "/"
            }
        }
        return "https://$host/"
    }

    fun getBaseUrl(): String = root() + "api/v1/"

    fun getEmbedUrl(): String = root() + "embed/payments/"
}
