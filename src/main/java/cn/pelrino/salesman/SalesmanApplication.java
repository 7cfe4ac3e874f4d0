package cn.pelrino.salesman;

import android.os.Process;

import cn.pelrino.salesman.base.net.SalesmanBusinessHttpModule;
import cn.pelrino.ysbnet.base.YsbNet;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import lib.frame.ActivityStack;

/**
 * The app's Application (named in the manifest): the shared base ActivityStack, the network
 * layer's module (the app's way to read its server's answers), the coroutine context that the
 * screens launch their work in, and the app's exit.
 */
public class SalesmanApplication extends ActivityStack {

    @Override
    public void onCreate() {
        super.onCreate();
        YsbNet.setModule(new SalesmanBusinessHttpModule());
    }

    /**
     * The context the screens launch their coroutines in: the main thread, where they show the
     * results that they load elsewhere.
     */
    public static final CoroutineContext appCoroutineContext = Dispatchers.getMain();

    public static SalesmanApplication getInstance() {
        return (SalesmanApplication) instance;
    }

    /**
     * Finishes every live activity and ends the process.
     */
    public void exitApp() {
        clearAll();
        Process.killProcess(Process.myPid());
    }
}
