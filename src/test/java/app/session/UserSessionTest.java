package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.home.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login kept in the app's preferences, as the start screen checks it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    private boolean valid;
    private UserProfile user;
    private String sessionId;

    @Test
    public void keptLoginIsAValidSessionWithItsUserAndToken() {
        UserProfile profile = new UserProfile();
        profile.userId = 42;
        profile.name = "Li";
        UserSession.getInstance().saveLogin("t-1", profile);

        UserSession.checkSession(this::heard);

        assertTrue(valid);
        assertEquals(42, user.userId);
        assertEquals("Li", user.name);
        assertEquals("t-1", sessionId);
        assertTrue(UserSession.isLoggedIn());
        assertEquals(42, UserSession.getUserId());
    }

    @Test
    public void noLoginIsAnInvalidSessionWithAnEmptyUser() {
        UserSession.checkSession(this::heard);

        assertFalse(valid);
        assertEquals(0, user.userId);
        assertEquals("", sessionId);
        assertFalse(UserSession.isLoggedIn());
    }

    private void heard(boolean isValid, UserProfile userInfo, String id) {
        valid = isValid;
        user = userInfo;
        sessionId = id;
    }
}
