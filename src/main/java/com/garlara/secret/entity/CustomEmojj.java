/*
 * Describes a custom emoji by id and by a small and a big image name, with three factories for
 * fixed marker entries.
 */
package com.garlara.secret.entity;

public class CustomEmojj {
    private int id;
    private String smallEmojj = "";
    private String bigEmojj = "";

    public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSmallEmojj() {
        return smallEmojj;
    }

    public void setSmallEmojj(String smallEmojj) {
        this.smallEmojj = smallEmojj;
    }

    public String getBigEmojj() {
        return bigEmojj;
    }

    public void setBigEmojj(String bigEmojj) {
        this.bigEmojj = bigEmojj;
    }

    /**
     * Each factory sets both names to the same marker string and leaves id at 0.
     */
    public static CustomEmojj getDefault() {
        CustomEmojj customEmojj = new CustomEmojj();
        customEmojj.setBigEmojj("editEmojj");
        customEmojj.setSmallEmojj("editEmojj");
        return customEmojj;
    }

    public static CustomEmojj getDice() {
        CustomEmojj customEmojj = new CustomEmojj();
        customEmojj.setBigEmojj("diceEmojj");
        customEmojj.setSmallEmojj("diceEmojj");
        return customEmojj;
    }

    public static CustomEmojj getGuess() {
        CustomEmojj customEmojj = new CustomEmojj();
        customEmojj.setBigEmojj("guessEmojj");
        customEmojj.setSmallEmojj("guessEmojj");
        return customEmojj;
    }

    /**
     * Two emoji are equal when both names match; id is not compared, so results of the same
     * factory equal one another.
     */
    @Override
	public boolean equals(Object o) {
    	CustomEmojj customEmojj = (CustomEmojj)o;
    	return customEmojj.getBigEmojj().equals(bigEmojj) && customEmojj.getSmallEmojj().equals(smallEmojj);
    }
}
