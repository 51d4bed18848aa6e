/*
 * Sends each finished stroke to the server. Every point is scaled against the canvas size and
 * packed as "x,y;x,y" text, then wrapped in JSON with the background colour and an eraser flag of
 * 1 or 0. submitDrawing delivers the JSON, and SubmitDrawResultCallback handles the reply.
 */
package com.garlara.secret;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.entity.Point;
import com.garlara.view.ImageDraw;

import java.util.HashMap;
import java.util.List;

class HandupSubmitListener implements ImageDraw.OnHandupListener {
    final GameGusessActivity activity;

    HandupSubmitListener(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandup(List<Point> borders, int canvasWidth, int canvasHeight, String backgroundColor, boolean isRubber) {
        if( this.activity.isCorrect(borders)) {
            StringBuilder borderString = new StringBuilder("");

            for(Point border:borders){
                // Scales each coordinate so that the full canvas width or height maps to 5000.
                // Example: x 500 on a 1000-wide canvas gives 500 * 10000 / 1000 / 2 = 2500. The
                // int cast truncates.
                int x  =  (int) ( border.x *10000f/ canvasWidth/2);
                int y  =  (int) (border.y*10000f / canvasHeight/2);

                borderString.append( x + ",");
                borderString.append(  y + ";");
            }

            // Removes the trailing ';' after the last pair. An empty builder here would make
            // deleteCharAt(-1) throw StringIndexOutOfBoundsException.
            borderString.deleteCharAt(borderString.length() - 1);

            String pointStrings = borderString.toString();
            HashMap map = new HashMap();
            map.put("pointStrings", pointStrings);
            map.put("bgColor", backgroundColor);
            // The flag is sent as the integer 1 or 0, not as a boolean.
            if(isRubber == true) {
                map.put("isRubber", Integer.valueOf(1));
            } else {
                map.put("isRubber", Integer.valueOf(0));
            }

            String json = JSON.toJSONString(map);
            this.activity.gameExecutor.submitDrawing(this.activity.homeId, this.activity.gameId, json, new SubmitDrawResultCallback(this));
        }
    }
}
