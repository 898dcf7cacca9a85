/*
 * Test base that builds the Spring context once per test class and makes XWork build actions and
 * interceptors with properties autowired by name from that context. It then loads the WebWork
 * configuration. Each request goes through run, which packs the parameters, binds a Hibernate
 * session to the thread while the action executes, and closes that session afterwards even if the
 * action throws. result and act are shortcuts that run with a fresh empty session map.
 */
package com.ralralia;

import com.opensymphony.xwork.ActionContext;
import com.opensymphony.xwork.ActionProxy;
import com.opensymphony.xwork.ActionProxyFactory;
import com.opensymphony.xwork.ObjectFactory;
import com.ralralia.core.webwork.listener.AutoLoadWebWorkConfigurationListener;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * 按程序自己的配置(xwork配置、拦截器栈、Spring服务、MariaDB)执行action的测试基类。
 */
public abstract class ActionTestSupport {
	protected static ClassPathXmlApplicationContext context;
	protected static SessionFactory sessionFactory;
	protected static JdbcTemplate jdbc;

	@BeforeClass
	public static void start() {
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		// 与 SpringObjectFactory 一样按属性名为 action 和拦截器注入服务
		ObjectFactory.setObjectFactory(new ObjectFactory() {
			public Object buildBean(String className) throws Exception {
				Object bean = super.buildBean(className);
				context.getAutowireCapableBeanFactory().autowireBeanProperties(bean,
						AutowireCapableBeanFactory.AUTOWIRE_BY_NAME, false);
				return bean;
			}
		});
		// Called with a null event because no servlet container runs here.
		new AutoLoadWebWorkConfigurationListener().contextInitialized(null);
		sessionFactory = (SessionFactory) context.getBean("sessionFactory");
		jdbc = new JdbcTemplate((DataSource) context.getBean("dataSource"));
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	/** 执行一次请求: params 为 名,值,名,值...; 与 OpenSessionInViewFilter 一样在请求中保持会话 */
	protected ActionProxy run(String action, Map session, String... params) throws Exception {
		return run(action, session, params, new HashMap());
	}

	/** 同上, extra 为另加的上下文项(如 ServletActionContext.HTTP_RESPONSE 下的 response(..)) */
	protected ActionProxy run(String action, Map session, String[] params, Map extra) throws Exception {
		Map parameters = new HashMap();
		// Params come in name, value pairs, and a repeated name grows its array. For example
		// "a","1","a","2" gives a -> {"1","2"}. An odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			String[] old = (String[]) parameters.get(params[i]);
			String[] values = old == null ? new String[1] : new String[old.length + 1];
			if (old != null) {
				System.arraycopy(old, 0, values, 0, old.length);
			}
			values[values.length - 1] = params[i + 1];
			parameters.put(params[i], values);
		}
		// The caller's extra map is changed in place: any earlier session or parameters entries in
		// it are overwritten.
		extra.put(ActionContext.SESSION, session);
		extra.put(ActionContext.PARAMETERS, parameters);
		ActionProxy proxy = ActionProxyFactory.getFactory().createActionProxy("", action, extra, false);
		// DAO calls and lazy loading inside the action and its result all find this one
		// thread-bound session.
		TransactionSynchronizationManager.bindResource(sessionFactory,
				new SessionHolder(SessionFactoryUtils.getSession(sessionFactory, true)));
		try {
			proxy.execute();
		} finally {
			// Unbinding in finally means a failed action does not leave a session on the thread
			// for the next run.
			SessionHolder holder = (SessionHolder) TransactionSynchronizationManager.unbindResource(sessionFactory);
			SessionFactoryUtils.closeSession(holder.getSession());
		}
		return proxy;
	}

	/** 把写出的内容收进 out 的响应, 供直接写响应的action使用 */
	protected static HttpServletResponse response(final ByteArrayOutputStream out) {
		final ServletOutputStream stream = new ServletOutputStream() {
			public void write(int b) {
				out.write(b);
			}
		};
		return (HttpServletResponse) Proxy.newProxyInstance(ActionTestSupport.class.getClassLoader(),
				new Class[] { HttpServletResponse.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
						if (method.getName().equals("getOutputStream")) {
							return stream;
						}
						if (method.getName().equals("getWriter")) {
							// Each getWriter call wraps a new writer over the same stream, and its
							// text reaches out only once that writer is flushed.
							return new PrintWriter(new OutputStreamWriter(stream, "UTF-8"));
						}
						// Any other method does nothing: boolean methods return false and all
						// others return null. A method with another primitive return type
						// therefore throws NullPointerException on unboxing.
						return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
	}

	/** 新会话中执行一次请求, 返回结果码 */
	protected String result(String action, String... params) throws Exception {
		return run(action, new HashMap(), params).getInvocation().getResultCode();
	}

	/** 新会话中执行一次请求, 返回action */
	protected Object act(String action, String... params) throws Exception {
		return run(action, new HashMap(), params).getAction();
	}
}
