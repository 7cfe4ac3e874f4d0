package app.chat.model;

/**
 * A received chat file that the file choice lists: its file's name and size, the sender and the day
 * it came, the chat message that brought it, and whether it is ticked.
 */
public class FileMessage {
    public Long size;
    public String recieveTime;
    public String providerName;
    public String fileName;
    public ChatMessage chatMessageRelatedtoFile;
    public boolean isSelected;
}
