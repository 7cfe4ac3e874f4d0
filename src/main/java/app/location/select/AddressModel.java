package app.location.select;

import com.google.gson.Gson;

/**
 * The area picked in the area picker, level by level (each level's name, "请选择" where none was
 * picked), the code of the last picked area and the deepest picked level (1 province to 4 street).
 */
public class AddressModel {
    public String province;
    public String city;
    public String district;
    public String street;
    public long id;
    public int type;

    /** This area as JSON text of its fields (as the web page gets it). */
    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
