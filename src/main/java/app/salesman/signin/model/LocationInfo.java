package app.salesman.signin.model;

import java.io.Serializable;
import java.util.List;

/**
 * The salesman's position on the sign-in screen and the sign-in's parameters: the store, its
 * provider and the accompanied user.
 */
public class LocationInfo implements Serializable {
    public double latitude;
    public double longitude;
    /** the heading in degrees, from the last sensor reading */
    public float direction;
    public double mockGpsProbability;

    public int pharmacyId;
    public String storeName;
    public String storeAddress;
    public int providerType;

    public boolean isBusinessAccompany;
    public int accompanyUser;
    public String accompanyUserName;

    /** the chosen sign-in reason; -1 until one is chosen */
    public int signInReason = -1;
    /** the uploaded sign-in photo */
    public String url;
    /** the answers of the sign-in questions, as JSON */
    public String questionInJson;
    /** the photos of the visit's actions */
    public List<?> actionPhotos;
    /** the visit's remark that the salesman wrote */
    public String remark;

    /** Drops the accompanied user, before one is chosen again. */
    public void setDefualt() {
        isBusinessAccompany = false;
        accompanyUser = 0;
        accompanyUserName = null;
    }
}
