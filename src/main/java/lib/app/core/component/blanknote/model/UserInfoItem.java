package lib.app.core.component.blanknote.model;

import framework.model.ApiResponseData;

/**
 * The signed-in salesman's basic information that the complaint form sends along with a customer
 * search: account, name and phone.
 */
public class UserInfoItem extends ApiResponseData {
    public String account;
    public String realName;
    public String phone;
}
