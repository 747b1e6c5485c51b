/*
 * Listener that does nothing when an ad attempt ends, for callers with no follow-up step.
 */
package com.telrira.tezexam;

import com.telrira.tezexam.BaseApplication.OnShowAdCompleteListener;

public final class NoOpAdCompleteListener implements OnShowAdCompleteListener {
  @Override
  public final void onShowAdComplete() {
    // no-op.
  }
}
