package dialogs;

/** Told when the user answers Yes in a ConfirmDialog. */
public interface ConfirmCallback {
    void onConfirm();
}
