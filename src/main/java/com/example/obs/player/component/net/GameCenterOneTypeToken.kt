/*
 * Keeps the generic menu list type available to the converter at runtime.
 */
package com.example.obs.player.component.net

import com.drake.net.reflect.TypeToken
import com.example.obs.player.model.GameMenuModel

class GameCenterOneTypeToken: TypeToken<List<GameMenuModel>>()
