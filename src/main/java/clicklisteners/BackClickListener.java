package clicklisteners;

/**
 * listeners.BackClickListener under the name this package's screens use.
 */
public final class BackClickListener extends listeners.BackClickListener {
    public BackClickListener(Object target, int kind) {
        super(target, kind);
    }
}
