package app.upload.model;

/**
 * An upload's progress as the IM service reports it: the file's key and path, the percentage
 * (0 to 100) and the message the file belongs to.
 */
public class UploadProgressMessage {
    public String key;
    public String filePath;
    public int progress;
    public SocketMessageModel socketMessageModel;
}
