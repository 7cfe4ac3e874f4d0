// Stand-in, under its shrunk name, of the Alibaba Cloud push SDK's app-state helper (not served
// on Maven Central): e(context) tells whether the app's process is in the foreground.
package d.t;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class k_2 {
    private k_2() {
    }

    public static boolean e(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
