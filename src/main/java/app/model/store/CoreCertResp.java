/*
 * Wraps one list of CertInfo entries in the coreCertList field.
 */
package app.model.store;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * @Description：召测证列表
 */
public class CoreCertResp extends ApiResponseData {
    public List<CertInfo> coreCertList;
}
