/*
 * Shows a Lottie animation that asks for media or storage read access when tapped, choosing the
 * permission set by API level. When the request result arrives and every permission in that set is
 * granted, it opens AppMainScreenActivity and finishes itself. If any permission is denied,
 * nothing happens and the user can tap again.
 */
package evmevex.freevideodownloder.savevideos.allactivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import evmevex.freevideodownloder.savevideos.R;

import app.databinding.LottieBaseBinding;

public final class AccessPermissionActivity extends AppCompatActivity {

    private LottieBaseBinding binding;

    /**
     * Used below API 33, and both entries must be granted.
     */
    private final String[] mPermission = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
    /**
     * Used from API 33 on. The result check reads all three entries by index, so their count and
     * order must stay in step with it.
     */
    private final String[] mPermission33 = new String[] { Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO };

    // Runtime permission checks only apply from API 23 on.
    private final boolean isAboveLollipop = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LottieBaseBinding inflate = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_access_permission, null, false);
        binding = inflate;
        setContentView(inflate.getRoot());
        // The tap passes this activity to the static handler.
        binding.lottieAnimation.setOnClickListener(view -> onStartClick(this, view));

    }

    static void onStartClick(AccessPermissionActivity activity, View view) {
        if (Build.VERSION.SDK_INT >= 33) {
            // The request code 120 must match the check in onRequestPermissionsResult, or the
            // result is ignored.
            ActivityCompat.requestPermissions(activity, activity.mPermission33, 120);
        } else {
            ActivityCompat.requestPermissions(activity, activity.mPermission, 120);
        }
    }

    @Override
    public void onBackPressed() {
        finish();}


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 120) {

            if (Build.VERSION.SDK_INT >= 33) {
                // This re-queries the current grant state instead of reading grantResults, so a
                // partial grant leaves the user on this screen.
                if (hasPermission(mPermission33[0]) && hasPermission(mPermission33[1]) && hasPermission(mPermission33[2])) {
                    Intent intent = new Intent(AccessPermissionActivity.this, AppMainScreenActivity.class);
                    intent.addFlags(131072);
                    startActivity(intent);
                    // Finishing here removes this screen, so Back from the main screen does not
                    // return to it.
                    finish();
                }
            }
            else if (hasPermission(mPermission[0]) && hasPermission(mPermission[1])) {

                Intent intent = new Intent(AccessPermissionActivity.this, AppMainScreenActivity.class);
                intent.addFlags(131072);
                startActivity(intent);
                finish();
            }
        }
    }
    private boolean hasPermission(String permission) {
        // Below API 23 this always returns true, since permissions are granted at install.
        return !isAboveLollipop || ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

}
