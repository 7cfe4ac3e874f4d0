package app.modules.main.component.business.model;

import java.io.Serializable;

/**
 * The new address of a business as the address editor submits it: which business, its division,
 * street address, coordinates and the note of the change.
 */
public class ProviderParams implements Serializable {
    public int providerId;
    public int providerType;
    public int areaId;
    public String address;
    public double latitude;
    public double longitude;
    public String remark;
}
