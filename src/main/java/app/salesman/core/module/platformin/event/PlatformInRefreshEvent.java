package app.salesman.core.module.platformin.event;

/**
 * Posted on the event bus when an appeal changed (submitted, supplemented, revoked): its screens
 * load it again.
 */
public class PlatformInRefreshEvent {
}
