package cn.pelrino.salesman.component.highpotentialcustomer.model;

import java.io.Serializable;
import java.util.List;

import framework.model.ApiResponseData;

/**
 * The answer of the high-potential member list: the period and totals that the header shows, the
 * counts of the sprint and sign-in warning tabs, and one page of members.
 */
public class MemListModel extends ApiResponseData {
    public String period;
    public int storeTotal;
    public double gmvTotal;
    public double gmvTargetTotal;
    /** Share of the target reached, 1 = 100 %. */
    public double gmvFinishRateTotal;
    public int sprintDrugStoreCountTotal;
    public int signInWarningCountTotal;
    public List<Member> memberList;

    /** One team member's high-potential stores and their results. */
    public static class Member implements Serializable {
        public int salesId;
        public String salesName;
        public int storeCount;
        public int sprintDrugStoreCount;
        public int signInWarningCount;
        public double gmv;
        public double gmvTarget;
        public double gmvFinishRate;
    }
}
