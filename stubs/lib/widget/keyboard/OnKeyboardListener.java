// Stand-in of a base-view widget library (not served on Maven Central), written from the app's
// calls: only what the app uses. The listener of KeyboardRelativeLayout.
package lib.widget.keyboard;

public interface OnKeyboardListener {
    void onKeyboardStateChanged(KeyboardState keyboardState);
}
