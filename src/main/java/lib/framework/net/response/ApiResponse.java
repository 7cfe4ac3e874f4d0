package lib.framework.net.response;

/**
 * A server answer as RequestCallback.onResponse sees it: the code and message the server sent and
 * the parsed data (a model, or a List of models when the server sent an array).
 */
public class ApiResponse<T> {
    public String code;
    public String message;
    public T data;
}
