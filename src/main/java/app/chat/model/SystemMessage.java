/*
 * Holds one system notification: a numeric id besides the string msgid, title and content, two
 * type codes, sender and target ids, read state, image and link targets, and the free-form others,
 * extraJson and domain strings. It is a plain field holder with a positional constructor, getters
 * and setters. Unlike ChatMessage it defines no equals or hashCode, so two instances compare by
 * reference even when their msgid matches. Its fromid and toid are Long rather than String.
 */
package app.chat.model;

import framework.model.ApiResponseData;

public class SystemMessage extends ApiResponseData {
    /**
     * Boxed Boolean, so null stays distinct from false; the full constructor takes it as its
     * eighteenth argument, not its first.
     */
    public Boolean isCreateFromNotificationBar;

    /**
     * Boxed Long, null until set by the full constructor or setId.
     */
    public Long id;
    // 消息标识
    public String msgid;
    // 发送时间
    public Long ctime;
    // 消息标题
    public String title;
    // 消息内容
    public String content;
    // 消息分类
    public Integer msgtype;
    /**
     * 消息类别
     */
    public Integer messagetype;
    // 来源类型
    public Integer fromtype;
    // 来源id
    public Long fromid;
    // 目标id
    public Long toid;
    // 目标类型
    public Integer totype;
    /**
     * 消息是否已读过了
     */
    public Boolean isread;
    // 关联图片url
    public String imageurl;
    // 关联链接url
    public String linkurl;
    /**
     * 链接类型
     */
    public Integer linktype;
    /**
     * 链接关联id
     */
    public String linkid;
    // 其他信息存放内容
    public String others;

    /**
     * Kept as a plain string; nothing in this class parses it.
     */
    public String extraJson;

    public String domain;

    public SystemMessage() {
    }

    /**
     * Parameters do not follow field declaration order: isCreateFromNotificationBar comes after
     * others, and extraJson and domain end the list. With twenty positional arguments, many of
     * them String or Integer, swapping two same-typed neighbours such as title and content still
     * compiles.
     */
    public SystemMessage(Long id, String msgid, Long ctime, String title, String content, Integer msgtype,
                         Integer messagetype, Integer fromtype, Long fromid, Long toid, Integer totype,
                         Boolean isread, String imageurl, String linkurl, Integer linktype, String linkid,
                         String others, Boolean isCreateFromNotificationBar, String extraJson, String domain) {
        this.id = id;
        this.msgid = msgid;
        this.ctime = ctime;
        this.title = title;
        this.content = content;
        this.msgtype = msgtype;
        this.messagetype = messagetype;
        this.fromtype = fromtype;
        this.fromid = fromid;
        this.toid = toid;
        this.totype = totype;
        this.isread = isread;
        this.imageurl = imageurl;
        this.linkurl = linkurl;
        this.linktype = linktype;
        this.linkid = linkid;
        this.others = others;
        this.isCreateFromNotificationBar = isCreateFromNotificationBar;
        this.extraJson = extraJson;
        this.domain = domain;
    }

    public String getContent() {
        return content;
    }

    public Long getCtime() {
        return ctime;
    }

    public String getDomain() {
        return domain;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public Long getFromid() {
        return fromid;
    }

    public Integer getFromtype() {
        return fromtype;
    }

    public Long getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public Boolean getIsCreateFromNotificationBar() {
        return isCreateFromNotificationBar;
    }

    public Boolean getIsread() {
        return isread;
    }

    public String getLinkid() {
        return linkid;
    }

    public Integer getLinktype() {
        return linktype;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public Integer getMessagetype() {
        return messagetype;
    }

    public String getMsgid() {
        return msgid;
    }

    public Integer getMsgtype() {
        return msgtype;
    }

    public String getOthers() {
        return others;
    }

    public String getTitle() {
        return title;
    }

    public Long getToid() {
        return toid;
    }

    public Integer getTotype() {
        return totype;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(Long ctime) {
        this.ctime = ctime;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    /**
     * fromid is a Long here while ChatMessage keeps fromid as a String, so values copied between
     * the two need converting.
     */
    public void setFromid(Long fromid) {
        this.fromid = fromid;
    }

    public void setFromtype(Integer fromtype) {
        this.fromtype = fromtype;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setIsCreateFromNotificationBar(Boolean isCreateFromNotificationBar) {
        this.isCreateFromNotificationBar = isCreateFromNotificationBar;
    }

    public void setIsread(Boolean isread) {
        this.isread = isread;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public void setLinktype(Integer linktype) {
        this.linktype = linktype;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setMessagetype(Integer messagetype) {
        this.messagetype = messagetype;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setMsgtype(Integer msgtype) {
        this.msgtype = msgtype;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToid(Long toid) {
        this.toid = toid;
    }

    public void setTotype(Integer totype) {
        this.totype = totype;
    }
}
