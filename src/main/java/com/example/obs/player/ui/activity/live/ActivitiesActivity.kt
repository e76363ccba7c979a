/*
 * Hosts a WebView page whose URL comes from the launching intent, and gives the page a JavaScript
 * bridge to read session, locale and formatting data and to ask the app to navigate, reload or
 * open Telegram. initView sets up the WebView and registers the bridge under two names. Links stay
 * inside only for the opened page's host and the network config host; other links go to external
 * apps. A loading bubble shows until progress passes 99. Page file uploads go through a
 * camera/gallery sheet, a permission check and startActivityForResult, then JPEG compression, and
 * the resulting URI goes to the page's pending callback.
 */
package com.example.obs.player.ui.activity.live

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drake.net.NetConfig
import com.drake.serialize.intent.bundle
import com.drake.tooltip.dialog.BubbleDialog
import com.drake.tooltip.toast
import com.example.obs.player.R
import com.example.obs.player.base.BasicActivity
import com.example.obs.player.component.net.NetworkConfig
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.MultiUserConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.constant.showLoginTips
import com.example.obs.player.databinding.ActivityActivitiesBinding
import com.example.obs.player.model.jumpToRecharge
import com.example.obs.player.model.jumpToVerify
import com.example.obs.player.model.openOnlineService
import com.example.obs.player.model.setDebounceListener
import com.example.obs.player.ui.activity.main.MainActivity
import com.example.obs.player.ui.dialog.base.BottomGridPhotoDialogBuilder
import com.example.obs.player.ui.dialog.base.BottomSheetGridDialog
import com.example.obs.player.ui.fragment.mine.PromotionDialogFragment
import com.example.obs.player.ui.fragment.verify.VerifyDialog
import com.example.obs.player.ui.widget.dialog.ActivityDialog
import com.example.obs.player.utils.AppUtil
import com.example.obs.player.utils.DateTimeUtil
import com.example.obs.player.utils.LogHelper
import com.example.obs.player.utils.languageString
import com.permissionx.guolindev.PermissionX
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class ActivitiesActivity : BasicActivity<ActivityActivitiesBinding>(R.layout.activity_activities) {
    /**
     * Intent extra. When it equals "mainActivity", leaving the page starts MainActivity instead of
     * finishing. This applies to a back press with no WebView history and to the bridge's "back"
     * jump.
     */
    private val backPage: String by bundle(default = "")
    /**
     * Intent extra. When non-empty it replaces the user data realName in the bridge payload.
     */
    private val realName: String by bundle(default = "")
    /**
     * Intent extra. When non-empty it wins over the username the page passes to jumpTg.
     */
    private val tgName: String by bundle(default = "")
    /**
     * The loading bubble. showLoadDialog replaces it, and onProgressChanged dismisses it once the
     * page reaches full progress.
     */
    private var tipDialog: BubbleDialog? = null
    /**
     * Set only after super.onDestroy, so showLoadDialog stops opening bubbles on a torn-down
     * activity.
     */
    private var isDestroy = false
    /**
     * When false, tvLogin stays hidden in onResume even for logged-out users.
     */
    private val needBtn by bundle(default = true)

    /**
     * The WebView's pending file-chooser callback; at most one is held. Each path that ends an
     * upload calls onReceiveValue once and then nulls this field. That path is onShowFileChooser
     * replacing it, cancelFileUpload, or onActivityResult.
     */
    private var mUploadCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Camera and gallery intents share this code, so onActivityResult handles both results through
     * the same branch.
     */
    private val REQUEST_CODE_FILE_CHOOSER = 101

    /**
     * FileProvider URI made before the sheet opens. The camera writes its photo here through
     * EXTRA_OUTPUT, and onActivityResult falls back to it when the result carries no URI.
     */
    private var mCameraPhotoUri: Uri? = null

    // 取消文件上传
    private fun cancelFileUpload() {
        // A null value tells the WebView the choice was cancelled, so the page's file input can
        // start a new request later.
        mUploadCallback?.onReceiveValue(null)
        mUploadCallback = null
    }

    private inner class NativeCallHandler {
        @JavascriptInterface
        fun getActivityInfo(): String {
            val network = NetworkConfig.getInstance()
            val jsonObject = JSONObject()
            val selectedMethod = UserConfig.priceMethod
            jsonObject["token"] = UserConfig.token.toString()
            jsonObject["isLogin"] = if (UserConfig.isLogin()) 1 else 0
            jsonObject["memberId"] = UserConfig.memberId.toString()
            jsonObject["channel"] = AppConfig.merchantId.toString()
            jsonObject["versionCode"] = "599"
            jsonObject["area"] = AppConfig.currentRegion.abbr.toString()
            jsonObject["localeLanguage"] = AppConfig.currentLanguage.code.toString()
            jsonObject["hostname"] = ActivityDialog.realHost.toString()
            jsonObject["devType"] = network.dev_type.toString()
            jsonObject["device"] = network.deviceId.toString()
            jsonObject["valuationRate"] = selectedMethod.rate.toString()
            jsonObject["valuationCode"] = selectedMethod.code.toString()
            jsonObject["valuationSymbol"] = selectedMethod.currencySymbol.toString()
            jsonObject["timeZone"] = DateTimeUtil.getTimeZone().toString()
            jsonObject["clientType"] = "1"
            jsonObject["systemVersion"] = Build.VERSION.RELEASE.toString()
            jsonObject["wi"] = AppConfig.ipAddress.toString()
            jsonObject["ac"] = AppUtil.getSpecifiedAppInstalledFlags().toString()
            jsonObject["dateFormat"] = MultiUserConfig.datePatternSelected.webPattern.toString()
            jsonObject["nickname"] = UserConfig.userData.nickname.toString()
            jsonObject["realName"] = realName.ifEmpty { UserConfig.userData.realName.toString() }
            jsonObject["id"] = UserConfig.userName.toString()
            jsonObject["numberFormatType"] = MultiUserConfig.numberFormatSelected
            jsonObject["cfKey"] = AppConfig.serverStatus.cloudflareSiteKey.toString()
            jsonObject["googleKey"] = AppConfig.serverStatus.googleSiteKey.toString()
            jsonObject["googleVerify"] = AppConfig.serverStatus.googleVerify.toString()
            LogHelper.d("h5log", "getActivityInfo")
            return jsonObject.toString()

        }

        @JavascriptInterface
        fun getAboutInfo(): String {
            // Gives the same payload under a second name the page may call.
            return getActivityInfo()
        }

        @JavascriptInterface
        fun backSetting(back: String) {
            // Ignores its argument and closes the activity.
            finish()
        }

        @JavascriptInterface
        fun handleAppJump(json: String) {
            // Expects a JSON object whose "type" is "1" (go to the named "page") or "2" (reload).
            // Other types and unlisted pages do nothing. If the text parses to something other
            // than an object, the cast throws.
            val jsonObject = JSON.parse(json) as JSONObject
            val type = jsonObject.getString("type")
            if (type == "1") {
                val page = jsonObject.getString("page")
                when (page) {
                    "back" -> {
                        // Same rule as the back-press fallback: start MainActivity without calling
                        // finish when backPage is "mainActivity".
                        if (backPage == "mainActivity") {
                            startActivity(
                                Intent(
                                    this@ActivitiesActivity,
                                    MainActivity::class.java
                                )
                            )
                        } else {
                            finish()
                        }
                    }

                    "recharge" -> {
                        binding.webView.post {
                            jumpToRecharge()
                        }
                    }
                    "login" -> {
                        binding.webView.post {
                            // Forced logout, run on the main thread.
                            UserConfig.loginOutForce()
                        }
                    }

                    "verify" -> {
                        binding.webView.post {
                            jumpToVerify()
                        }
                    }

                    "verifyCode" -> {
                        binding.webView.post {
                            VerifyDialog.chooseShowVerifyDialog()
                        }
                    }

                    "promotion" -> {
                        binding.webView.post {
                            PromotionDialogFragment().show(supportFragmentManager, "")
                        }
                    }

                    "faqs" -> {
                        binding.webView.post {
                            openOnlineService(this@ActivitiesActivity)
                        }
                    }

                    "home" -> {
                        binding.webView.post {
                            // "home", "live" and "game" all open MainActivity and differ only in
                            // the "index" extra: 0, 1 and 2.
                            startActivity(
                                Intent(this@ActivitiesActivity, MainActivity::class.java)
                                    .putExtra("index", 0)
                            )
                        }
                    }

                    "live" -> {
                        binding.webView.post {
                            startActivity(
                                Intent(this@ActivitiesActivity, MainActivity::class.java)
                                    .putExtra("index", 1)
                            )
                        }
                    }

                    "game" -> {
                        binding.webView.post {
                            startActivity(
                                Intent(this@ActivitiesActivity, MainActivity::class.java)
                                    .putExtra("index", 2)
                            )
                        }
                    }

                    "bindCard" -> {
                        binding.webView.post {
                            // Shows the login prompt and reloads the page through its callback.
                            showLoginTips {
                                binding.webView.reload()
                            }
                        }
                    }
                }
            } else if (type == "2") {
                binding.webView.post {
                    binding.webView.reload()
                }
            }

        }

        fun normalizeTgUsername(input: String): String {
            var uname = input.trim()
                .removePrefix("@")
                .removePrefix("https://")
                .removePrefix("http://")
                .removePrefix("t.me/")

            // 👉 切掉后面的路径，只要用户名
            uname = uname.substringBeforeLast("/")

            return uname
        }


        @JavascriptInterface
        fun jumpTg(uname: String) {
            // Username precedence: the tgName extra, then the page's argument, then the server
            // status tgName when both are empty.
            var getUname = if (tgName.isNotEmpty()) tgName else uname
            val safeUname =
                normalizeTgUsername(getUname.ifEmpty { AppConfig.serverStatus.tgName })

            // A name that normalizes to blank opens the Telegram app root instead of a profile.
            val intent = if (safeUname.isNullOrBlank()) {
                // 直接打开 Telegram App
                Intent(Intent.ACTION_VIEW, "tg://".toUri())
            } else {
                // 打开指定用户名
                Intent(
                    Intent.ACTION_VIEW,
                    "tg://resolve?domain=$safeUname".toUri()
                )
            }.apply {
                // NEW_TASK because this is called from the bridge thread as well as from activity
                // code.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                val webUrl = if (safeUname.isNullOrBlank()) {
                    "https://t.me"
                } else {
                    "https://t.me/$safeUname"
                }

                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        webUrl.toUri()
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
            }
        }

    }


    /**
     * Builds the permission list by API level: CAMERA if requested, then READ_MEDIA_IMAGES on 33+
     * (plus READ_MEDIA_VISUAL_USER_SELECTED on 34+), or legacy read/write storage below 33.
     * storagePerms holds only the storage entries so denials can be sorted into storage and
     * camera. onResult gets true only when nothing relevant is denied, and it is not called at all
     * if the activity is finishing or destroyed.
     */
    private fun checkProfilePermissions(camera: Boolean, onResult: (Boolean) -> Unit) {
        // 使用 LinkedHashSet 来自动去重
        val permissionsList = if (camera) arrayListOf(Manifest.permission.CAMERA) else arrayListOf()
        val storagePerms = LinkedHashSet<String>()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES)
            storagePerms.add(Manifest.permission.READ_MEDIA_IMAGES)
            // 非常重要：Android 14 (API 34) 支持部分媒体访问
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                permissionsList.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                storagePerms.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            }
        } else {
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            storagePerms.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            storagePerms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        PermissionX.init(this)
            .permissions(permissionsList)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    languageString("lunch.storage.permission"),
                    languageString("lunch.authorize")
                )
            }
            .request { _, grantedList, denied ->
                if (isFinishing || isDestroyed) return@request
                // Android 14 只授予部分照片访问时，READ_MEDIA_IMAGES 被拒绝也可以选图
                val deniedList = if (Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED in grantedList)
                    // Example on API 34 with partial photo access: granted contains
                    // VISUAL_USER_SELECTED and denied is [READ_MEDIA_IMAGES], so the adjusted list
                    // is empty and onResult(true) runs.
                    denied - Manifest.permission.READ_MEDIA_IMAGES else denied
                if (deniedList.isEmpty()) {
                    onResult(true)
                } else {
                    // 重点：检查被拒绝的权限中是否包含存储相关
                    val isStorageDenied = deniedList.any { it in storagePerms }
                    val isCameraDenied = deniedList.contains(Manifest.permission.CAMERA)

                    // Only one toast shows. A storage denial takes priority over a camera denial.
                    when {
                        isStorageDenied -> toast(languageString("app.permission.storage"))
                        isCameraDenied -> toast(languageString("app.permission.camera"))
                        deniedList.isNotEmpty() -> toast(languageString("lunch.storage.permission"))
                    }
                    onResult(false)
                }
            }
    }


    override fun initView() {
        // Throws when the activity starts without extras. A missing "url" becomes an empty string.
        val bundle = intent.extras!!
        val url = bundle.getString("url") ?: ""
        LogHelper.d("h5log", "initView url: $url")
        val webView = binding.webView
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            cacheMode = WebSettings.LOAD_DEFAULT
            allowFileAccess = true
            allowContentAccess = true
            allowFileAccessFromFileURLs = true
            allowUniversalAccessFromFileURLs = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            loadsImagesAutomatically = true
            blockNetworkImage = false
        }
        val webTraffic = NativeCallHandler()
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false
        // The same handler object goes under two names, so pages using either name reach the same
        // methods.
        webView.addJavascriptInterface(webTraffic, "AndroidJS")
        webView.addJavascriptInterface(webTraffic, "injectedObject")
        // 带 JS 桥的 WebView 只加载本应用页面的主机（打开的页面、接口服务器），其他网站交给浏览器
        val pageHosts = setOf(url.toUri().host, NetConfig.host.toUri().host)
        webView.webViewClient = object : WebViewClient() {
            override fun doUpdateVisitedHistory(
                view: WebView,
                url: String?,
                isReload: Boolean
            ) {
                super.doUpdateVisitedHistory(view, url, isReload)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // Only a main-frame failure shows the retry view; subresource errors leave the
                // page as is.
                if (request.isForMainFrame) {
                    binding.netErrorRetry.visibility = View.VISIBLE
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
            }

            // http and https links whose host is in pageHosts load in this WebView. Every other
            // link, including other hosts and non-http schemes, goes to an ACTION_VIEW intent. If
            // no app takes it, the exception is caught and logged. Returning true in every case
            // means the WebView never navigates on its own.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                if (url.startsWith("http") && request.url.host in pageHosts) {
                    view.loadUrl(request.url.toString())
                } else {
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            request.url
                        )
                        startActivity(intent)
                    } catch (e: Exception) {
                        LogHelper.d("h5log", "shouldOverrideUrlLoading: $e")
                    }
                }
                return true
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                super.onProgressChanged(view, progress)
                // Progress tops out at 100, so this fires when loading completes and closes the
                // bubble opened before loadUrl.
                if (progress > 99) {
                    if (tipDialog?.isShowing == true && !isFinishing) tipDialog?.dismiss()
                }
            }

            // If a request is still pending, it is resolved with null first so the WebView never
            // waits on two callbacks. fileChooserParams is ignored, so the sheet always offers
            // camera and gallery. Returning true tells the WebView the app will answer the
            // callback.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                if (mUploadCallback != null) {
                    mUploadCallback?.onReceiveValue(null)
                }
                mUploadCallback = filePathCallback
                openCustomPhotoDialog()
                return true
            }
        }
        // The bubble must open before loading starts; onProgressChanged dismisses it.
        showLoadDialog()
        webView.loadUrl(url)
        // Hides the error view before reloading; a new main-frame failure shows it again.
        binding.netErrorRetry.setDebounceListener {
            binding.netErrorRetry.visibility = View.GONE
            binding.webView.reload()
        }
        // Tapping the login button forces a logout through UserConfig.
        binding.tvLogin.setDebounceListener { UserConfig.loginOutForce() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The callback is taken and the field cleared first, so the result reaches the page only
        // once even if this returns early.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            val callback = mUploadCallback ?: return
            mUploadCallback = null

            if (resultCode == Activity.RESULT_OK) {
                // For a gallery pick this yields the picked URI. For a camera shot the intent
                // usually carries no data, so the result is null and the prepared camera URI is
                // used.
                val result = WebChromeClient.FileChooserParams.parseResult(resultCode, data)

                // 相册返回的 uri 优先，拍照则使用预先准备的 mCameraPhotoUri
                val finalUri = (result?.firstOrNull() ?: mCameraPhotoUri)

                if (finalUri != null) {
                    // On any compression failure this gives back the original URI, so the page
                    // still gets a file.
                    val compressedUri = compressImage(finalUri)

                    // 读取压缩后文件的大小
                    val afd = contentResolver.openAssetFileDescriptor(compressedUri, "r")
                    afd?.use { it.length }

                    callback.onReceiveValue(arrayOf(compressedUri))
                } else {
                    callback.onReceiveValue(null)
                }
            } else {
                callback.onReceiveValue(null)
            }

            // 用完清空，避免影响下一次
            mCameraPhotoUri = null
        }
    }


    /**
     * Decodes the whole image and encodes it as JPEG at quality 90. It then lowers quality by 10
     * until the size is at most 1024 KB or quality reaches 10, so there are at most nine encodes
     * (90 down to 10). Size uses integer KB, so 1,049,000 bytes counts as 1024 KB and passes. The
     * bytes go to a timestamped file in the external cache and return as a FileProvider URI. If
     * anything throws, including a null bitmap from undecodable data, the input URI is returned.
     */
    private fun compressImage(uri: Uri): Uri {
        try {
            val inputStream = contentResolver.openInputStream(uri)
            val originalBitmap = inputStream.use { BitmapFactory.decodeStream(it) }

            val compressedFile = File(externalCacheDir, "compressed_${System.currentTimeMillis()}.jpg")

            var quality = 90
            var bos = ByteArrayOutputStream()
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)

            // 压缩后大小上限（KB）
            val limitKB = 1024

            // 循环压缩直到小于限制，或者 quality 太低停止
            while ((bos.toByteArray().size / 1024) > limitKB && quality > 10) {
                bos.reset()
                quality -= 10
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)
            }

            FileOutputStream(compressedFile).use { fos ->
                fos.write(bos.toByteArray())
                fos.flush()
            }

            // Freed only after the final bytes are written, since each loop pass re-encodes from
            // this bitmap.
            originalBitmap.recycle()

            return FileProvider.getUriForFile(
                this,
                "${packageName}.fileprovider",
                compressedFile
            )

        } catch (e: Exception) {
            LogHelper.d("h5log", "压缩失败，返回原图: ${e.message}")
        }
        return uri
    }


    /**
     * Each opening makes a new timestamped camera file and URI before any choice, so the capture
     * intent can name its output. Picking an item dismisses the sheet right after requesting
     * permission. dismiss() does not fire the cancel listener, so the upload callback stays
     * pending until the permission result or onActivityResult answers it.
     */
    private fun openCustomPhotoDialog() {
        // 提前准备拍照用的 URI
        val photoFile =
            File(externalCacheDir, "h5_camera_${System.currentTimeMillis()}.jpg")
        mCameraPhotoUri = FileProvider.getUriForFile(
            this, "${packageName}.fileprovider", photoFile
        )

        val dialog = BottomGridPhotoDialogBuilder(this)
            .setOnShareItemClickListener(object : BottomGridPhotoDialogBuilder.OnPhotoItemClickListener {
                override fun onCameraShareClick(dialog: BottomSheetGridDialog) {
                    // 点击拍照
                    checkProfilePermissions(true) { granted ->
                        if (granted) {
                            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                                putExtra(MediaStore.EXTRA_OUTPUT, mCameraPhotoUri)
                                // Lets the camera app write into this app's FileProvider file.
                                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                            }
                            startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
                        } else {
                            cancelFileUpload()
                        }
                    }

                    dialog.dismiss()
                }

                override fun onGalleryShareClick(dialog: BottomSheetGridDialog) {
                    // 点击相册
                    checkProfilePermissions(false) { granted ->
                        if (granted) {
                            val intent = Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            )
                            startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
                        } else {
                            cancelFileUpload()
                        }
                    }
                    dialog.dismiss()
                }
            })
            .build()

        // 关键：处理用户直接点空白取消的情况
        dialog.setOnCancelListener {
            // 一旦取消，强制把 WebView 的回调清空，防止下次点上传报错
            cancelFileUpload()
        }
        // Tapping outside cancels the sheet, which resolves the callback with null through the
        // listener above.
        dialog.show()
    }


    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Walks the WebView history first. With no history left, it follows the same backPage rule
        // as the bridge's "back" jump.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                LogHelper.d("h5log", "handleOnBackPressed canGoBack: ${binding.webView.canGoBack()}")
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    if (backPage == "mainActivity") {
                        startActivity(
                            Intent(
                                this@ActivitiesActivity,
                                MainActivity::class.java
                            )
                        )
                    } else {
                        finish()
                    }
                }
            }
        })
    }

    /**
     * Dismisses any current bubble before making a new one, so only one is ever shown. It does
     * nothing once the activity is destroyed.
     */
    fun showLoadDialog(title: String = languageString("toast.loading"), isCancelable: Boolean = true) {
        // 页面已销毁时不再弹窗
        if (isDestroy) return
        tipDialog?.dismiss()
        tipDialog = BubbleDialog(this@ActivitiesActivity, title).apply {
            setCancelable(isCancelable)
        }
        tipDialog?.show()
    }

    /**
     * Before super.onDestroy, a blank page is loaded, history is cleared, and the WebView is
     * detached from its parent and destroyed.
     */
    override fun onDestroy() {
        // 手动释放 WebView
        binding.webView?.let { webView ->
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView.clearHistory()
            (webView.parent as? android.view.ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        super.onDestroy()
        isDestroy = true
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so logging in elsewhere hides the button on return. needBtn
        // false hides it regardless.
        binding.tvLogin.visibility = if (UserConfig.isLogin() || !needBtn) View.GONE else View.VISIBLE
    }
}
