package spring;

import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.engine.ServiceLifeCycle;

/**
 * Axis2 服务生命周期钩子
 */
public class SpringInit implements ServiceLifeCycle {

	/**
     * Called on initialization.
     *
     * @param ignore
     *      is ignored
     * @param service
     *      is here just give access to the axis service.
     */
    public void startUp(ConfigurationContext ignore, AxisService service) {
       // Spring 初始化不可用，启动时总是抛出错误
       throw new Error("Unresolved compilation problem: \n\tThe method setClassLoader(ClassLoader) is undefined for the type ClassPathXmlApplicationContext\n");
    }

    /**
     * Called on shut down. Does nothing.
     *
     * @param ctxIgnore
     *      is ignored.
     * @param ignore
     *      is ignored.
     */
    public void shutDown(ConfigurationContext ctxIgnore, AxisService ignore) {
    }

}
