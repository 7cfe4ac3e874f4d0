/*
 * Carries a consumer company's full name, addresses and store id as plain fields, with no
 * behaviour.
 */
package app.model.store;

import framework.model.ApiResponseData;

public class ConsumerCompanyInfo extends ApiResponseData {
	public String fullName;
	public String address;
	public String deliveryAddress;
	public int conCompname;
	public int storeId;
	public String conCompnameAddress;
}
