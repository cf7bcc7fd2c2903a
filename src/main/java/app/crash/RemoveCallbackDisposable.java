/*
 * Disposing asks the host's handler to remove the task given at construction; nothing stops
 * dispose from being called more than once.
 */
package app.crash;

import suspension.DisposableHandle;
import suspension.Runnable;

// 释放时移除已投递的回调
public final class RemoveCallbackDisposable implements DisposableHandle {

  public RemoveCallbackDisposable(HandlerHost host, Runnable task) {
    this.host = host;
    this.task = task;
  }

  @Override
  public final void dispose() {
    host.handler.removeCallbacks(task);
  }

  public final HandlerHost host;
  public final Runnable task;
}
