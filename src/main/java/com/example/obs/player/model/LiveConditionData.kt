package com.example.obs.player.model

import java.io.Serializable

/** The kinds of live-list condition, each sent as its own query parameter (LiveListLoader). */
enum class LiveConditionType { GENDER, AGE, BMI, INTERACT, LABEL, COUNTRY, LANGUAGE, GAME }

/** One condition of /scrolliv/live/app/get-condition-data.json; [quick] ones also stand in the live tab's rows. */
data class LiveQuickCondition(
    val type: LiveConditionType = LiveConditionType.LABEL,
    val code: String = "",
    val name: String = "",
    val quick: Boolean = false,
) : Serializable

/** The live tab's conditions (/scrolliv/live/app/get-condition-data.json). */
data class LiveConditionData(val conditions: List<LiveQuickCondition> = emptyList()) : Serializable {
    fun allConditions() = conditions

    fun quickConditions() = conditions.filter { it.quick }

    /** The conditions by type, in the order of [LiveConditionType]; a type without conditions has an empty list. */
    fun filterGroups() = LiveConditionType.values().map { type -> type to conditions.filter { it.type == type } }
}

/**
 * Gives false if either side is null, so two nulls never match.
 */
fun sameCondition(
    condition: LiveQuickCondition?,
    other: LiveQuickCondition?
) = condition != null && other != null && condition.type == other.type && condition.code == other.code
