// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.base.config.spi;

import java.util.HashMap;
import java.util.Map;

import logkit.lib.core.base.LoggingContext;
import logkit.lib.core.base.spi.ContextAware;

/** The state of one configuration run: its own properties, in a logging context. */
public class InterpretationContext implements ContextAware {
    public final Map<String, String> propertiesMap = new HashMap<>();
    private final LoggingContext context;

    public InterpretationContext(LoggingContext context) {
        this.context = context;
    }

    public LoggingContext getContext() {
        return context;
    }

    @Override
    public void addError(String msg, Throwable t) {
        System.err.println(msg + ": " + t);
    }
}
