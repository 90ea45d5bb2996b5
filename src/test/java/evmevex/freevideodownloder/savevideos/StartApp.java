package evmevex.freevideodownloder.savevideos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.StubServer;

/**
 * Starts the app from its launcher activity under Robolectric, not as part of the suite (the name does not
 * match surefire's *Test pattern):  mvn -B test -Dtest=StartApp
 * The replacement server answers from -Dstub.data (default stubs/data). Each screen on the way is saved
 * under target/screenshots/; the storage permissions are granted as a user grants them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(new File(System.getProperty("stub.data", "stubs/data"))).start();
        try {
            Activity screen = startToMainScreen(new File("target/screenshots"));
            System.out.println("Reached " + screen.getClass().getName());
        } finally {
            server.stop();
        }
    }

    /** Goes from the launcher to the main screen as a user does, saving each screen into shots (when given). */
    static Activity startToMainScreen(File shots) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int step = 0; step < 5 && !screen.getClass().getSimpleName().equals("AppMainScreenActivity"); step++) {
            if (shots != null) {
                Screens.screenshot(screen, new File(shots, screen.getClass().getSimpleName() + ".png"));
            }
            Intent next = Screens.nextStarted(screen, 10000);
            if (next == null) {
                // a permission gate: the user taps it and grants what it asks
                screen.findViewById(R.id.lottianimation).performClick();
                String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
                shadowOf(app).grantPermissions(asked);
                int[] granted = new int[asked.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                screen.onRequestPermissionsResult(120, asked, granted);
                next = Screens.nextStarted(screen, 10000);
            }
            System.out.println("Started " + next.getComponent().getClassName());
            screen = Screens.start(next);
        }
        if (shots != null) {
            Screens.screenshot(screen, new File(shots, screen.getClass().getSimpleName() + ".png"));
        }
        return screen;
    }
}
