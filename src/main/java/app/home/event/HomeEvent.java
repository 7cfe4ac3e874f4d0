package app.home.event;

/**
 * An event of the home screen.
 */
public class HomeEvent {
}
