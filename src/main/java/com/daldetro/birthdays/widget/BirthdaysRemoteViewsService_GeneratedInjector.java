package com.daldetro.birthdays.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the service component; calling it fills the widget service's injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = BirthdaysRemoteViewsService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface BirthdaysRemoteViewsService_GeneratedInjector {
  void injectBirthdaysRemoteViewsService(BirthdaysRemoteViewsService birthdaysRemoteViewsService);
}
