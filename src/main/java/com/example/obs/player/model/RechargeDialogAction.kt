package com.example.obs.player.model

/**
 * @Description 充值弹窗回调，不执行任何操作
 */
val RechargeDialogAction = {

}
