/*
 * Robolectric tests that drive SplashActivity against a local ApiServer loaded with edited copies
 * of a JSON fixture. Each test calls serve or point first, because point rewrites the global
 * AppConfig and NetConfig hosts that the splash screen reads on start. launch then gets past the
 * storage-permission explanation and answers the permission request by hand. Tests change one
 * fixture field at a time with a string replace, so each outcome can be checked alone: main
 * screen, maintenance, disabled merchant, update, failure report, clipboard login, denied storage,
 * emulator block and new-intent install data.
 */
package com.example.obs.player.ui.activity.main

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.TextView
import apiserver.ApiServer
import com.drake.net.NetConfig
import com.example.obs.player.BuildConfig
import com.example.obs.player.R
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.ui.dialog.UpdateDialog
import com.example.obs.player.ui.widget.dialog.ErrorReportDialog
import com.example.obs.player.utils.OpenInstallUtil
import com.example.obs.player.utils.languageString
import com.example.obs.player.waitFor
import java.io.File
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * Nullable so that stop can skip tests that never start a server, such as the server-down and
     * emulator tests.
     */
    private var server: ApiServer? = null

    /** Starts the stand-in server on a free port with the test data, edited by [edit], and points the app at it. */
    private fun serve(edit: (String) -> String = { it }) {
        // edit works on the raw JSON text with plain replaces; if its pattern is absent, the
        // fixture is served unchanged and the test's expected dialog never appears.
        val data = File.createTempFile("splash", ".json").apply { writeText(edit(File("src/test/resources/splash-data.json").readText())) }
        // Port 0 lets the server pick any free port, and url() then reports the address it chose.
        server = ApiServer.start(0, data)
        point(server!!.url())
    }

    private fun point(url: String) {
        // Emulator support is switched on for every served test so the x86 check cannot block
        // start-up; the emulator test turns it off again after this point.
        BuildConfig.EMULATOR_SUPPORT = true
        // Clears invite data a previous test may have left in this static field.
        OpenInstallUtil.openInstallInviteCode = null
        AppConfig.domain = "$url/"
        AppConfig.originalHost = "$url/501/api"
        NetConfig.host = "$url/501/api"
    }

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * Polls condition every 20 ms through waitFor so that asynchronous network and dialog work can
     * complete.
     */
    private fun until(condition: () -> Boolean) = waitFor(Duration.ofMillis(20), condition)

    /** Launches the splash screen; the user agrees to the storage-permission explanation and grants it (or denies it). */
    private fun launch(grant: Boolean = true): SplashActivity {
        // setup() runs create, start and resume, which shows the permission explanation dialog
        // that the next line waits for.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        until { ShadowDialog.getLatestDialog() != null }
        // Clicking the explanation's positive button makes the activity request the permission,
        // which is then read from the shadow.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive)!!.performClick()
        val asked = shadowOf(splash).lastRequestedPermission
        // Only a granted answer updates the shadow application, so a denied run leaves the
        // permission ungranted.
        if (grant) shadowOf(splash.application).grantPermissions(*asked.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Robolectric does not answer permission requests itself, so the callback is invoked
        // directly with one result per requested permission.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
        return splash
    }

    private fun dialogText(id: Int = R.id.message) = ShadowDialog.getLatestDialog()?.findViewById<TextView>(id)

    @Test
    fun startsUpAndOpensTheMainScreen() {
        serve()
        val splash = launch()
        // A finishing splash means it has started the next screen, which the following assertion
        // identifies.
        until { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals(SplashStep.FINISH, splash.model.step)
        // Waits until the language strings fetched from the server have loaded, so the key
        // resolves to its served text instead of itself.
        until { languageString("app.maintain.notice") == "Maintenance notice" }
        // With an empty clipboard there is no install token to use, yet start-up still clears the
        // first-install flag.
        assertFalse("the first-install flag is cleared with an empty clipboard", AppConfig.isAppFirst)
    }

    @Test
    fun appMaintenanceShowsOnlyTheContactButton() {
        // Turning the maintenance status on with content makes the splash show that content as the
        // dialog message.
        serve { it.replace("\"status\": false, \"maintainContent\": \"\"", "\"status\": true, \"maintainContent\": \"Back soon\"") }
        launch()
        until { dialogText()?.text.toString() == "Back soon" }
        // During maintenance the negative button is hidden, leaving only the contact action.
        assertEquals(View.GONE, dialogText(R.id.negative)?.visibility)
    }

    @Test
    fun disabledMerchantShowsTheDisableNotice() {
        // The first occurrence of a status of 1 in the fixture is changed to 3; the dialog then
        // shows the untranslated key, so the assertion compares against the key itself.
        serve { it.replace("\"status\": 1,", "\"status\": 3,") }
        val splash = launch()
        until { dialogText()?.text.toString() == "app.disable.tip" }
        assertFalse(splash.isFinishing)
    }

    @Test
    fun newerVersionShowsTheUpdateDialog() {
        // Raising the served version code above the installed one and forcing the update makes the
        // splash stop and show UpdateDialog under the tag "update".
        serve { it.replace("\"versionCode\": 1,", "\"versionCode\": 2,").replace("\"forceUpdate\": false", "\"forceUpdate\": true") }
        val splash = launch()
        // The update dialog is a fragment, not a plain dialog, so it is found through the fragment
        // manager.
        until { splash.supportFragmentManager.findFragmentByTag("update") is UpdateDialog }
        assertFalse(splash.isFinishing)
    }

    @Test
    fun serverDownShowsTheFailureReport() {
        // No server is started here; nothing is expected to answer on port 1, so the first request
        // fails.
        point("http://127.0.0.1:1")
        val splash = launch()
        until { ShadowDialog.getLatestDialog() is ErrorReportDialog }
        assertEquals(SplashStep.FAILED, splash.model.step)
    }

    @Test
    fun anInstallTokenOnTheClipboardLogsIn() {
        serve()
        // The server builds a clipboard token for the given demo credentials and returns it in the
        // data field of its JSON reply.
        val clip = JSONObject(URL(server!!.url() + "/stand-in/clipboard-token?username=demo&password=demo1234").readText()).getString("data")
        // The token is placed on the clipboard before launch, because the splash reads the
        // clipboard during start-up.
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", clip))
        val splash = launch()
        // Login and finishing are checked together, because the splash could finish before the
        // token login completes.
        until { splash.isFinishing && UserConfig.isLogin() }
    }

    @Test
    fun deniedStorageStillStartsUpAndNeverAgainOpensTheSettings() {
        serve()
        // With a rationale still allowed, a denial counts as a plain refusal and start-up carries
        // on.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.MANAGE_EXTERNAL_STORAGE, true)
        val denied = launch(grant = false)
        until { denied.isFinishing }
        // With no rationale after a denial, the splash treats the permission as permanently
        // refused.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.MANAGE_EXTERNAL_STORAGE, false)
        val never = launch(grant = false)
        // The permanently refused case opens the app details settings for a result and keeps the
        // splash open.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(never).nextStartedActivityForResult.intent.action)
        assertFalse(never.isFinishing)
    }

    @Test
    fun anX86DeviceIsBlockedWithoutEmulatorSupport() {
        // Reverses the override set by point, which this test never calls.
        BuildConfig.EMULATOR_SUPPORT = false
        // Reports an x86_64-only device; together with disabled emulator support this triggers the
        // block.
        ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("x86_64"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        until { ShadowDialog.getLatestDialog() != null }
        assertEquals("disable.emulator.tip", dialogText()?.text.toString())
        // The block is shown before any permission request is made.
        assertEquals(null, shadowOf(splash).lastRequestedPermission)
    }

    @Test
    fun aNewIntentBringsItsInstallData() {
        serve()
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The channelCode query parameter of a new VIEW intent is stored as the install invite
        // code.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("app://open?channelCode=abc")))
        assertEquals("abc", OpenInstallUtil.openInstallInviteCode)
    }
}
