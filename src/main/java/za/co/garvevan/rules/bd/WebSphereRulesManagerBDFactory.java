package za.co.garvevan.rules.bd;

/**
 * <P>
 * The WebSphere rules manager business delegate factory. It hands the generic factory the
 * WebSphere rules manager BPO factory.
 * <HR>
 */
public class WebSphereRulesManagerBDFactory extends RulesManagerBDFactory {
    /** The one and only instance */
    private static WebSphereRulesManagerBDFactory instance = new WebSphereRulesManagerBDFactory();

    /**
     * Private constructor
     */
    private WebSphereRulesManagerBDFactory() {}

    /**
     * Returns the one and only instance of the factory.
     * @return za.co.garvevan.rules.bd.RulesManagerBDFactory
     */
    public static RulesManagerBDFactory getInstance() {
        return instance;
    }

    /**
     * Returns the WebSphere rules manager BPO factory.
     * @return za.co.garvevan.rules.bd.RulesManagerBPOFactory
     */
    protected RulesManagerBPOFactory getRulesManagerBPOFactory() {
        return WebSphereRulesManagerBPOFactory.getInstance();
    }
}
