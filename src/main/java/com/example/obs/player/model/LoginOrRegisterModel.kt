package com.example.obs.player.model

/** What the login or register page holds: the account and password typed, the verification code, the agreement. */
class LoginOrRegisterModel(val isRegister: Boolean, private val verifyLogin: Boolean) {
    var account = ""
    var password = ""
    var code = ""
    var agree = false
    var autoGeneratePassword = false

    /** Login by a verification code instead of the password (the login page only). */
    fun isVerifyLogin() = !isRegister && verifyLogin

    /** A verification code is sent to the account and asked for. */
    fun isOptAvailable() = isRegister || isVerifyLogin()

    /** A code goes to a phone number or an email address; a password login also takes a user name. */
    fun isAccountValid() = PHONE.matches(account) || EMAIL.matches(account) || (!isOptAvailable() && USER_NAME.matches(account))

    fun isPasswordValid() = PASSWORD.matches(password)

    fun generateRandomPassword() {
        password = ((('a'..'z').shuffled().take(6)) + ('0'..'9').shuffled().take(4)).shuffled().joinToString("")
    }

    companion object {
        private val PHONE = Regex("\\d{6,15}")
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val USER_NAME = Regex("[A-Za-z][A-Za-z0-9_]{3,15}")
        private val PASSWORD = Regex("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}")
    }
}
