// Stand-in for BRV's DividerOrientation (com.drake.brv.annotaion, not served): HORIZONTAL draws lines
// between rows, VERTICAL between columns, GRID both.
package com.drake.brv.annotaion

enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }
