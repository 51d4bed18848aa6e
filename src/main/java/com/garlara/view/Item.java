package com.garlara.view;

/**
 * One row of a CustomItemDialog: the text shown and the action code the click handler switches
 * on.
 */
public class Item {

    public String text;
    public int action;

    public Item(String text, int action) {
        this.text = text;
        this.action = action;
    }

    public String getText() {
        return text;
    }

    public int getAction() {
        return action;
    }
}
