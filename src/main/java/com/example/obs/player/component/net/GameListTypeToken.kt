/*
 * Captures the generic List<GameListModel> type for gameListGet's converter.
 */
package com.example.obs.player.component.net

import com.drake.net.reflect.TypeToken
import com.example.obs.player.model.GameListModel

internal class GameListTypeToken : TypeToken<List<GameListModel>>()
