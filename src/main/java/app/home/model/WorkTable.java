/*
 * Describes the workbench as a list of modules, each with a name, a style and a list of controls.
 * Each control carries a label, an icon, a count, badge flags and an int jumpType. The constants
 * here name the style values and the jump type values.
 */
package app.home.model;

import framework.model.ApiResponseData;

import java.util.List;

public class WorkTable extends ApiResponseData {

    public static final int WORK_TABLE_STYLE_0 = 0;
    public static final int WORK_TABLE_STYLE_1 = 1;

    /**
     * An int jumpType that is never assigned is 0, which equals WORK_TABLE_JUMP_TYPE_NO_TARGET.
     * Code 15 is skipped, so a jumpType of 15 matches none of these names.
     */
    public static final int WORK_TABLE_JUMP_TYPE_NO_TARGET = 0;
    public static final int WORK_TABLE_JUMP_TYPE_WEB_VIEW = 1;
    public static final int WORK_TABLE_JUMP_TYPE_MY_PROCHESS_STORE = 2;
    public static final int WORK_TABLE_JUMP_TYPE_UNSUBMIT_ORDER = 3;
    public static final int WORK_TABLE_JUMP_TYPE_AFTERSALE = 4;
    public static final int WORK_TABLE_JUMP_TYPE_COMPLAIN = 5;
    public static final int WORK_TABLE_JUMP_TYPE_REFUND = 6;
    public static final int WORK_TABLE_JUMP_TYPE_MY_STORE = 7;
    public static final int WORK_TABLE_JUMP_TYPE_PLATEFORM_IN = 8;
    public static final int WORK_TABLE_JUMP_TYPE_GET_STORE = 9;
    public static final int WORK_TABLE_JUMP_TYPE_CLOSE_STORE_AUDIT = 10;
    public static final int WORK_TABLE_JUMP_TYPE_HIGH_POTENTIAL = 11;
    public static final int WORK_TABLE_JUMP_TYPE_TRANSFER_STORE_AUDIT = 12;
    public static final int WORK_TABLE_JUMP_TYPE_BLANK_NOTE_COMPLAINT = 13;
    public static final int WORK_TABLE_JUMP_TYPE_MY_BUSINESS = 14;
    public static final int WORK_TABLE_JUMP_TYPE_URGE_DELIVERY = 16;
    public static final int WORK_TABLE_JUMP_TYPE_ORDER_MANAGEMENT = 17;
    public static final int WORK_TABLE_JUMP_TYPE_PERFORMANCE_OR_MANAGEMENT = 18;
    public static final int WORK_TABLE_JUMP_TYPE_STORE_LOCATION_EXAMINE = 19;
    public static final int WORK_TABLE_JUMP_TYPE_STORE_BASE_INFO_EXAMINE = 20;

    public List<WorkTableModule> moduleList;

    public static class WorkTableModule extends ApiResponseData {
        public String moduleName;
        public List<WorkTableControl> controlList;
        /**
         * Starts at WORK_TABLE_STYLE_1 rather than the int default of 0; any later assignment
         * replaces it.
         */
        public int style = WORK_TABLE_STYLE_1;
    }

    public static class WorkTableControl extends ApiResponseData {
        public String controlName;
        public String controlIcon;
        public int controlNum;
        /**
         * isRedPoint and showRedPoint are separate fields, and nothing in this class keeps them in
         * step.
         */
        public boolean isRedPoint;
        public int topRightNum;
        public int jumpType;
        public String jumpUrl;
        public String functionName;

        public boolean showRedPoint;
        /**
         * The up and down flags are independent booleans, so nothing here stops both from being
         * true.
         */
        public boolean showUpNum;
        public boolean showDownNum;
    }
}
