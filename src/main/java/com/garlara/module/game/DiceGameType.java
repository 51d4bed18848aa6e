/*
 * Fixed description of one game type: a title and tagline string, category id 2, priority 90, and
 * the drawables for its icon and banner.
 */
package com.garlara.module.game;

import com.garlara.secret.R;

public class DiceGameType extends GameType {
    @Override
    public String getTitle() {
        return "发财猪";
    }

    @Override
    public int getCategoryId() {
        return 2;
    }

    @Override
    public int getPriority() {
        return 90;
    }

    @Override
    public String getDescription() {
        return "萌猪助你秒变金主";
    }

    @Override
    public int getIconRes() {
        return R.drawable.bg_game_dice;
    }

    @Override
    public int getBannerRes() {
        return R.drawable.ic_game_dice_banner;
    }
}
