/*
 * Fixed metadata that fits the draw-and-guess game into the shared GameType contract. It supplies
 * the display title and tagline, icon and banner drawables, category 1 and priority 0x4B (75).
 */
package com.garlara.module.game.Guess;

import com.garlara.module.game.GameType;
import com.garlara.secret.R;

public class GuessGameType
        extends GameType {

    @Override
    public String getTitle() {
        return "你画我猜";
    }

    @Override
    public int getCategoryId() {
        return 0x1;
    }

    @Override
    public String getDescription() {
        return "灵魂画手进阶之路";
    }

    @Override
    public int getIconRes() {
        return R.drawable.bg_game_guess;
    }

    @Override
    public int getBannerRes() {
        return R.drawable.ic_guess_banner;
    }

    @Override
    public int getPriority() {
        return 0x4B;
    }
}
