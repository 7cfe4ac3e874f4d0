package app.upload;

import java.util.List;

import app.upload.model.SocketMessageModel;

/**
 * Takes a batch of socket messages; true when it has handled them.
 */
public interface MessageHandler {
    boolean onReceive(List<SocketMessageModel> models);
}
