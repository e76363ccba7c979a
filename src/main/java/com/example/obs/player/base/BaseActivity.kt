package com.example.obs.player.base

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's Java activities, which set their own content. */
open class BaseActivity : AppCompatActivity()
