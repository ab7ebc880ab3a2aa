// Stand-in for com.ihsanbal.logging.Level (LoggingInterceptor): not served by any registry here; only the members this app calls.
package com.ihsanbal.logging;

/**
 * How much of each call would be logged.
 */
public enum Level {
    BASIC
}
