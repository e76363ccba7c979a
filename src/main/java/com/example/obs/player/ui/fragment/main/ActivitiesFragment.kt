package com.example.obs.player.ui.fragment.main

import androidx.fragment.app.Fragment
import com.drake.serialize.intent.withArguments
import com.example.obs.player.R

class ActivitiesFragment : Fragment(R.layout.fragment_activities) {
    /** This page, to open [jumpUrl] where one is given. */
    fun getInstance(jumpUrl: String): Fragment = withArguments("jumpUrl" to jumpUrl)
}
