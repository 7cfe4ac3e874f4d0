package core.app.main.feature.highpotential.model;

import java.io.Serializable;
import java.util.List;

import cn.pelrino.salesman.R;
import framework.model.ApiResponseData;

/**
 * The answer of the last-customer list (LastCustomerActivity): how many stores already have a
 * visit plan and how many have none, and one page of the stores of the chosen tab.
 */
public class CustomerStats extends ApiResponseData {
    /** Stores with a visit plan (the added tab). */
    public int planedNumber;
    /** Stores without a visit plan (the not-added tab). */
    public int unPlanedNumber;
    public StorePage stores;

    /** One page of stores. */
    public static class StorePage implements Serializable {
        public int total;
        public List<DropAndNoSignStore> results;
    }

    /**
     * A store that dropped off or has not signed in lately; AddPlanActivity gets it under
     * "store_detail" to plan a visit to it.
     */
    public static class DropAndNoSignStore implements Serializable {
        public String storeId;
        public String storeName;
        /** Store level tag: A to E, or S for a new shop. */
        public String storeTag;
        /** Terminal type code, see getType. */
        public int subType;
        public String address;
        public String area;
        public String lastOrderTime;
        public String salesName;
        public boolean planAdded;

        /** The name of a terminal type code; codes without a case give "未知". */
        public String getType(int subType) {
            switch (subType) {
                case 0:
                    return "零售单体";
                case 1:
                    return "第三终端";
                case 2:
                    return "连锁门店";
                case 3:
                    return "连锁加盟";
                case 4:
                    return "连锁总部";
                case 5:
                    return "商业公司";
                case 8:
                    return "医疗器械经营店";
                default:
                    return "未知";
            }
        }

        /** The tag image of a level tag A to E or S; any other value gives 0. A null tag throws. */
        public int getStoreTagDrawableId(String tag) {
            if (tag.equals("A")) {
                return R.drawable.tag_store_item_a;
            }
            if (tag.equals("B")) {
                return R.drawable.tag_store_item_b;
            }
            if (tag.equals("C")) {
                return R.drawable.tag_store_item_c;
            }
            if (tag.equals("D")) {
                return R.drawable.tag_store_item_d;
            }
            if (tag.equals("E")) {
                return R.drawable.tag_store_item_e;
            }
            if (tag.equals("S")) {
                return R.drawable.tag_store_item_new_shop;
            }
            return 0;
        }
    }
}
