package app.kit.net.module;

import cn.pelrino.ysbnet.base.YsbNet;

/**
 * One server answer as a module parses it (see BaseHttpModule.parseResponse).
 */
public class NetResponse<T> {
    public YsbNet.ResponseStatus status;
    public int code;
    public String message;
    public T data;
}
