/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.teltero.hwc.ui.driver.game;

class UpdateProfileImage {
}
