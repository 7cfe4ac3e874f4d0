package app.claim.model;

import java.util.List;

import app.home.model.MenuControl;
import framework.model.ApiResponseData;

/**
 * What a manager's area waits for (stores to claim and their like): the entries that the first
 * home page shows a manager in the month sign-in area, with the page the area leads to.
 */
public class ClaimRequest extends ApiResponseData {
    public List<MenuControl.MenuControlItem> menuControlList;
    public String jumpUrl;
}
