/*
 * Carries five picture strings, one per relationship category named by its fields, as a plain bean
 * with no logic. Each value stays null until its setter is called.
 */
package com.garlara.secret.entity;

public class NewUserSelectPictures {
    /**
     * All five fields are Strings with no format check, so the getter returns whatever the caller
     * set, including an empty string, unchanged.
     */
    private String virtualLovers;
    private String virtualFamily;
    private String boyGirlConfidante;
    private String friends;
    private String maleFemaleConfidante;

    public String getVirtualLovers() {
        return virtualLovers;
    }

    public void setVirtualLovers(String virtualLovers) {
        this.virtualLovers = virtualLovers;
    }

    public String getVirtualFamily() {
        return virtualFamily;
    }

    public void setVirtualFamily(String virtualFamily) {
        this.virtualFamily = virtualFamily;
    }

    public String getBoyGirlConfidante() {
        return boyGirlConfidante;
    }

    public void setBoyGirlConfidante(String boyGirlConfidante) {
        this.boyGirlConfidante = boyGirlConfidante;
    }

    public String getFriends() {
        return friends;
    }

    public void setFriends(String friends) {
        this.friends = friends;
    }

    public String getMaleFemaleConfidante() {
        return maleFemaleConfidante;
    }

    public void setMaleFemaleConfidante(String maleFemaleConfidante) {
        this.maleFemaleConfidante = maleFemaleConfidante;
    }
}
