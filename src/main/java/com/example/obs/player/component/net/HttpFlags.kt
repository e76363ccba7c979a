package com.example.obs.player.component.net

/** Request tags: [ORIGINAL] requests go out and come back untouched by the token handling. */
enum class HttpFlags { ORIGINAL }
