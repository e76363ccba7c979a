/*
 * A WebChromeClient subclass that overrides nothing, so every callback keeps its default behavior.
 */
package com.example.obs.player.ui.fragment.main

import android.webkit.WebChromeClient

internal class ActivitiesWebChromeClient : WebChromeClient()
