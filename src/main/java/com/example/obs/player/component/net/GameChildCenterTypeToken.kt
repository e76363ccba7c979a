/*
 * Keeps the generic game list type available to a converter at runtime.
 */
package com.example.obs.player.component.net

import com.drake.net.reflect.TypeToken
import com.example.obs.player.model.GameListModel

class GameChildCenterTypeToken: TypeToken<List<GameListModel>>()
