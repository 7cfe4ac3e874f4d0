package app.base.model;

/**
 * The outcome of a plain request: isOK when the server answered, tag holds its answer's text.
 */
public class ApiResult {
    public boolean isOK;
    public Object tag;

    public ApiResult(boolean isOK, Object tag) {
        this.isOK = isOK;
        this.tag = tag;
    }
}
