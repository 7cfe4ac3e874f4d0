/*
 * Holds a list of business blocks and a certs map from integer keys to strings. Each BlockInfo
 * carries its status, certificate flags and lists of opened and unopened business scopes.
 * BlockInfo.getCertInfo joins the bsName values of a scope list into one string separated by
 * full-width commas.
 */
package app.model.store;

import android.text.TextUtils;

import framework.model.ApiResponseData;

import java.util.List;
import java.util.Map;

public class BlockListResp extends ApiResponseData {
    public List<BlockInfo> blockList;
    public Map<Integer, String> certs;

    public static class BlockInfo extends ApiResponseData {
        public int blockId;//板块ID
        public String blockName;//板块名称
        public int blockStatus;//板块状态，0-暂停销售、1-正常销售
        public int certExpireStatus;//0-无缺失证件，1-有证件到期，2-有缺失证件
        public List<BusinessScope> unopenedBs;
        public List<BusinessScope> openedBs;
        public List<Integer> expiredCert;
        public List<Integer> lackCert;

        /**
         * Returns an empty string when data is null or empty. The separator is added by index, not
         * by whether a name was appended, so a scope with an empty name still leaves its comma:
         * names A, empty, B give "A，，B".
         */
        public String getCertInfo(List<BusinessScope> data) {
            StringBuilder sb = new StringBuilder();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    BusinessScope businessScope = data.get(i);
                    if (!TextUtils.isEmpty(businessScope.bsName)) {
                        sb.append(businessScope.bsName);
                    }
                    if (i != data.size() - 1) {
                        sb.append("，");
                    }
                }
            }
            return sb.toString();
        }
    }

    public static class BusinessScope extends ApiResponseData {
        public int id;//ID
        public String bsName;//经营范围名称
        public int bsType;//经营类别：1-药品、2-非药品、3-食品、4-Ⅱ类、5-Ⅲ类、6-危险化学品、7-化妆品、8-医疗机构、9其它证件
        public int scopeType; //经营范围分类：1-次类、2-子类经营范围分类
    }
}
