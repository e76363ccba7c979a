package com.example.obs.player.adapter

/**
 * Joins with " - ", so ["1","2"] gives "1 - 2".
 */
internal object YnbbcOfficialExItemJoin2 : (List<String>) -> CharSequence {
    override fun invoke(it: List<String>) = it.joinToString(" - ")
}
