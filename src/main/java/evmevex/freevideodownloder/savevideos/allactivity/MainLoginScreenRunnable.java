package evmevex.freevideodownloder.savevideos.allactivity;

/**
 * A Runnable carrying one of two login-screen actions. Kind 0 selects the first, and any other
 * value the second.
 */
public final class MainLoginScreenRunnable implements Runnable {
    public final int kind;
    public final MainLoginScreen screen;

    public MainLoginScreenRunnable(MainLoginScreen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainLoginScreen.pollCookies(this.screen);
                return;
            default:
                MainLoginScreen.idleWhileOn(this.screen);
        }
    }
}
