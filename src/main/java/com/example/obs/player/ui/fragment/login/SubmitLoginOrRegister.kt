/*
 * Validates the input and, if accountChecked allows it, registers or logs in according to
 * isRegister; a failed input or account check returns early.
 */
package com.example.obs.player.ui.fragment.login

/**
 * 检测字段输入完成， 请求登录或者注册
 */
internal suspend fun LoginOrRegisterFragment.submitLoginOrRegister() {
    // 1- 检测字段
    // 2- 校验验证码
    // 3- 检测频繁
    // 4- 登录或注册

    if (!registerAndLoginInputChecked()) return

    if (currentModel.isOptAvailable()) {
        viewmodel.verifySMSorEmail(region?.phoneCode, currentModel)
    }

    if (!accountChecked())
        return

    // This check runs only when no code is used, so each submit makes either the verification call
    // or the limit check, never both.
    if (!currentModel.isOptAvailable())
        viewmodel.isAccessLimit(region?.phoneCode, currentModel)

    if (isRegister) {
        tryRegister()
    } else {
        tryLogin()
    }

}
