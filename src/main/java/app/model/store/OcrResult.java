/*
 * OCR result for one certificate picture: dates, number, storage address, file name, legal person
 * and a boxed certificate type. isOCRSucceed reports whether any text field came back, and
 * toString prints every field for logging.
 */
package app.model.store;

import android.text.TextUtils;

import framework.model.ApiResponseData;

public class OcrResult extends ApiResponseData {
    /**
     * 证件生效日期
     */
    public String beginDate;
    /**
     * 证件编号
     */
    public String certNo;
    /**
     * 证件类型 资质分类
     */
    public Integer certType;
    /**
     * 证件过期日期
     */
    public String expireDate;
    /**
     * 证件图片存储地址
     */
    public String picAddress;
    /**
     * 上传图片时返回的，证件文件名
     */
    public String picName;
    /**
     * 法人姓名
     */
    public String proxyOperName;
    public boolean isOCRSucceed(){
        // Success means at least one of the six text fields is non-empty; certType is not checked.
        // certNo set and everything else null gives true, while a result with only certType set
        // gives false.
        boolean isEmpty = TextUtils.isEmpty(proxyOperName)&&TextUtils.isEmpty(picName)
                && TextUtils.isEmpty(picAddress) && TextUtils.isEmpty(expireDate)
                && TextUtils.isEmpty(certNo)&& TextUtils.isEmpty(beginDate);
        return !isEmpty;
    }

    @Override
    public String toString() {
        // The label printed is OCRRespModel, and null fields appear as the text null.
        return "OCRRespModel{" +
                "beginDate='" + beginDate + '\'' +
                ", certNo='" + certNo + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", picAddress='" + picAddress + '\'' +
                ", picName='" + picName + '\'' +
                ", proxyOperName='" + proxyOperName + '\'' +
                ", certType=" + certType +
                '}';
    }
}
