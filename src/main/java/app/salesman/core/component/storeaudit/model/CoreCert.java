package app.salesman.core.component.storeaudit.model;

import framework.model.ApiResponseData;

/**
 * One certificate uploaded with a reopen application: which card it is (1 to 3), its name as the
 * card shows it, and the uploaded picture's address.
 */
public class CoreCert extends ApiResponseData {
    public int certIndex;
    public String certName;
    public String url;
}
