package evmevex.freevideodownloder.savevideos;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;

/**
 * MyApplication installed as from a signed APK. Robolectric installs the app without a signing
 * certificate, while MyApplication.onCreate hashes the certificates the package manager reports, so
 * the package gets one before onCreate runs.
 */
public class SignedApplication extends MyApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        shadowOf(base.getPackageManager()).getInternalMutablePackageInfo(base.getPackageName()).signatures =
                new Signature[] {new Signature("308201a2")};
    }
}
