/*
 * Serializes a request bean to UTF-8 JSON bytes with Gson and passes them to
 * ConfigReporter.sendData on a separate named thread, so the caller does not wait for the send.
 */
package agent.internal.config.task;

import com.google.gson.Gson;
import com.welvilio.agent.android.business.entity.transfer.SDKRequestBean;
import com.welvilio.agent.config.ConfigReporter;
import com.welvilio.agent.util.NamedThread;

import java.nio.charset.StandardCharsets;

/**
 * Sends ConfigReporter's request (as JSON) off the caller's thread.
 */
public final class SendConfigThread extends NamedThread {

    private final ConfigReporter reporter;
    private final SDKRequestBean request;

    public SendConfigThread(ConfigReporter reporter, SDKRequestBean request) {
        super("BR-SendConfig");
        this.reporter = reporter;
        this.request = request;
    }

    @Override
    public void run() {
        // The bytes are built and sent only when start() runs this thread, not when it is
        // constructed.
        ConfigReporter.sendData(reporter, new Gson().toJson(request).getBytes(StandardCharsets.UTF_8));
    }
}
