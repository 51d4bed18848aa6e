/*
 * Models one scene together with the cartoon items placed in it, as a plain pair of beans.
 * SceneBean describes the scene's display, music, zip and model fields, and each ListBean gives
 * one item's name, box, timing and owning scene id. The class only stores and returns values, with
 * no checks or links between the two parts, so callers must pair items with scenes themselves.
 */
package com.garlara.secret.entity;

import java.util.List;

public class SceneCartoon {

    private SceneBean scene;
    /**
     * Both fields start null, so callers must guard getScene and getList before use. The list is
     * stored and returned as the same reference, not copied.
     */
    private List<ListBean> list;

    public SceneBean getScene() {
        return scene;
    }

    public void setScene(SceneBean scene) {
        this.scene = scene;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so instances need no enclosing SceneCartoon.
     */
    public static class SceneBean {

        /**
         * Both dates are typed Object, so any value type can be stored, and callers must check its
         * runtime type before use.
         */
        private Object createDate;
        private Object createDateLong;
        private String iconUrl;
        private int id;
        /**
         * isDisplay and isMusic are plain ints, and no range such as 0/1 is enforced here.
         */
        private int isDisplay;
        private int isMusic;
        private String musicUrl;
        private String preScene;
        private String sceneModel;
        private String sceneName;
        /**
         * An int ordering value that this class never sorts by.
         */
        private int sequ;
        private String tableName;
        /**
         * zipFile and musicUrl are plain Strings; neither is validated or resolved to a location
         * here.
         */
        private String zipFile;
        /**
         * An untyped list whose elements come back as whatever was stored, so a caller needs a
         * cast for each element.
         */
        private List<?> cartoon;

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public Object getCreateDateLong() {
            return createDateLong;
        }

        public void setCreateDateLong(Object createDateLong) {
            this.createDateLong = createDateLong;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsDisplay() {
            return isDisplay;
        }

        public void setIsDisplay(int isDisplay) {
            this.isDisplay = isDisplay;
        }

        public int getIsMusic() {
            return isMusic;
        }

        public void setIsMusic(int isMusic) {
            this.isMusic = isMusic;
        }

        public String getMusicUrl() {
            return musicUrl;
        }

        public void setMusicUrl(String musicUrl) {
            this.musicUrl = musicUrl;
        }

        public String getPreScene() {
            return preScene;
        }

        public void setPreScene(String preScene) {
            this.preScene = preScene;
        }

        public String getSceneModel() {
            return sceneModel;
        }

        public void setSceneModel(String sceneModel) {
            this.sceneModel = sceneModel;
        }

        public String getSceneName() {
            return sceneName;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public int getSequ() {
            return sequ;
        }

        public void setSequ(int sequ) {
            this.sequ = sequ;
        }

        public String getTableName() {
            return tableName;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }

        public String getZipFile() {
            return zipFile;
        }

        public void setZipFile(String zipFile) {
            this.zipFile = zipFile;
        }

        public List<?> getCartoon() {
            return cartoon;
        }

        public void setCartoon(List<?> cartoon) {
            this.cartoon = cartoon;
        }
    }

    /**
     * Static nested holder for one list entry. Its tableName and id are separate from SceneBean's
     * fields of the same names.
     */
    public static class ListBean {

        private String cartoonName;
        /**
         * No check ties the four coordinate ints together, so negative or zero widths and heights
         * are stored as given.
         */
        private int coordH;
        private int coordW;
        private int coordX;
        private int coordY;
        /**
         * duration is the only double here, while frequency beside it is an int, so a value like
         * 1.5 fits duration but not frequency.
         */
        private double duration;
        private int frequency;
        private int id;
        /**
         * The accessors expose this property as isDiaplay, a different name from SceneBean's
         * isDisplay, so name-based mapping treats the two keys separately.
         */
        private int isDiaplay;
        private int layout;
        private String tableName;
        /**
         * Nothing here checks this id against SceneBean.id.
         */
        private int videoSceneId;

        public String getCartoonName() {
            return cartoonName;
        }

        public void setCartoonName(String cartoonName) {
            this.cartoonName = cartoonName;
        }

        public int getCoordH() {
            return coordH;
        }

        public void setCoordH(int coordH) {
            this.coordH = coordH;
        }

        public int getCoordW() {
            return coordW;
        }

        public void setCoordW(int coordW) {
            this.coordW = coordW;
        }

        public int getCoordX() {
            return coordX;
        }

        public void setCoordX(int coordX) {
            this.coordX = coordX;
        }

        public int getCoordY() {
            return coordY;
        }

        public void setCoordY(int coordY) {
            this.coordY = coordY;
        }

        public double getDuration() {
            return duration;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsDiaplay() {
            return isDiaplay;
        }

        public void setIsDiaplay(int isDiaplay) {
            this.isDiaplay = isDiaplay;
        }

        public int getLayout() {
            return layout;
        }

        public void setLayout(int layout) {
            this.layout = layout;
        }

        public String getTableName() {
            return tableName;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }

        public int getVideoSceneId() {
            return videoSceneId;
        }

        public void setVideoSceneId(int videoSceneId) {
            this.videoSceneId = videoSceneId;
        }
    }
}
