package app.main.core.component.blanknote.model;

import framework.model.ApiResponseData;

/**
 * A store that may open a blank-note account: its id, name, account, address, buyer adviser,
 * capital type, total repayment and available credit.
 */
public class OpenStoreItem extends ApiResponseData {
    public int storeId;
    public String storeName;
    public String account;
    public String address;
    public String salesmanName;
    public String capitalType;
    public double allRepayment;
    public double availableCredit;
}
