/*
 * Turns a finished stroke into JSON for sendGuess. Each point is scaled against the view size and
 * written as an "x,y;" pair, then sent with the background color and an isRubber flag of 1 or 0.
 * Strokes that fail isCorrect are dropped.
 */
package com.garlara.module.game.Guess;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.entity.Point;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PointsSubmitListener implements ImageDraw.StrokeListener {
	final GameGuessActivity activity;

	PointsSubmitListener(GameGuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStrokeFinished(List<Point> points, int width, int height,
			String bgColor, boolean isRubber) {
        if (activity.isCorrect(points)) {
            // 处理数据
            StringBuilder sb = new StringBuilder("");
            for (Point next : points) {
                // Scaling maps 0..width onto 0..5000; for example, x 540 on a view 1080 wide gives
                // 540*10000/1080/2 = 2500.
                int x1 = (int) (next.x * 10000.0F / width / 2.0F);
                int y1 = (int) (next.y * 10000.0F / height / 2.0F);
                sb.append(x1 + ",");
                sb.append(y1 + ";");
            }
            // Drops the trailing ';', so "10,20;30,40;" becomes "10,20;30,40".
            sb.deleteCharAt(sb.length() - 1);
            String data = sb.toString();
            Map<String, Object> data_map;
            data_map = new HashMap<String, Object>();
            data_map.put("pointStrings", data);
            data_map.put("bgColor", bgColor);
            if (isRubber) {
                data_map.put("isRubber", 1);
            } else {
                data_map.put("isRubber", 0);
            }
            String sendData = JSON.toJSONString(data_map);
            activity.eventHandler.sendGuess(sendData, true);
        }
	}
}
