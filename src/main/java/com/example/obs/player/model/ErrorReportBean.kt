package com.example.obs.player.model

/** What the start-up failure report shows and copies. */
class ErrorReportBean {
    var respMsg = ""
    var respMsg2 = ""
    var time = ""
    var type = ""
    var proxy = ""
    var errorMsg = ""
    val errorCodeMsg get() = listOf(respMsg, respMsg2).filter { it.isNotEmpty() }.joinToString("\n")
    val copyReportText get() = "Time: $time\nNetwork: $type\nVPN/Proxy: $proxy\nError: $errorMsg"
}
