/*
 * Formats one header pair as a single "name: value" line of text.
 */
package com.example.obs.player.component.net

internal object HeaderPairFormatter : (Pair<String, String>) -> CharSequence {
    /**
     * For example, ("Accept", "text/plain") gives "Accept: text/plain", with no trailing line
     * break.
     */
    override fun invoke(it: Pair<String, String>): CharSequence =
        "${it.first}: ${it.second}"
}
