package com.teltero.hwc.injector;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks objects whose lifetime should conform to the life of the activity.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
