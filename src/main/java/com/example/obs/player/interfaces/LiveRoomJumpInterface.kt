package com.example.obs.player.interfaces

/** What Context.jumpToLiveRoom reads of an entry: the game it opens, or the page or room it leads to. */
interface LiveRoomJumpInterface {
    fun gameTypeFun(): Int
    fun gameIdFun(): String
    fun gameNameFun(): String
    fun platformIdFun(): Long
    fun jumpUrlFun(): String
    fun jumpTypeFun(): Int
}
