package com.example.obs.player.interfaces

/** A list entry that Context.jumpToLiveRoom opens: a live room, or by its game type a game or a web page. */
interface LiveRoomJumpInterface {
    fun gameTypeFun(): Int

    fun gameIdFun(): String

    fun gameNameFun(): String

    fun platformIdFun(): Long

    fun jumpTypeFun(): Int

    fun jumpUrlFun(): String
}
