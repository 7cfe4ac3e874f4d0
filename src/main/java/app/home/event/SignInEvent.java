package app.home.event;

/**
 * Asks the home screen to select the tab whose tag is tag; extra, when set, is then posted
 * (sticky) for the screen of that tab.
 */
public class SignInEvent {
    public String tag;
    public Object extra;
}
