package app.im.callback;

/**
 * The app's side of the IM SDK's configuration (ImConfig), built once per IM setup.
 */
public class ImCallbacks {
}
