/*
 * Lets TLS host checks through this verifier always end in the platform's default verifier. The
 * configuration URL is parsed first; if that fails, the failure is only logged.
 */
package agent.internal.config.task;

import com.welvilio.agent.config.ConfigReporter;
import com.welvilio.agent.core.TimeConverter;

import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * ConfigReporter's host check over https: the host of the configuration URL and any other
 * host go to the platform's default check.
 */
public final class ConfigHostnameVerifier implements HostnameVerifier {

    private final ConfigReporter reporter;

    public ConfigHostnameVerifier(ConfigReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            // A null or malformed configuration URL throws here. Throwable is caught, so even
            // errors end in the log, and the default check below still decides.
            if (new URL(TimeConverter.getInstance().getConfigUrl()).getHost().equalsIgnoreCase(hostname)) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        } catch (Throwable e) {
            ConfigReporter.getLogger(reporter).logError("config url unreadable", e);
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
