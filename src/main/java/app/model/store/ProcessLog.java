/*
 * One processing log entry: operator id, name, note and user flag, a time string, and a status
 * code with its name.
 */
package app.model.store;

import framework.model.ApiResponseData;

public class ProcessLog extends ApiResponseData {
    public int id;
    public String mtime;
    public String opName;
    public String opNote;
    public int opUid;
    public int opUserFlag;
    public String statusName;
    public int stauts;
}
