package com.example.obs.player.ui.activity.login

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import apiserver.ApiServer
import com.drake.net.Get
import com.drake.net.Net
import com.drake.net.NetConfig
import com.example.obs.player.R
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.loginDemo
import com.example.obs.player.model.UserData
import com.example.obs.player.ui.dialog.base.TipDialog
import com.example.obs.player.ui.fragment.login.LoginOrRegisterFragment
import com.example.obs.player.utils.languageString
import com.example.obs.player.waitFor
import java.io.File
import java.time.Duration
import java.util.Random
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginOrRegisterActivityTest {
    private var server: ApiServer? = null
    private val data = File.createTempFile("login", ".json")
    /** The first code the stand-in draws (data codeSeed 11). */
    private val code = "%06d".format(Random(11).nextInt(1_000_000))

    private fun serve(edit: (String) -> String = { it }) {
        if (data.length() == 0L) data.writeText(edit(File("stubs/server/data.json").readText()))
        server = ApiServer.start(0, data)
        NetConfig.host = server!!.url() + "/501/api"
    }

    @After
    fun tearDown() {
        server?.stop()
        data.delete()
    }

    private fun launch(intent: Intent = Intent()) = Robolectric.buildActivity(LoginOrRegisterActivity::class.java, intent).setup().get()

    private val LoginOrRegisterActivity.page get() = supportFragmentManager.findFragmentById(R.id.flContainer) as LoginOrRegisterFragment

    private fun LoginOrRegisterActivity.fill(account: String, password: String = "", code: String = "", agree: Boolean = true) = with(page.binding) {
        etAccount.setText(account)
        etPassword.setText(password)
        etCode.setText(code)
        cbAgreement.isChecked = agree
    }

    private fun LoginOrRegisterActivity.submit(): String? {
        ShadowDialog.reset()
        page.binding.btnSubmit.performClick()
        waitFor { isFinishing || ShadowDialog.getLatestDialog() is TipDialog }
        return ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text?.toString()
    }

    private fun LoginOrRegisterActivity.sendCode() {
        page.binding.run { if (tvOpt.isShown) tvOpt else tvOpt1 }.performClick()
        waitFor { !page.binding.tvOpt.isEnabled }
    }

    @Test
    fun registerThenLogInWithThePassword() {
        serve()
        launch().run {
            findViewById<TextView>(R.id.tvTabRegister)!!.performClick()
            fill("0912345678", "abc12345")
            sendCode()
            page.binding.etCode.setText(code)
            submit()
            assertTrue(isFinishing)
        }
        assertEquals("0912345678", UserConfig.userName)
        UserConfig.loginOut()
        server!!.stop()
        serve()
        launch().run {
            fill("0912345678", "abc12345")
            submit()
            assertTrue(isFinishing)
        }
        assertTrue(UserConfig.isLogin())
    }

    @Test
    fun inputChecksShowTheFirstFault() {
        val activity = launch()
        fun check(key: String, account: String, password: String = "", code: String = "", agree: Boolean = true) {
            activity.fill(account, password, code, agree)
            assertEquals(key, languageString(key), activity.submit())
        }
        check("login.account.empty", "")
        check("login.account.format", "d!")
        check("login.password.empty", "demo")
        activity.findViewById<TextView>(R.id.tvTabRegister)!!.performClick()
        check("login.account.format", "demo", "abc12345")
        check("login.password.format", "a@b.co", "abcdefgh")
        check("login.code.empty", "a@b.co", "abc12345")
        check("login.agreement.check", "a@b.co", "abc12345", "1", agree = false)
    }

    @Test
    fun codeButtonsCountDownThenComeBack() {
        serve()
        launch().run {
            findViewById<TextView>(R.id.tvTabRegister)!!.performClick()
            fill("a@b.co")
            sendCode()
            with(page.binding) {
                assertEquals("60 s", tvOpt.text.toString())
                assertEquals("60 s", tvOpt1.text.toString())
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
                assertTrue(tvOpt.text.matches(Regex("[1-3]\\d s")) && !tvOpt.isEnabled)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32))
                assertEquals(languageString("smsCode.code.PH"), tvOpt.text.toString())
                assertTrue(tvOpt.isEnabled && tvOpt1.isEnabled)
            }
        }
    }

    @Test
    fun wrongPasswordsShowTheServersRefusalThenTheAccessLimit() {
        serve()
        val activity = launch()
        activity.fill("demo", "wrong123")
        repeat(5) { assertEquals("wrong username or password", activity.submit()) }
        activity.fill("demo", "demo1234")
        assertEquals("too many wrong passwords, log in with a verification code", activity.submit())
        assertFalse(UserConfig.isLogin())
    }

    @Test
    fun anUnknownAccountIsOfferedTheRegisterPage() {
        serve()
        launch().run {
            fill("0900000000", "abc12345")
            assertEquals(languageString("login.account.unregistered"), submit())
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.positive)!!.performClick()
            assertTrue(page.isRegister)
        }
    }

    @Test
    fun codeLoginOfANewAccountRegistersItAfterTheRightCode() {
        serve()
        launch(Intent().putExtra("isSmsCodeLogin", true)).run {
            fill("0911111111")
            sendCode()
            page.binding.etCode.setText("x")
            assertEquals("wrong verification code", submit())
            page.binding.etCode.setText(code)
            assertEquals(languageString("login.account.unregistered"), submit())
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.positive)!!.performClick()
            waitFor { isFinishing }
        }
        assertEquals("0911111111", UserConfig.userName)
    }

    @Test
    fun anExpiredTokenIsRenewedOnceThenTheMemberIsLoggedOut() {
        serve { it.replace("\"tokenSeconds\": 7200", "\"tokenSeconds\": 1").replace("\"refreshSeconds\": 2592000", "\"refreshSeconds\": 3") }
        loginDemo()
        val first = UserConfig.loginData.accessToken
        Thread.sleep(1200)
        // a GET is resent with the renewed token too
        assertTrue(runBlocking { Get<String>("/plr/chips/get.json") { param("currency", "VND") }.await() }.contains("2500"))
        assertNotEquals(first, UserConfig.loginData.accessToken)
        assertEquals("demo", Net.post("/plr/member/info/get") {}.execute<UserData>().username)
        Thread.sleep(3200)
        assertTrue(runCatching { Net.post("/plr/member/info/get") {}.execute<UserData>() }.isFailure)
        assertFalse(UserConfig.isLogin())
    }
}
