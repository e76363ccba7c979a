package com.example.obs.player.model

/**
 * Gives false if either side is null, so two nulls never match.
 */
fun LiveQuickCondition?.sameCondition(
    other: LiveQuickCondition?
) = this != null && other != null && this.type == other.type && this.code == other.code
