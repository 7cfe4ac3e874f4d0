/*
 * Certificate status of one store: its CertPaper list, a core-certificates-awaiting-exam flag and
 * an in-control flag.
 */
package app.model.store;

import java.util.List;

import framework.model.ApiResponseData;

public class StoreCertStatus extends ApiResponseData {
    public boolean hasCoreCertsAwaitingExam;
    public List<CertPaper> storePaperInfos;
    // 该门店类型是否在操作的辖区内 true 是 false 否
    public boolean storeTypeAndAreaInControl;
}
