// Stand-in of a base-view widget library (not served on Maven Central), written from the app's
// calls: only what the app uses. The soft keyboard's state that KeyboardRelativeLayout reports.
package lib.widget.keyboard;

public enum KeyboardState {
    SHOW, HIDE
}
