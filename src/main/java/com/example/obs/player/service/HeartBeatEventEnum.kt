/*
 * Member actions named for reporting, each carrying a fixed index from 1 to 5.
 */
package com.example.obs.player.service

enum class HeartBeatEventEnum(val index: Int) {
    CLICK_CUSTOMER_SERVICE(1),
    ENTER_LIVE_ROOM(2),
    OPEN_LIVE_ROOM_GAME(3),
    LIVE_ROOM_OPEN_RESULT_HISTORY(4),
    LIVE_ROOM_OPEN_BET_RECORD(5),
}
