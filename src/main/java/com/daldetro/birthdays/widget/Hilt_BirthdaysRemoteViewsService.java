/*
 * Gives BirthdaysRemoteViewsService its Hilt wiring. onCreate fills the service's injected fields
 * from the service component before the platform's onCreate runs, and it does so only once per
 * instance. A ServiceComponentManager, created lazily under a lock, supplies the component.
 */
package com.daldetro.birthdays.widget;

import android.widget.RemoteViewsService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of BirthdaysRemoteViewsService, written in the style of Hilt's generated code.
 *
 * <p>The service is injected from the service component in onCreate, before any view factory is
 * asked for.
 */
public abstract class Hilt_BirthdaysRemoteViewsService extends RemoteViewsService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps repeated inject() calls from injecting twice.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so the fields are set before anything the platform's
    // create step triggers.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is null, and the second
    // check allows a single creation.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BirthdaysRemoteViewsService_GeneratedInjector) this.generatedComponent()).injectBirthdaysRemoteViewsService(UnsafeCasts.<BirthdaysRemoteViewsService>unsafeCast(this));
    }
  }
}
