package app.kit.net.module;

/**
 * The base configuration a module fills in BaseHttpModule.configure.
 */
public class ModuleConfig<E extends BaseHttpModule> {
    public boolean enabled;
}
