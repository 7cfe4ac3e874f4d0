package app.home.model;

import framework.model.ApiResponseData;

import java.util.List;

public class MenuControl extends ApiResponseData {
    /**
     * popup is false and menuControlList is null until set.
     */
    public boolean popup;
    public List<MenuControlItem> menuControlList;

    public static class MenuControlItem extends ApiResponseData {
        public String controlName;
        public String controlIcon;
        public int controlNum;
        public int jumpType;
        public String jumpUrl;
    }
}
