/*
 * Member-less marker annotation; without @Retention it keeps Java's default CLASS retention.
 */
package com.teltero.hwc.injector;

public @interface ActivityScope {
}
