package com.garlara.secret.extra;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.garlara.framework.util.ServiceUtils;

/**
 * Companion to DoctorService. Every two minutes it starts DoctorService if it is not running, and
 * DoctorService does the same for this service. Each one broadcasts its ACTION_DESTROY on destroy
 * so that DoctorReceiver starts it again.
 */
public class DoctorKeepService extends Service {

    public static final String TAG = "DoctorKeepService";
    private Context context;
    public static final String ACTION_DESTROY = "com.garlara.secret.extra.DoctorKeepService.destory";
    private boolean running;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
        running = true;
        new KeepAliveThread().start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, android.app.Service.START_STICKY, startId);
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        // The loop reads running once per cycle, so the thread can keep sleeping up to two minutes
        // after this.
        running = false;
        sendBroadcast(new Intent(ACTION_DESTROY));
        super.onDestroy();
    }

    class KeepAliveThread extends Thread {
        @Override
        public void run() {
            while (running) {
                ensureDoctorServiceRunning();
                try {
                    // 120000 ms is two minutes between checks.
                    Thread.sleep(120000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void ensureDoctorServiceRunning() {
        // Matched by class name string, so this must follow DoctorService's full name if it moves.
        if (!ServiceUtils.isServiceRunning(context, "com.garlara.secret.extra.DoctorService")) {
            //触发服务的启动
            startDoctorService(context);
        }
    }

    private void startDoctorService(Context context) {
        Intent intent = new Intent(context, DoctorService.class);
        context.startService(intent);
    }
}
