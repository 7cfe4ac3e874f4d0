package app.client.main.module.blanknote.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * The blank-note incentives, each with the number of stores it counts.
 */
public class IncentiveData extends ApiResponseData {
    public List<IncentiveItem> list;

    /** An incentive: its id, name and store count. */
    public static class IncentiveItem extends ApiResponseData {
        public int incentiveId;
        public String incentiveName;
        public int storeNum;
    }
}
