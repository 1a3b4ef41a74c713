/*
 * An empty final class with no fields, methods or behavior.
 */
package com.daldetro.birthdays;

public final class ThisApplication_ComponentTreeDeps {}
