package evmevex.freevideodownloder.savevideos.allactivity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import evmevex.freevideodownloder.savevideos.MyApplication;

import app.databinding.AbstractWebViewBinding;

/**
 * Loads Facebook in a WebView and polls document.cookie through the console once a second. When
 * the login marker shows up, it stores a login flag and closes. Each finished page's cookies are
 * saved under "FbCOOKIES_Id".
 */
public final class MainLoginScreen extends AppCompatActivity {
    private AbstractWebViewBinding binding;
    /**
     * Both background loops run while this is true, and it is set false once login is handled.
     */
    private boolean isOn;
    /**
     * Stays 0 until a login is handled, then becomes 1 so later console messages don't save and
     * finish again.
     */
    private int loginState;

    public final class MyBrowser extends WebViewClient {
        public MyBrowser() {
            super();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads inside this WebView, and returning true keeps it from being handed
            // to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String cookies = CookieManager.getInstance().getCookie(url);
            // commit() writes synchronously on the UI thread.
            MyApplication.editor.putString("FbCOOKIES_Id", cookies).commit();
            MainLoginScreen.this.binding.progressBar.setVisibility(8);
        }
    }

    public MainLoginScreen() {
        super();
        this.isOn = true;
    }


    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AbstractWebViewBinding inflate = AbstractWebViewBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        this.binding.progressBar.setVisibility(0);
        this.binding.webView.getSettings().setJavaScriptEnabled(true);
        // A fixed desktop Chrome user agent replaces the WebView default.
        this.binding.webView.getSettings().setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/100.0.4896.60 Safari/537.36");
        this.binding.webView.setWebViewClient(new MyBrowser());
        this.binding.webView.loadUrl("https://www.facebook.com/");
        // Although this poller starts before the chrome client is set, its calls are posted to the
        // UI thread. They can only run after onCreate returns, when the client is in place.
        new Thread(() -> pollCookies(this)).start();
        this.binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (MainLoginScreen.this.getLoginState() == 0) {
                    String message = consoleMessage.message();
                    // The c_user cookie appears once the user has logged in
                    if (message.contains("c_user")) {
                        MainLoginScreen.this.setLoginState(1);
                        MainLoginScreen mainLoginScreen = MainLoginScreen.this;
                        new Gson();
                        // Mode 0 is MODE_PRIVATE, and the file is named after the package.
                        SharedPreferences.Editor preference = mainLoginScreen.getSharedPreferences(mainLoginScreen.getPackageName(), 0).edit();
                        preference.putString("login", "true");
                        preference.apply();
                        // The loops see isOn false only on their next check, up to one or four
                        // seconds later.
                        MainLoginScreen.this.finish();
                        MainLoginScreen.this.setOn(false);
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
        new Thread(() -> idleWhileOn(this)).start();
    }

    // Logs the page cookies to the console every second so onConsoleMessage can inspect them
    static final void pollCookies(MainLoginScreen this$0) {
        while (this$0.isOn) {
            this$0.runOnUiThread(() -> logCookies(this$0));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private static final void logCookies(MainLoginScreen this$0) {
        this$0.binding.webView.evaluateJavascript("console.log(document.cookie)", null);
    }

    static final void idleWhileOn(MainLoginScreen this$0) {
        while (this$0.isOn) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final int getLoginState() {
        return this.loginState;
    }

    public final boolean isOn() {
        return this.isOn;
    }

    @Override
    public void onBackPressed() {
        if (this.binding.webView.canGoBack()) {
            this.binding.webView.goBack();
            return;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Leaving before login also stops both loops, so none posts to a destroyed WebView.
        this.isOn = false;
        super.onDestroy();
    }

    public final void setOn(boolean isOn) {
        this.isOn = isOn;
    }

    public final void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT < 25) {
            // -49 is ~0x30, which clears the UI_MODE_NIGHT_MASK bits, so below API 25 the override
            // carries no night mode.
            overrideConfiguration.uiMode &= -49;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }
}
