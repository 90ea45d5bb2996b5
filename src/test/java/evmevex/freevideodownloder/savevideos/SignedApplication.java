package evmevex.freevideodownloder.savevideos;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;

/**
 * MyApplication installed as from a signed APK. Robolectric installs the app without a signing
 * certificate, while MyApplication.onCreate hashes the certificates the package manager reports, so
 * the package gets one before onCreate runs. A new application per test also starts FileProvider anew.
 */
public class SignedApplication extends MyApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        shadowOf(base.getPackageManager()).getInternalMutablePackageInfo(base.getPackageName()).signatures =
                new Signature[] {new Signature("308201a2")};
        // FileProvider keeps the storage roots it read in a static map, while each test has its own folders
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
