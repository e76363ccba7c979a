package com.example.obs.player.ui.activity.live

import androidx.appcompat.app.AppCompatActivity

/** The live room (its job, J5, fills it): the extras Context.jumpToLiveRoom passes. */
class PlayerVideoSlideActivity : AppCompatActivity()
