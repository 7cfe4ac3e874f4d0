/*
 * Records one operation on a store: the status as an int and as text, the operator, the time both
 * raw and formatted, and the from and to user ids and names.
 */
package app.model.store;

import framework.model.ApiResponseData;

public class StoreOpLog extends ApiResponseData {
    public int storeId;
    public int status;
    public String opStatus;
    public int opUid;
    public String opName;
    public String opTime;
    public String opTimeStr;
    public int fromUid;
    public String fromName;
    public int toUid;
    public String toName;
    public int pkId;
}
