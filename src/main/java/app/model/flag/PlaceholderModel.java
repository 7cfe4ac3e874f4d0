/*
 * Empty final class with no fields or methods; it carries no state.
 */
package app.model.flag;

public final class PlaceholderModel {
}
