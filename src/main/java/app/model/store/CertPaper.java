/*
 * One editable certificate picture in a list. It holds type, remote, stored and local picture
 * locations, number and dates with their show flags, and an upload state. Flags mark fixed default
 * rows and the add-button row.
 */
package app.model.store;

import android.net.Uri;

import framework.model.ApiResponseData;

public class CertPaper extends ApiResponseData{

    public int paperId;

    public String type = "";//图片类型

    public String url = "";//证书url

    public String dbImgUrl =""; //存储图片url

    public String no;

    /**
     * state takes one of the four constants below, 0 to 3, and starts at STATE_NORMAL.
     */
    public int state = STATE_NORMAL;//编辑状态
    public static final int STATE_NORMAL = 0;
    public static final int  STATE_FAILED = 1;
    public static final int STATE_UPLOADING = 2;//正在上传
    public static final int STATE_SUCCESS = 3;//上传成功

    public boolean showNo = false; //信息项一栏证件编号

    public boolean isFixed_uploadother = false;//当前图片是否为默认新增固定项（信息项一栏更多操作不可操作）

    public String endDate;
    public String beginDate;

    public boolean showEndDate;
    public boolean showBeginDate;
    public boolean showPermanent; // 是否长期有效

    /**
     * An int, not a boolean, defaulting to 1.
     */
    public int isEdit = 1;
    public boolean necessary = false;

    public String path = ""; //本地图片url

    public int editOrReplace = 0; //上传还是替换，0上传，1替换

    /**
     * Set apart from editOrReplace; a replace can be requested while this stays false.
     */
    public boolean isReplacedSuccess = false;//图片替换成功；

    public String certName = "";//证书名称

    public String certPic = "";//证书图片

    public Uri certPicUri;

    public String certHint;

    public int expireTag;

    /** 辅助字段：图片是否为新增添加的按钮 */
    public boolean isAddButton = false;

    public int picTitleId;


}
