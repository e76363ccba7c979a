// Stand-in for BRV's BRV settings object (com.drake.brv, not served).
package com.drake.brv

object BRV {
    /** Binding variable id that receives each item's model (the app sets its BR id); -1 sets none. */
    var modelId = -1
}
