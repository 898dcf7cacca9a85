package spring;

import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.engine.ServiceLifeCycle;
import org.springframework.context.support.ClassPathXmlApplicationContext;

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
       ClassPathXmlApplicationContext appCtx = new ClassPathXmlApplicationContext(new String[] {"applicationContext.xml"}, false);
       appCtx.setClassLoader(service.getClassLoader());
       appCtx.refresh();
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
