package com.example.obs.player.ui.activity.main

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import apiserver.ApiServer
import com.drake.net.NetConfig
import com.example.obs.player.BuildConfig
import com.example.obs.player.R
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.ui.dialog.UpdateDialog
import com.example.obs.player.ui.widget.dialog.ErrorReportDialog
import com.example.obs.player.utils.OpenInstallUtil
import com.example.obs.player.utils.languageString
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private var server: ApiServer? = null

    /** Starts the stand-in server on a free port with the test data, edited by [edit], and points the app at it. */
    private fun serve(edit: (String) -> String = { it }) {
        val data = File.createTempFile("splash", ".json").apply { writeText(edit(File("src/test/resources/splash-data.json").readText())) }
        server = ApiServer.start(0, data)
        point(server!!.url())
    }

    private fun point(url: String) {
        BuildConfig.EMULATOR_SUPPORT = true
        OpenInstallUtil.openInstallInviteCode = null
        AppConfig.domain = "$url/"
        AppConfig.originalHost = "$url/501/api"
        NetConfig.host = "$url/501/api"
    }

    @After
    fun stop() {
        server?.stop()
    }

    private fun until(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Launches the splash screen; the user agrees to the storage-permission explanation and grants it. */
    private fun launch(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        until { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive)!!.performClick()
        val asked = shadowOf(splash).lastRequestedPermission
        shadowOf(splash.application).grantPermissions(*asked.requestedPermissions)
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        return splash
    }

    private fun dialogText(id: Int = R.id.message) = ShadowDialog.getLatestDialog()?.findViewById<TextView>(id)

    @Test
    fun startsUpAndOpensTheMainScreen() {
        serve()
        val splash = launch()
        until { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals(SplashStep.FINISH, splash.model.step)
        until { languageString("app.maintain.notice") == "Maintenance notice" }
        assertFalse("the first-install flag is cleared with an empty clipboard", AppConfig.isAppFirst)
    }

    @Test
    fun appMaintenanceShowsOnlyTheContactButton() {
        serve { it.replace("\"status\": false, \"maintainContent\": \"\"", "\"status\": true, \"maintainContent\": \"Back soon\"") }
        launch()
        until { dialogText()?.text.toString() == "Back soon" }
        assertEquals(View.GONE, dialogText(R.id.negative)?.visibility)
    }

    @Test
    fun disabledMerchantShowsTheDisableNotice() {
        serve { it.replace("\"status\": 1,", "\"status\": 3,") }
        val splash = launch()
        until { dialogText()?.text.toString() == "app.disable.tip" }
        assertFalse(splash.isFinishing)
    }

    @Test
    fun newerVersionShowsTheUpdateDialog() {
        serve { it.replace("\"versionCode\": 1,", "\"versionCode\": 2,").replace("\"forceUpdate\": false", "\"forceUpdate\": true") }
        val splash = launch()
        until { splash.supportFragmentManager.findFragmentByTag("update") is UpdateDialog }
        assertFalse(splash.isFinishing)
    }

    @Test
    fun serverDownShowsTheFailureReport() {
        point("http://127.0.0.1:1")
        val splash = launch()
        until { ShadowDialog.getLatestDialog() is ErrorReportDialog }
        assertEquals(SplashStep.FAILED, splash.model.step)
    }

    @Test
    fun aNewIntentBringsItsInstallData() {
        serve()
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("app://open?channelCode=abc")))
        assertEquals("abc", OpenInstallUtil.openInstallInviteCode)
    }
}
