/*
 * Holds the data for one card in a cover-flow list as a Serializable bean with a getter and setter
 * for each field. A card is either a real entry filled through the setters or the createCardModel
 * factory, or a padding card built with CardModel(true), which carries no other data.
 * createCardModel copies only three values from a ChatMessage. Every other field stays at its Java
 * default: null strings, zero ints and isBorder false.
 */
package com.garlara.view.coverflow;

import com.garlara.secret.entity.ChatMessage;

import java.io.Serializable;

public class CardModel implements Serializable {

    private String createDate;
    private String createDateLong;
    private String imageUrl;
    private int isDelete;
    private int modelId;
    private String modelName;
    private int modelStepId;
    private String modelStepName;
    private String seqNo;
    private String tableName;
    private int totalStepNumber;
    /**
     * True marks a padding card. The field is public and also has accessors. The adapter in this
     * package hides padding by list position, not by reading this flag.
     */
    public boolean isBorder = false;


    /**
     * Used for padding entries. All data fields stay null or zero, so the image URL passed to the
     * loader is null.
     */
    public CardModel(boolean isBorder) {
        this.isBorder = isBorder;
    }

    /**
     * Leaves every field at its default until the setters or createCardModel fill it.
     */
    public CardModel() {
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDateLong() {
        return createDateLong;
    }

    public void setCreateDateLong(String createDateLong) {
        this.createDateLong = createDateLong;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getModelStepId() {
        return modelStepId;
    }

    public void setModelStepId(int modelStepId) {
        this.modelStepId = modelStepId;
    }

    public String getModelStepName() {
        return modelStepName;
    }

    public void setModelStepName(String modelStepName) {
        this.modelStepName = modelStepName;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public int getTotalStepNumber() {
        return totalStepNumber;
    }

    public void setTotalStepNumber(int totalStepNumber) {
        this.totalStepNumber = totalStepNumber;
    }

    public boolean isBorder() {
        return isBorder;
    }

    public void setBorder(boolean border) {
        isBorder = border;
    }

    /**
     * Fills only the model id, the step id and the total step count. The image URL, names and
     * dates stay null, so the card has nothing to display until the caller sets them.
     */
    public static CardModel createCardModel(ChatMessage message) {
        CardModel model = new CardModel();
        // The step id comes from getMsi, the model id from getMi and the total step count from
        // getTs.
        model.setModelStepId(message.getMsi());
        model.setModelId(message.getMi());
        model.setTotalStepNumber(message.getTs());
        return model;
    }
}
