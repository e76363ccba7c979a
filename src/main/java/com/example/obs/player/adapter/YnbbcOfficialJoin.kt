/*
 * Joins selected strings with a spaced dash; an empty list yields empty text.
 */
package com.example.obs.player.adapter

/** 多选文字用 " - " 连接 */
internal object YnbbcOfficialJoin : (List<String>) -> CharSequence {
    override fun invoke(selected: List<String>): CharSequence = selected.joinToString(" - ")
}
