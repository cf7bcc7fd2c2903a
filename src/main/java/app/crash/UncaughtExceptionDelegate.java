/*
 * Plugin for uncaught exceptions that, below API 28, forwards each exception to the handler
 * returned by Thread's static getUncaughtExceptionPreHandler, which it finds by reflection. The
 * lookup runs only once, and _preHandler caches its outcome, with this object serving as the
 * not-yet-looked-up marker.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import app.thread.CoroutineContext;
import app.thread.ThreadBase;
import suspension.ExecutorDispatcher;
import suspension.UncaughtHandlerPlugin;

public final class UncaughtExceptionDelegate extends ThreadBase implements UncaughtHandlerPlugin {

  public UncaughtExceptionDelegate() {
    super(ExecutorDispatcher.dispatcher);
  }

  @Override
  public final void handleUncaught(CoroutineContext context, Throwable exception)
      throws IllegalAccessException, InvocationTargetException {
    if (Build.VERSION.SDK_INT >= 28) return;

    Thread.UncaughtExceptionHandler exceptionHandler = null;
    Object cached = _preHandler;
    Method method;
    if (cached != this) {
      method = (Method) cached;
    } else {
      // First call: look up the hidden pre-handler getter once and remember the result
      try {
        method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
        // invoke(null) below needs a static method, and calling a non-public one would fail with
        // IllegalAccessException, so either case counts as not found.
        if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
          method = null;
        }
      } catch (Throwable ignored) {
        method = null;
      }

      // Null is cached as well, so a failed lookup is never retried.
      _preHandler = method;
    }

    Object value = null;
    if (method != null) {
      value = method.invoke(null);
    }

    if (value instanceof Thread.UncaughtExceptionHandler) {
      exceptionHandler = (Thread.UncaughtExceptionHandler) value;
    }

    if (exceptionHandler == null) return;
    // The handler receives the current thread, which is the thread calling handleUncaught.
    exceptionHandler.uncaughtException(Thread.currentThread(), exception);
  }

  // Holds this object until the lookup ran, then the found method or null
  private volatile Object _preHandler = this;
}
