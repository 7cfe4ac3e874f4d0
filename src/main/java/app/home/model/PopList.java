/*
 * A list of ranking entries. Each gives a month, a list type, the listed person's name, honour
 * names, an int value, and whether the list includes the current user.
 */
package app.home.model;

import framework.model.ApiResponseData;

import java.util.List;

public class PopList extends ApiResponseData {
    public List<PopItem> popList;
    public static class PopItem extends ApiResponseData {
        public List<String> honorNameList;//荣誉列表
        public int value;
        public String month;//月份
        public int type;//榜单类型
        public String realName;//上榜人姓名
        public boolean bcontainSelf;//是否包含自己

    }
}
