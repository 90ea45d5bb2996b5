/*
 * Shows the Instagram sign-in page in a WebView and, depending on the "LogIn" extra, either
 * captures the session or clears it. onCreate wipes existing cookies and loads the login page, and
 * AuthWebViewClient then reacts to each page load. In login mode, onPageFinished waits until the
 * sessionid, csrftoken and ds_user_id cookies are all present. It then stores them in SessionPrefs
 * and in the default shared preferences, and finishes with RESULT_OK. In logout mode, the first
 * finished page that has cookies clears them, empties the "pull" preference and finishes.
 */
package evmevex.freevideodownloder.savevideos.dp_download.activities

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.instagram.BooleanResultCallback as CookiesRemovedCallback
import evmevex.freevideodownloder.savevideos.R
import evmevex.freevideodownloder.savevideos.dp_download.utils.LollipopFixedWebView
import keyboard.commit.CommitDispatcher
import session.SessionPrefs

class ActivityLoginAuth : AppCompatActivity() {

    companion object {
        const val defaultCode = 0

        /** Pull-to-refresh on the sign-in page: load the page again. */
        @JvmStatic
        fun handleLogin(activity: ActivityLoginAuth) {
            activity.webView.reload()
        }
    }

    lateinit var webView: LollipopFixedWebView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    var isLoginMode: Boolean = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        webView = findViewById(R.id.activity_auth_webview)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        // The refresh listener is built with this activity and code 0, and the spinner is switched
        // off again in onPageFinished.
        swipeRefreshLayout.setOnRefreshListener(CommitDispatcher(this, 0))

        // A missing extra means login mode; only an explicit false selects logout.
        isLoginMode = intent.getBooleanExtra("LogIn", true)

        webView.settings.javaScriptEnabled = true


        webView.webViewClient = AuthWebViewClient()


        // Cookies are cleared before the first load so a session left from an earlier sign-in
        // cannot satisfy the cookie check in onPageFinished. API 22 and up use the asynchronous
        // removeAllCookies plus flush; older releases use the CookieSyncManager calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()

        } else {
            val cookieSyncMngr = CookieSyncManager.createInstance(this)
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }

        // Third-party cookies are accepted for this WebView, so cookies set by other domains
        // during sign-in are kept.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView.loadUrl("https://www.instagram.com/accounts/login/")
    }

    /**
     * Detaches the WebView from its layout before destroying it, then lets the activity finish its
     * own teardown.
     */
    override fun onDestroy() {
        (webView.parent as ViewGroup).removeView(webView)
        webView.destroy()
        super.onDestroy()


    }

    inner class AuthWebViewClient : WebViewClient() {


        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            swipeRefreshLayout.isRefreshing = false
            val cookies = CookieManager.getInstance().getCookie(url)
            // getCookie gives null when the page has no cookies, and then neither mode does
            // anything for this load.
            if (cookies != null) {
                val prefs = PreferenceManager.getDefaultSharedPreferences(baseContext)
                if (isLoginMode) {
                    try {
                        val sessionId = getCookieValue(url, "sessionid")
                        val csrfToken = getCookieValue(url, "csrftoken")
                        val dsUserId = getCookieValue(url, "ds_user_id")
                        // All three cookies must be present. A page that finishes mid-login with
                        // only csrftoken, for example, is ignored, and the next page load checks
                        // again.
                        if (sessionId != null && csrfToken != null && dsUserId != null) {
                            SessionPrefs.getInstance(this@ActivityLoginAuth).putString(
                                "Cookies",
                                CookieManager.getInstance().getCookie(url)
                            )
                            SessionPrefs.getInstance(this@ActivityLoginAuth).putString("csrf", csrfToken)
                            SessionPrefs.getInstance(this@ActivityLoginAuth).putString("session_id", sessionId)
                            SessionPrefs.getInstance(this@ActivityLoginAuth).putString("user_id", dsUserId)
                            SessionPrefs.getInstance(this@ActivityLoginAuth).setLoggedIn(true)
                            // The "pull" preference holds a reduced cookie header: dsUserId 42 and
                            // sessionId abc give "ds_user_id=42; sessionid=abc;".
                            prefs.edit()
                                .putString(
                                    "pull",
                                    "ds_user_id=$dsUserId; sessionid=$sessionId;"

                                )
                                .apply()
                            Toast.makeText(
                                this@ActivityLoginAuth,
                                "You have logged in instagram now.",
                                Toast.LENGTH_SHORT
                            ).show()
                            webView.destroy()
                            val intent = Intent()
                            intent.putExtra("result", "result")
                            // The caller sees the "result" extra only on success.
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    } catch (e: Exception) {
                        // Any failure while reading or storing cookies is only logged, and the
                        // activity stays open on the current page.
                        e.printStackTrace()
                    }
                } else {
                    // Logout mode: drop all cookies and the stored session
                    CookieSyncManager.createInstance(this@ActivityLoginAuth)
                    val instance = CookieManager.getInstance()
                    instance.removeAllCookie()
                    instance.setAcceptCookie(true)
                    // The "pull" string is emptied here, while SessionPrefs is left unchanged.
                    prefs.edit().putString("pull", "").apply()
                    finish()
                }
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            try {
                // In login mode, reaching the login URL again while cookies are still set starts
                // an asynchronous wipe, so the sign-in begins with no cookies.
                if (url.contains("instagram.com/accounts/login") && CookieManager.getInstance()
                        .getCookie(url) != null && isLoginMode
                ) {
                    CookieManager.getInstance().removeAllCookies(CookiesRemovedCallback())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Returns the value of the first cookie entry for the url whose name is the key
        fun getCookieValue(url: String, key: String): String? {
            val cs = CookieManager.getInstance().getCookie(url)
            if (cs == null || cs.isEmpty()) {
                return null
            }

            for (kv in cs.split(";").toTypedArray()) {
                if (kv.trim().startsWith("$key=")) {
                    return kv.split("=", limit = 2).toTypedArray()[1]
                }
            }
            return null
        }

    }
}
