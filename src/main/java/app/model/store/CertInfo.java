/*
 * Certificate data for a store. Server values such as picUrl, certNo, validDate and beginDate each
 * have a matching *_showed display copy. The constructor sets the display copies to empty strings
 * and the Boolean flags to false. copyForUIDefault fills the display copies from the server
 * values. The two clear methods reset them, one with the picture and one without. hasCertNO and
 * hasDeadLineDate decide from picTitleId which inputs the certificate needs.
 */
package app.model.store;

import android.net.Uri;
import android.text.TextUtils;

import framework.model.ApiResponseData;

/** 门店证件信息（除了身份证以外的证件） */
public class CertInfo extends ApiResponseData {
    public boolean exist;
    public int expireTag;
    /** 图片本地地址 */
    public String picAddress;
    public String picName;
    public String picTitle;    //图片标题
    /**
     * Boxed; hasCertNO and hasDeadLineDate unbox it, so calling either while it is null throws
     * NullPointerException.
     */
    public Integer picTitleId; //图片Id
    /** 图片网络地址 */
    public String picUrl;
    public String proxyOperName;    //法人
    /** 提示信息 */
    public String tips;
    /** 证件有效期 */
    public String validDate;
    /** 证件生效日期 */
    public String beginDate;
    /** 证件编号 */
    public String certNo;
    /** 证件编号名称 */
    public String certNoName;
    /** 上传图片验证结果
     * 0、未上传或，上传成功
     * -1、上传失败
     * 1、提交申请图片中有图片上传中，查询完成后刷新图片状态*/
    public int picStatuc;
    /** 证件类型展示 */
    public String typeName;
    /** 证件图片(本地路径) */
    public String picUrl_showed;
    /** 添加或者更新图片的时候需要，视图证件图片展示 */
    public Uri picUri;
    /** 证件编号 */
    public String certNo_showed;
    /** 证件有效期 */
    public String validDate_showed;

    /** 使用用电脑证件图片（绑定图片的时候需要的），显示用证件图片展示按钮 */
    public Boolean showUseApplyAuthPicButton;

    public String proxyOperName_showed;
    public String picName_showed;
    public String picAddress_showed;
    public String beginDate_showed;

    /** 该证件在这一期间是否是编辑界面（需要是编辑状态为true），用于视图展示 */
    public Boolean isInEditState;
    /** 该证件是否在OCR识别成功 */
    public Boolean is_OCR_SUCCESS;
    /** 辅助字段，从apply图片中获取输入框内容时，识别到该字段为丢弃对象 */
    public String applyAuthPic;
    /**
     * The display fields start as empty strings, not null, and the Boolean flags start as false.
     * Server fields such as picUrl, certNo and picTitleId stay null until assigned.
     */
    public CertInfo() {
        picStatuc = 0;
        typeName = "";
        picUrl_showed = "";
        picUri = null;
        certNo_showed = "";
        validDate_showed = "";
        showUseApplyAuthPicButton = false;
        proxyOperName_showed="";
        picName_showed="";
        picAddress_showed="";
        beginDate_showed="";
        isInEditState = false;
        is_OCR_SUCCESS = false;
    }
    /** 清除证件中绑定到图片的信息 */
    public void clearInfoBindtoPic() {
        // Dropping picUri together with picUrl_showed leaves no picture bound to this certificate.
        this.picUri = null;
        this.picUrl_showed="";
        this.certNo_showed="";
        this.validDate_showed="";
        this.proxyOperName_showed="";
        this.picName_showed="";
        this.picAddress_showed="";
        this.beginDate_showed="";
        //清除证件的上传图片的状态
        this.picStatuc=0;
        this.is_OCR_SUCCESS = false;
    }
    /** 清除证件中绑定到图片的文字信息，图片保留 */
    public void clearTextInfoBindtoPic() {

        // Unlike clearInfoBindtoPic, this leaves picUri, picUrl_showed, picStatuc and
        // is_OCR_SUCCESS as they are; only the six text copies are reset.
        this.certNo_showed="";
        this.validDate_showed="";
        this.proxyOperName_showed="";
        this.picName_showed="";
        this.picAddress_showed="";
        this.beginDate_showed="";
    }
    /** 从apply页面进入audit页面，进行__present转换(selected/existed)需要的 */
    public void copyForUIDefault(CertInfo info) {
        // Every write here goes to the argument info, never to this object's own fields; pass the
        // instance to convert.
        if(info.picUri !=null)
            info.picUri = null;
        // Each copy runs only when its source is non-empty. An empty or null source keeps the
        // previous display value: with picUrl null, picUrl_showed keeps whatever it held before.
        if(!TextUtils.isEmpty(info.picUrl))
            info.picUrl_showed = String.copyValueOf(info.picUrl.toCharArray());
        if(!TextUtils.isEmpty(info.validDate))
            info.validDate_showed = String.copyValueOf(info.validDate.toCharArray());
        if(!TextUtils.isEmpty(info.certNo))
            info.certNo_showed = String.copyValueOf(info.certNo.toCharArray());

        if(!TextUtils.isEmpty(info.proxyOperName))
            info.proxyOperName_showed = String.copyValueOf(info.proxyOperName.toCharArray());
        if(!TextUtils.isEmpty(info.picName))
            info.picName_showed = String.copyValueOf(info.picName.toCharArray());
        if(!TextUtils.isEmpty(info.picAddress))
            info.picAddress_showed = String.copyValueOf(info.picAddress.toCharArray());
        if(!TextUtils.isEmpty(info.beginDate))
            info.beginDate_showed = String.copyValueOf(info.beginDate.toCharArray());

        // The OCR flag is reset even when no field was copied.
        info.is_OCR_SUCCESS = false;
    }
    /**
     * true ：需要输入证件编号，false:不需要输入证件编号
     * */
    public boolean hasCertNO(){
        // Ids 7, 24 and 65 need no certificate number; any other id, such as 12, returns true.
        if(picTitleId==7||picTitleId==24||picTitleId==65){
            return false;
        }else{
            return true;
        }
    }
    /**
     *true ：需要输入过期时间，false:不需要过期时间
     * */
    public boolean hasDeadLineDate(){
        // Only 24 skips the expiry date, so 24 alone needs neither number nor date, while 7 and 65
        // still need a date.
        if(picTitleId==24){
            return false;
        }else{
            return true;
        }
    }

}
