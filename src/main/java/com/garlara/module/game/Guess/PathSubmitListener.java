/*
 * Sends each finished stroke as a guess message. Points that pass the activity's isCorrect check
 * are scaled and joined as "x,y;x,y". They go into JSON together with the stroke colour and
 * isRubber as 1 or 0.
 */
package com.garlara.module.game.Guess;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.entity.Point;

import java.util.HashMap;
import java.util.List;

class PathSubmitListener implements ImageDraw.StrokeListener {

    final GameGuessPrivateActivity activity;

    PathSubmitListener(final GameGuessPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStrokeFinished(final List<Point> points, final int width, final int height, final String color, boolean isRubber) {
        if (activity.isCorrect(points)) {
            final StringBuilder sb = new StringBuilder("");
            for (Point p : points) {
                // 按画布宽高换算坐标
                final int x = (int) (p.x * 10000.0f / width / 2.0f);
                final int y = (int) (p.y * 10000.0f / height / 2.0f);
                sb.append(x + ",");
                sb.append(y + ";");
            }
            // Drops the final ';' that the loop appended.
            sb.deleteCharAt(sb.length() - 1);
            final String pointStrings = sb.toString();
            HashMap<String, Object> map = new HashMap<>();
            map.put("pointStrings", pointStrings);
            map.put("bgColor", color);
            if (isRubber) {
                map.put("isRubber", 1);
            }else {
                map.put("isRubber", 0);
            }
            String content = JSON.toJSONString(map);
            activity.control.sendGuess(content, true);
        }
    }
}
