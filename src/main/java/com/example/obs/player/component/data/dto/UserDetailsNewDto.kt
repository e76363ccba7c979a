package com.example.obs.player.component.data.dto

/** The member's details as the balance changed (an EventBus event): the balance now. */
data class UserDetailsNewDto(val balance: String = "")
