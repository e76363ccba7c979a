/*
 * Migration setting: status, target domain and merchant id, all nullable.
 */
package com.example.obs.player.model

data class MigrateConfigModel(val status: Boolean? = null, val targetDomain: String? = null, val targetMerchantId: Long? = null)
