/*
 * An empty class with no fields or methods, and unlike its neighbours it does not extend
 * ApiResponseData.
 */
package app.model.store;

public class PlaceholderModel {
}
