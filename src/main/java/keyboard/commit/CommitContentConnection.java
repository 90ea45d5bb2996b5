/*
 * Wraps an InputConnection so content a keyboard commits is first offered to a CommitDispatcher,
 * and reaches the wrapped connection only when the dispatcher declines it.
 */
package keyboard.commit;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class CommitContentConnection extends InputConnectionWrapper {
  public final InputConnectionCompat.OnCommitContentListener handler;

  @Override
  public final boolean commitContent(InputContentInfo inputContentInfo, int n, Bundle bundle) {
    InputConnectionCompat.OnCommitContentListener commitHandler = this.handler;
    // Below API 25, or when the info is null, the dispatcher receives null instead of a wrapped
    // request.
    InputContentInfoCompat contentRequest = inputContentInfo == null || Build.VERSION.SDK_INT < 25 ? null : InputContentInfoCompat.wrap(inputContentInfo);
    // The cast always holds because the constructor only accepts a CommitDispatcher.
    boolean bl = ((CommitDispatcher)commitHandler).onCommitContent(contentRequest, n, bundle);
    if (!bl) {
      bl = super.commitContent(inputContentInfo, n, bundle);
    }
    return bl;
  }

  public CommitContentConnection(InputConnection inputConnection, CommitDispatcher commitDispatcher) {
    // Passing false makes the target fixed, so setTarget cannot swap it later.
    super(inputConnection, false);
    this.handler = commitDispatcher;
  }
}
