package com.example.obs.player.ui.activity.mine.withdraw

/** The page after a withdrawal is taken: its result. */
typealias WithdrawalFinallyConfirmActivity = WithdrawResultActivity
