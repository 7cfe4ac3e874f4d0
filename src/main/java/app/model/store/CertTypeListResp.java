/*
 * Holds the list of certificate types, each with a display name, a picture title id and a
 * selection flag.
 */
package app.model.store;

import framework.model.ApiResponseData;

import java.util.List;

public class CertTypeListResp extends ApiResponseData {

    public List<CertType> certTypes;

    /**
     * picTitleId is a boxed Integer, so it is null until set, unlike the primitive isSelected
     * flag.
     */
    public static class CertType extends ApiResponseData {

        /**
         * 证件名称
         */
        public String certTypeName;

        /**
         * 图片标题id
         */
        public Integer picTitleId;

        /**
         * 是否被选择
         */
        public boolean isSelected;
    }
}
