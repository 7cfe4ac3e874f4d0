package core.sign.event;

/**
 * Which page of the sign-in screen to show (0 or 1), posted on to it with a sign-in event.
 */
public class SignInParams {
    public int type;
}
