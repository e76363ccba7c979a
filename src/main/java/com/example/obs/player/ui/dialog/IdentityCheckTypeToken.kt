/*
 * Holds the IdentityCheckModel type so the converter can parse identity-check responses.
 */
package com.example.obs.player.ui.dialog

import com.drake.net.reflect.TypeToken
import com.example.obs.player.model.IdentityCheckModel

class IdentityCheckTypeToken :  TypeToken<IdentityCheckModel>()
