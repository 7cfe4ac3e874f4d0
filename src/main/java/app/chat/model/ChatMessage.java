/*
 * Holds one chat message as a public-field model extending ApiResponseData. It carries routing ids
 * and types, sender display data, content and media references, the orito-prefixed fields, recall
 * data, and boxed Boolean flags for sending, upload and read state. The no-arg constructor keeps
 * the field defaults, while the full constructor overwrites the fields it lists. Identity is the
 * msgid alone, through equals and hashCode, so copies of one message with different flags still
 * match in lists and sets.
 */
package app.chat.model;

import framework.model.ApiResponseData;

public class ChatMessage extends ApiResponseData {
    // 消息类型
    public Integer msgtype;
    // 标识
    public String msgid;
    // 发送时间
    public Long ctime;
    // 来源id
    public String fromid;
    /**
     * 来源类型
     */
    public Integer fromtype;
    // 目标id
    public String toid;
    /**
     * 目标类型
     */
    public Integer totype;
    // 头像
    public String headurl;
    /**
     * 昵称
     */
    public String nickname = "";
    // 消息内容
    public String content;
    // 媒体类型
    public Integer mediatype;
    // 媒体访问key
    public String mediakey;
    // 原始目标id
    public Integer oritoid;
    // 原始目标类型
    public Integer oritotype;
    // 原始昵称
    public String oritonickname;
    // 原始头像
    public String oritoheadurl;
    // 原始门店名称
    public String oritostore;
    // 消息状态（0表示正常，1表示撤回）
    public Integer status = 0;
    // 媒体访问url
    public String mediaurl;
    // 是否是我发送的
    public Boolean issend;
    // 是否是接受到的
    public Boolean isreceive;
    /**
     * 消息是否已发送了
     */
    public Boolean istransmit;
    /**
     * 消息是否已读过了
     */
    public Boolean isread;

    /**
     * 语音消息是否原地播放过了
     */
    public Boolean isAudioRead;
    /**
     * 消息是否还在发送中
     */
    public Boolean issending;

    /**
     * 如果是文件类型，下载的文件路径或者上传的文件路径
     */
    public String mediaFilePath;
    /**
     * 是否上传成功
     */
    public Boolean isUploadFinished;
    /**
     * 文件的大小
     */
    public Long mediaLength;

    /**
     * 撤回消息及对应的Code
     */
    public String revokeMsg;
    /**
     * A primitive, so it reads 0 rather than null when unset; the full constructor never sets it.
     */
    public int revokeCode;

    /**
     * 消息撤回时间
     */
    public Long msgRecallTime;
    /**
     * Starts at 1 for every new instance, and the full constructor leaves it at that value.
     */
    public int pushType = 1;

    /**
     * Typed as MessageRequest (userId, userType and body); it is not a constructor parameter, so
     * it stays null until assigned directly.
     */
    public MessageRequest alertMsgContentModel;
    /**
     * Boxed Boolean, so null is a third state besides true and false; unboxing it while null
     * throws.
     */
    public Boolean needShowTime;
    public OrderCardInfo orderMsg;

    public ChatMessage() {
    }

    /**
     * Fills the listed fields in parameter order. It leaves revokeMsg, revokeCode, pushType,
     * alertMsgContentModel, needShowTime and orderMsg at their defaults: pushType 1, revokeCode 0,
     * the rest null. status and nickname are overwritten even when the argument is null, so their
     * 0 and empty-string defaults apply only to the no-arg constructor.
     */
    public ChatMessage(Integer msgtype, String msgid, Long ctime, String fromid, Integer fromtype, String toid, Integer totype, String headurl, String nickname, String content, Integer mediatype, String mediakey, Integer oritoid, Integer oritotype, String oritonickname, String oritoheadurl, String oritostore, Integer status, String mediaurl, Boolean issend, Boolean isreceive, Boolean istransmit, Boolean isread, Boolean isAudioRead, Boolean issending, String mediaFilePath, Boolean isUploadFinished, Long mediaLength, Long msgRecallTime) {
        this.msgtype = msgtype;
        this.msgid = msgid;
        this.ctime = ctime;
        this.fromid = fromid;
        this.fromtype = fromtype;
        this.toid = toid;
        this.totype = totype;
        this.headurl = headurl;
        this.nickname = nickname;
        this.content = content;
        this.mediatype = mediatype;
        this.mediakey = mediakey;
        this.oritoid = oritoid;
        this.oritotype = oritotype;
        this.oritonickname = oritonickname;
        this.oritoheadurl = oritoheadurl;
        this.oritostore = oritostore;
        this.status = status;
        this.mediaurl = mediaurl;
        this.issend = issend;
        this.isreceive = isreceive;
        this.istransmit = istransmit;
        this.isread = isread;
        this.isAudioRead = isAudioRead;
        this.issending = issending;
        this.mediaFilePath = mediaFilePath;
        this.isUploadFinished = isUploadFinished;
        this.mediaLength = mediaLength;
        this.msgRecallTime = msgRecallTime;
    }

    /**
     * Other fields are ignored: a stored copy and a freshly received copy with the same msgid
     * compare equal even if their flags or content differ. Any subclass instance also passes the
     * instanceof test below.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }

        // If either msgid is null the result is false, unless a message is compared with
        // itself.
        if (other instanceof ChatMessage && ((ChatMessage) other).msgid != null && msgid != null) {
            return ((ChatMessage) other).msgid.equals(msgid);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only msgid to stay consistent with equals. Every message without a msgid hashes
        // to 0, which is allowed because such messages never equal each other.
        return msgid != null ? msgid.hashCode() : 0;
    }

    public String getContent() {
        return content;
    }

    public Long getCtime() {
        return ctime;
    }

    public String getFromid() {
        return fromid;
    }

    public Integer getFromtype() {
        return fromtype;
    }

    public String getHeadurl() {
        return headurl;
    }

    public Boolean getIsAudioRead() {
        return isAudioRead;
    }

    public Boolean getIsUploadFinished() {
        return isUploadFinished;
    }

    public Boolean getIsread() {
        return isread;
    }

    public Boolean getIsreceive() {
        return isreceive;
    }

    public Boolean getIssend() {
        return issend;
    }

    public Boolean getIssending() {
        return issending;
    }

    public Boolean getIstransmit() {
        return istransmit;
    }

    public String getMediaFilePath() {
        return mediaFilePath;
    }

    public Long getMediaLength() {
        return mediaLength;
    }

    public String getMediakey() {
        return mediakey;
    }

    public Integer getMediatype() {
        return mediatype;
    }

    public String getMediaurl() {
        return mediaurl;
    }

    public Long getMsgRecallTime() {
        return msgRecallTime;
    }

    public String getMsgid() {
        return msgid;
    }

    public Integer getMsgtype() {
        return msgtype;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOritoheadurl() {
        return oritoheadurl;
    }

    public Integer getOritoid() {
        return oritoid;
    }

    public String getOritonickname() {
        return oritonickname;
    }

    public String getOritostore() {
        return oritostore;
    }

    public Integer getOritotype() {
        return oritotype;
    }

    public Integer getStatus() {
        return status;
    }

    public String getToid() {
        return toid;
    }

    public Integer getTotype() {
        return totype;
    }

    public boolean isGroupChatMessage() {
        // Compares totype with 7 by unboxing it, so totype must be set before calling.
        // Conversation.isGroup uses the same value 7 but checks for null first.
        return totype == 7;
    }

    public boolean isMsgRecall() {
        // A null status counts as not recalled; otherwise only the value 1 means recalled, so 0 or
        // any other code is a normal message.
        if (status == null) return false;
        return status == 1;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(Long ctime) {
        this.ctime = ctime;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public void setFromtype(Integer fromtype) {
        this.fromtype = fromtype;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setIsAudioRead(Boolean isAudioRead) {
        this.isAudioRead = isAudioRead;
    }

    public void setIsUploadFinished(Boolean isUploadFinished) {
        this.isUploadFinished = isUploadFinished;
    }

    public void setIsread(Boolean isread) {
        this.isread = isread;
    }

    public void setIsreceive(Boolean isreceive) {
        this.isreceive = isreceive;
    }

    public void setIssend(Boolean issend) {
        this.issend = issend;
    }

    public void setIssending(Boolean issending) {
        this.issending = issending;
    }

    public void setIstransmit(Boolean istransmit) {
        this.istransmit = istransmit;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    public void setMediaLength(Long mediaLength) {
        this.mediaLength = mediaLength;
    }

    public void setMediakey(String mediakey) {
        this.mediakey = mediakey;
    }

    public void setMediatype(Integer mediatype) {
        this.mediatype = mediatype;
    }

    public void setMediaurl(String mediaurl) {
        this.mediaurl = mediaurl;
    }

    public void setMsgRecallTime(Long msgRecallTime) {
        this.msgRecallTime = msgRecallTime;
    }

    /**
     * msgid drives equals and hashCode, so changing it on a message already held in a HashSet or
     * used as a HashMap key makes it unfindable there.
     */
    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setMsgtype(Integer msgtype) {
        this.msgtype = msgtype;
    }

    /**
     * Unlike the field default, this accepts null.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOritoheadurl(String oritoheadurl) {
        this.oritoheadurl = oritoheadurl;
    }

    public void setOritoid(Integer oritoid) {
        this.oritoid = oritoid;
    }

    public void setOritonickname(String oritonickname) {
        this.oritonickname = oritonickname;
    }

    public void setOritostore(String oritostore) {
        this.oritostore = oritostore;
    }

    public void setOritotype(Integer oritotype) {
        this.oritotype = oritotype;
    }

    /**
     * Any value other than 1, including null, makes isMsgRecall return false.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }

    /**
     * A null totype makes isGroupChatMessage throw when it unboxes.
     */
    public void setTotype(Integer totype) {
        this.totype = totype;
    }
}
