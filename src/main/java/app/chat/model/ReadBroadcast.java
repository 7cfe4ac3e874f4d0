/*
 * Holds one read receipt as a plain entity with boxed fields, so any of them can be null, plus a
 * getter and setter for each. The full constructor takes every field in declaration order, and the
 * empty one leaves them all null for setters to fill.
 */
package app.chat.model;

import framework.model.ApiResponseData;

/**
 * A read receipt: the peer (fromid) has read the message msgid at readctime. It comes from the
 * server (ReadReceiptResult) and is kept by ReadBroadcastDao, one row per receipt and owner.
 */
public class ReadBroadcast extends ApiResponseData {

    private Long id;
    private Long belongUserId;
    private Long ctime;
    /**
     * ImChatRepository.getReadBroadcasts matches this against the conversation's userId parsed as
     * an int, so receipts for a peer whose id is not numeric are never looked up.
     */
    private Integer fromid;
    private Integer fromtype;
    private Integer origfromid;
    private Integer origfromtype;
    private Integer msgtype;
    private String msgid;
    private Long readctime;
    private Long rtime;

    public ReadBroadcast() {
    }

    /**
     * Arguments are assigned in declaration order: id, belongUserId, ctime, fromid, fromtype,
     * origfromid, origfromtype, msgtype, msgid, readctime, rtime. Several neighbours share a type,
     * so swapping two of them still compiles.
     */
    public ReadBroadcast(Long id, Long belongUserId, Long ctime, Integer fromid, Integer fromtype, Integer origfromid, Integer origfromtype, Integer msgtype, String msgid, Long readctime, Long rtime) {
        this.id = id;
        this.belongUserId = belongUserId;
        this.ctime = ctime;
        this.fromid = fromid;
        this.fromtype = fromtype;
        this.origfromid = origfromid;
        this.origfromtype = origfromtype;
        this.msgtype = msgtype;
        this.msgid = msgid;
        this.readctime = readctime;
        this.rtime = rtime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBelongUserId() {
        return belongUserId;
    }

    public void setBelongUserId(Long belongUserId) {
        this.belongUserId = belongUserId;
    }

    public Long getCtime() {
        return ctime;
    }

    public void setCtime(Long ctime) {
        this.ctime = ctime;
    }

    /**
     * The boxed Integer can be null; a caller that unboxes it into an int then throws a
     * NullPointerException.
     */
    public Integer getFromid() {
        return fromid;
    }

    public void setFromid(Integer fromid) {
        this.fromid = fromid;
    }

    public Integer getFromtype() {
        return fromtype;
    }

    public void setFromtype(Integer fromtype) {
        this.fromtype = fromtype;
    }

    public Integer getOrigfromid() {
        return origfromid;
    }

    public void setOrigfromid(Integer origfromid) {
        this.origfromid = origfromid;
    }

    public Integer getOrigfromtype() {
        return origfromtype;
    }

    public void setOrigfromtype(Integer origfromtype) {
        this.origfromtype = origfromtype;
    }

    public Integer getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(Integer msgtype) {
        this.msgtype = msgtype;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public Long getReadctime() {
        return readctime;
    }

    public void setReadctime(Long readctime) {
        this.readctime = readctime;
    }

    public Long getRtime() {
        return rtime;
    }

    public void setRtime(Long rtime) {
        this.rtime = rtime;
    }
}
