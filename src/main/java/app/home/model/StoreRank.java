/*
 * One ranked entry: id and name, sales and buying-store counts with their shares, a percent flag,
 * and a third row given by name, number, percent and an int type.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class StoreRank extends ApiResponseData {
    public int id;
    public String name;
    public double cash; //销售额
    public double cashPercent; //销售额占比
    public int buyStoreNum; //门店数
    public double buyStoreNumPercent; //门店数占比
    public boolean showPercent;
    public double thirdRowNum;
    public double thirdRowPercent;
    public int thirdRowNumType;
    public String thirdRowName; // 第三行名字
}
