/*
 * Plain data holder for one item offered through like collection: identifiers, a background flag,
 * display texts, a display order and a price. Every field goes through a bare getter and setter
 * with no parsing or checks. The class does no sorting or formatting of its own.
 */
package com.garlara.secret.entity;

/**
 * 集赞的东西
 */
public class CollectPayInfo {

    /**
     * id  sid
     */
    private int commodityId;
    /**
     *  正常的 与 特殊的那个代号
     */
    private int commodityCode;
    /**
     *  是否为背景
     */
    private int isBackground;

    /**
     * 显示名称
     */
    private String commodityName;

    /**
     * 显示单位 如 个
     */
    private String commodityUnit;
    /**
     * 说明
     */
    private String commodityIntro;
    /**
     * 现在显示的描述 如 房卡
     */
    private String commodityNowDesc;

    /**
     * Kept as the raw string it was set with. No date parsing happens here, so any format is
     * accepted.
     */
    private String updateDate;

    /**
     * 显示顺序
     */
    private int displayOrder;

    /**
     * 费用
     */
    private String commodityPrice;

    /**
     * The price is a String rather than a number, so it is returned exactly as set. Any arithmetic
     * needs the caller to parse it first.
     */
    public String getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(String commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getCommodityUnit() {
        return commodityUnit;
    }

    public void setCommodityUnit(String commodityUnit) {
        this.commodityUnit = commodityUnit;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityNowDesc() {
        return commodityNowDesc;
    }

    public void setCommodityNowDesc(String commodityNowDesc) {
        this.commodityNowDesc = commodityNowDesc;
    }

    public String getCommodityIntro() {
        return commodityIntro;
    }

    public void setCommodityIntro(String commodityIntro) {
        this.commodityIntro = commodityIntro;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(int commodityCode) {
        this.commodityCode = commodityCode;
    }

    /**
     * The background flag is a plain int. Nothing here limits it to 0 or 1 or turns it into a
     * boolean.
     */
    public int getIsBackground() {
        return isBackground;
    }

    public void setIsBackground(int isBackground) {
        this.isBackground = isBackground;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }
}
