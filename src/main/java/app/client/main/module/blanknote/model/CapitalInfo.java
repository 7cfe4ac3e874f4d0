package app.client.main.module.blanknote.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * The server's answer to a store's capital application: whether the store may switch between
 * capital types, and the types it may open (one of them flagged as the current choice).
 */
public class CapitalInfo extends ApiResponseData {
    public boolean haveSwitchableCapital;
    public List<CapitalType> capitalList;

    /** A capital type the store may open: its name, its value, and whether it is the chosen one. */
    public static class CapitalType extends ApiResponseData {
        public String name;
        public int value;
        public boolean select;
    }
}
