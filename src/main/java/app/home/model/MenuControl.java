package app.home.model;

import framework.model.ApiResponseData;

import java.util.List;

public class MenuControl extends ApiResponseData {
    /**
     * popup is false and menuControlList is null until set.
     */
    public boolean popup;
    public List<MenuControlItem> menuControlList;
    /** The page that the whole menu leads to (the month sign-in grid's), if any. */
    public String jumpUrl;

    public static class MenuControlItem extends ApiResponseData {
        public String controlName;
        public String controlIcon;
        public int controlNum;
        public int jumpType;
        public String jumpUrl;
    }
}
