/*
 * Hosts the app's H5 page in an X5 web view and connects it to native device, camera and general
 * handlers plus a goNetConfig bridge call. onCreate fixes portrait orientation, builds the views
 * and web settings, initialises the handlers and registers a network receiver that onDestroy
 * unregisters. Each onResume re-checks the stored H5 URL and either loads the page or opens
 * SettingsActivity. An update check runs from a deviceHandlerLocal callback and hands the server
 * model to downApk. Five quick taps on a hidden view open a maintenance menu.
 */
package com.dallevan.moude

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.dallevan.device.CameraHandlerLocal
import com.dallevan.device.DeviceHandlerLocal
import com.dallevan.device.GeneralHandlerLocal
import com.dallevan.moude.service.MyDownloadManager
import com.dallevan.moude.zxing_simplify.Activity.CaptureActivity
import com.beltevio.jsbridge.core.BridgeHandler
import com.beltevio.jsbridge.core.CallBackFunction
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsListener
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.yq.base.data.model.AppInfoByDmModel
import com.yq.base.util.AdbdChannel
import com.yq.base.util.FileUtil
import com.yq.base.util.PhoneUtil
import com.yq.base.util.RootUtil
import com.yq.base.util.dialog.DialogUtil
import com.yq.base.util.kv.Kv
import com.yq.base.util.toast
import com.yq.base.widgets.X5WebView.X5WebView
import com.yq.data.ext.d4Ok
import com.yq.data.net.appClient
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.File

class MainActivity : AppCompatActivity() {
    private val TAG = "MainActivity"

    /**
     * Created on first use in initView. onDestroy forwards to deviceHandlerLocal and
     * generalHandlerLocal, and onActivityResult forwards to deviceHandlerLocal.
     */
    private val deviceHandlerLocal by lazy { DeviceHandlerLocal() }

    private val cameraHandlerLocal by lazy { CameraHandlerLocal() }

    private val generalHandlerLocal by lazy { GeneralHandlerLocal() }

    /**
     * The web page uses this name to ask native code to open the network config screen.
     * funGotoNetConfig registers it.
     */
    private val FUN_GO_NET_CONFIG = "goNetConfig"


    private lateinit var flRoot: FrameLayout
    lateinit var webView: X5WebView
    private lateinit var flFaceCamera: FrameLayout
    private lateinit var flCamera: FrameLayout

    //启动页
    private lateinit var flSplash: LinearLayout
    private lateinit var tvInfo: TextView
    private lateinit var apngView: ImageView
    private lateinit var surfaceView: SurfaceView
    private lateinit var reConnectTv: TextView
    private lateinit var settingView: View
    /**
     * Assigned only when the maintenance menu's third action runs. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adbUtil: AdbdChannel

    //设置点击
    private var settingCount = 0

    /**
     * Time of the previous tap on settingView, in milliseconds. A gap longer than 3000 ms from
     * this value resets the tap counter.
     */
    private var firstTime = 0L

    /**
     * Text shown by the detail dialog when reConnectTv is tapped. The code only ever appends to
     * it.
     */
    private var checkDetailStr = ""


    //首次前台运行
    private var isFirst = true


    /**
     * setContentView must come before initView, because initView looks up every view with
     * findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        setContentView(R.layout.activity_main)
        initView()

        // Paired with unregisterReceiver in onDestroy.
        registerNetReceiver()

        Log.i(TAG, "onCreate: isX5Core()" + QbSdk.isX5Core())
    }

    //前往网络配置页面
    fun gotoNetConfig(isError: Boolean) {
        // isError is true when onResume's URL check fails and false when the page asks for the
        // settings screen through the bridge.
        val intent = Intent(this@MainActivity, SettingsActivity::class.java)
        intent.putExtra("isError", isError)
        startActivity(intent)
    }

    /**
     * 获取到新的版本
     */
    fun downApk(model: AppInfoByDmModel?) {
        // Downloads only when the server code is greater than this build's VERSION_CODE, and a
        // null code counts as 0. For example, code 15 against VERSION_CODE 12 starts a download
        // from fdownloadaddress, while a null code or 12 does nothing.
        if (null !=model && (model.code ?: 0) > BuildConfig.VERSION_CODE) {
           MyDownloadManager.start(this, model.fdownloadaddress)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate. The check result chooses
        // between loading the web content and opening settings with isError set to true.
        MainScope().launch {
            val currentUrl = getCurrentUrl()
            if (checkH5Url(currentUrl)) {
                loadWebFile()
            } else {
                gotoNetConfig(true)
            }
        }
    }

    private fun loadAnimation() {
        val assetStreamLoader: AssetStreamLoader = AssetStreamLoader(this, "splash.png")
        val apngDrawable = APNGDrawable(assetStreamLoader)
        apngView.setImageDrawable(apngDrawable)
    }

    private fun initView() {
        flRoot = findViewById(R.id.flRoot)
        webView = findViewById(R.id.webView)
        flFaceCamera = findViewById(R.id.flFaceCamera)
        flCamera = findViewById(R.id.flCamera)
        flSplash = findViewById(R.id.flSplash)
        tvInfo = findViewById(R.id.tv_info)
        apngView = findViewById(R.id.apngView)
        surfaceView = findViewById(R.id.surfaceView)
        // flSplash starts hidden and is passed to generalHandlerLocal further down.
        flSplash.visibility = View.GONE
        reConnectTv = findViewById(R.id.reConnect_tv)
        reConnectTv.setOnClickListener {
            // The button's label picks the action. With the reconnect label it hides itself and
            // opens system settings. With any other label it opens a dialog showing
            // checkDetailStr.
            if (reConnectTv.text == "重新连接") {
                reConnectTv.visibility = View.GONE
                val intent = Intent(Settings.ACTION_SETTINGS)
                startActivity(intent)
            } else {
                DialogUtil.showCheckDetailInfo(this, checkDetailStr)
            }
        }


        settingView = findViewById(R.id.setting_view)
        settingView.setOnClickListener {
            // A tap that comes more than 3 s after the previous one restarts the count. Taps at 0,
            // 1, 2, 3 and 4 s reach five and open the menu. If the last gap is 3.5 s instead, the
            // count restarts and ends at 1.
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - firstTime > 3 * 1000) {
                settingCount = 0
                Log.i(TAG, "initView: click 清零")
            }
            Log.i(TAG, "initView: click settingCount ==" + settingCount)
            settingCount++
            firstTime = currentTimeMillis
            if (settingCount >= 5) {
                // The three actions are, in order: open system settings; delete the app files,
                // clear the web cache and restart; create an AdbdChannel, then call stop and start
                // on it.
                DialogUtil.showFunMenu(this, {
                    val intent = Intent(Settings.ACTION_SETTINGS)
                    startActivity(intent)
                }, {
                    FileUtil.clearAllFiles(this)
                    webView.clearCache(this)
                    restartApp()
                }, {
                    //启用adb
                    adbUtil = AdbdChannel(this)
                    adbUtil.stop()
                    adbUtil.start()
                })
                // Reset so that opening the menu again needs another five taps.
                settingCount = 0
            }
        }
        // mixed content: plain-http images and media only, no plain-http scripts
        webView.settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // JavaScript and DOM storage are enabled for the H5 page. Remote web-contents debugging is
        // turned on only in debug builds.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.displayZoomControls = false
        webView.settings.allowFileAccess = true
        webView.settings.allowContentAccess = true
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG)
        // A fixed app marker is joined straight onto the default user agent, with no space between
        // them.
        webView.settings.setUserAgent(
            webView.settings.userAgentString + "com.yqkj.foodmanager vapp_1.3.2_prod")
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        // The first callback opens CaptureActivity with request code 0, and its result comes back
        // through onActivityResult. The second callback runs the update check only on a device
        // that is not rooted and is online. It sends the stored deviceId and passes the response
        // data to downApk.
        deviceHandlerLocal.init(webView, surfaceView, this, {
            val intent = Intent(this@MainActivity, CaptureActivity::class.java)
            startActivityForResult(intent, 0)
        }) {
            MainScope().launch {
                if (!RootUtil.isRooted() && PhoneUtil.isConnectedToInternet()) {
                    val code = (appClient.getAppInfoByDm(
                        Kv.getString("deviceId"))).data
                    downApk(code)
                }
            }
        }
        generalHandlerLocal.init(webView, flSplash, this)
        cameraHandlerLocal.init(flCamera, webView, this)
        // Registered after the handlers are initialised on the same webView.
        funGotoNetConfig()
    }

    private fun funGotoNetConfig() {
        webView.addHandlerLocal(FUN_GO_NET_CONFIG, object : BridgeHandler() {
            override fun handler(context: Context?, data: String?, callBack: CallBackFunction?) {
                // Opens the settings screen, then replies to the page through the callback. If the
                // page gave no callback, no reply is sent.
                gotoNetConfig(false)
                callBack?.d4Ok()
            }
        })
    }

    private fun loadX5Core(base: Context) {
        if (QbSdk.getTbsVersion(applicationContext) < 46007) {
            FileUtil.getAssetsCacheFile(baseContext, "x5.debug.tbs.apk")
        }

        val map = HashMap<String, Any>(2)
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
        QbSdk.reset(applicationContext);
        QbSdk.installLocalTbsCore(
            base,
            46141,
            File(cacheDir, "x5.debug.tbs.apk").absolutePath

        )

        QbSdk.setTbsListener(object : TbsListener {
            override fun onInstallFinish(errCode: Int) {
                Log.e(TAG, "onInstallFinish: $errCode")
                Kv.put("installSuccess", errCode == TbsListener.ErrorCode.DOWNLOAD_INSTALL_SUCCESS)
                if (errCode == TbsListener.ErrorCode.DOWNLOAD_INSTALL_SUCCESS) {
                    val tbsVersion = QbSdk.getTbsVersion(applicationContext)
                    Log.e(TAG, "tbsVersion: $tbsVersion")
                    runOnUiThread { Kv.put("isX5Loaded", true) }
                } else {
                    toast("x5核心无法兼容此设备")
                }
            }

            override fun onDownloadFinish(i: Int) {

            }

            override fun onDownloadProgress(i: Int) {
            }
        })
    }

    //加载webview文件
    private fun loadWebFile() {
        // A url extra is used only if it is non-empty and has the same origin as the H5 base. It
        // is then set to empty so later resumes do not load it again. Otherwise only the first
        // resume loads the base URL, adding ?_t= and the current milliseconds so every launch
        // requests a different URL.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("url"))
            && isSameOriginAsH5(intent.getStringExtra("url")!!)) {
            Log.i(TAG, "loadWebFile: jumpUrl==" + intent.getStringExtra("url"))
            webView.loadUrl(intent.getStringExtra("url"))
            intent.putExtra("url", "")
        } else if (isFirst) {
            webView.loadUrl(getCurrentUrl() + "?_t=" + System.currentTimeMillis())
            // Once this is cleared, later resumes without a url extra keep the current page, and
            // the network receiver stops returning early.
            isFirst = false
        }
    }

    private fun isSameOriginAsH5(url: String): Boolean {
        val target = Uri.parse(url)
        val base = Uri.parse(getCurrentUrl())
        return !TextUtils.isEmpty(target.host) &&
                target.scheme.equals(base.scheme, ignoreCase = true) &&
                target.host.equals(base.host, ignoreCase = true) &&
                target.port == base.port
    }

    fun getCurrentUrl(): String {
        // A stored privateUrl takes priority. The built-in address is used only when that value is
        // empty.
        var currentUrl = Kv.getString("privateUrl")
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = "https://h5.example/statusweb/h5/schoolAppH5/#/"
        }
        Log.i(TAG, "loadWebFile: $currentUrl")
        return currentUrl
    }

    private fun checkWebKitVersion(): Int {
        //获取当前webkit版本号
        val userAgent: String = webView.settings.userAgentString
        val index = userAgent.indexOf("Chrome/")
        val spaceIndex = userAgent.indexOf(" ", index)
        var webviewVersionStr = "当前WebView核心版本:"
        var mainVersion = 0
        if (index != -1 && spaceIndex != -1) {
            webviewVersionStr += userAgent.substring(index, spaceIndex)
            tvInfo.text = webviewVersionStr
            if (userAgent.substring(index, spaceIndex) != null) {
                if (userAgent.substring(index, spaceIndex).split("Chrome/")[1] != null) {
                    if (userAgent.substring(index, spaceIndex).split("Chrome/")[1].split(".")[0] != null) {
                        mainVersion =
                            userAgent.substring(index, spaceIndex).split("Chrome/")[1].split(".")[0].toInt()
                    }
                }
            }
        } else {
            webviewVersionStr += "未获取"
            tvInfo.text = webviewVersionStr
        }
        checkDetailStr += "$webviewVersionStr\n"
        return mainVersion
    }

    private fun checkNetwork(): Boolean {
        val hasNetwork = PhoneUtil.isNetworkConnected(this)
        val hasConnectInternet = hasNetwork && PhoneUtil.isConnectedToInternet()
        if (!hasNetwork || !hasConnectInternet) {
            reConnectTv.visibility = View.VISIBLE
            reConnectTv.text = "重新连接"
            tvInfo.text = "当前网络状态:未连接"
            checkDetailStr += "当前网络状态:未连接\n"
            return false
        } else {
            reConnectTv.visibility = View.GONE
            tvInfo.text = "当前网络状态:已连接"
            checkDetailStr += "当前网络状态:已连接\n"
            return true
        }
    }

    private fun checkCurrentSn(): Boolean {
        val hasSn = TextUtils.isEmpty(PhoneUtil.getDeviceId(this))
        if (!hasSn) {
            val snStr = "当前设备编号:${PhoneUtil.getDeviceId(this)}"
            tvInfo.text = snStr
            reConnectTv.visibility = View.GONE
            checkDetailStr += "$snStr\n"
            return true
        } else {
            tvInfo.text = "当前设备编号:未获取"
            reConnectTv.visibility = View.VISIBLE
            reConnectTv.text = "查看详情"
            checkDetailStr += "当前设备编号:未获取\n"
            return false
        }
    }

    private fun checkAndroidSystemVersion() {
        val version = "当前系统版本:" + Build.VERSION.RELEASE
        tvInfo.text = version
        checkDetailStr += "$version\n"
    }

    private fun checkSystemPermission(): Boolean {
        val root = RootUtil.isRooted()
        if (root) {
            tvInfo.text = "当前系统权限:已root"
            checkDetailStr += "当前系统权限:已root\n"
            return true
        } else {
            tvInfo.text = "当前系统权限:未root"
            checkDetailStr += "当前系统权限:未root\n"
            return false
        }
    }

    private fun registerNetReceiver() {
        val filter = IntentFilter()
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        //注册广播接收网络变化
        registerReceiver(mNetChangeReceiver, filter)
    }

    //重启app
    fun restartApp() {
        // Launches a fresh MainActivity, then ends the process with System.exit(0).
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        System.exit(0)
    }

    override fun onDestroy() {
        // Tears down the handlers and unregisters the receiver registered in onCreate.
        super.onDestroy()
        generalHandlerLocal.onDestroy()
        unregisterReceiver(mNetChangeReceiver)
        deviceHandlerLocal.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back moves through the web view's history first and finishes the activity only at the
        // first page. It always returns true, so the key is consumed. Any other key returns false
        // and super is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, including CaptureActivity's result for request code 0.
        deviceHandlerLocal.onActivityResult(requestCode, resultCode, data)
    }

    private val mNetChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                // Connectivity broadcasts are ignored until loadWebFile has done its first load
                // and cleared isFirst.
                if (isFirst) {
                    return
                }

                if (PhoneUtil.isNetworkConnected(this@MainActivity) && PhoneUtil.isConnectedToInternet() && flSplash.visibility == View.VISIBLE) {
                    Log.i(TAG, "onReceive: checkSelf")
                }
            }
        }
    }


}
