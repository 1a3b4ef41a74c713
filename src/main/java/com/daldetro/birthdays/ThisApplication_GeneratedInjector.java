/*
 * A single-method contract, implemented by SingletonC, that receives a ThisApplication instance to
 * populate.
 */
package com.daldetro.birthdays;

public interface ThisApplication_GeneratedInjector {
  void injectThisApplication(ThisApplication thisApplication);
}
