package app.modules.main.component.business.model;

import framework.model.ApiResponseData;

/**
 * The address that a business (provider) has on record: its name, division (area), street address,
 * coordinates and the note of its last change.
 */
public class ProviderAddressModel extends ApiResponseData {
    public String providerName;
    public int areaId;
    public String area;
    public String address;
    public double latitude;
    public double longitude;
    public String remark;
}
