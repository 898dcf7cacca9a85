/*
 * Before an action runs, copies request parameters onto the OGNL value stack in two passes. The
 * first pass sets every top-level name ending in "Id"; the second sets all the rest, so id values
 * are already in place when nested and other properties are applied. Actions marked NoParameters
 * are skipped. Names containing '=', ',' or '#' are dropped. Three context flags are switched on
 * during the copy and switched off again in a finally block; after() does nothing.
 */
package com.ralralia.core.webwork.interceptor;

import com.opensymphony.xwork.Action;
import com.opensymphony.xwork.ActionContext;
import com.opensymphony.xwork.ActionInvocation;
import com.opensymphony.xwork.interceptor.AroundInterceptor;
import com.opensymphony.xwork.interceptor.NoParameters;
import com.opensymphony.xwork.util.OgnlValueStack;

import java.util.Iterator;
import java.util.Map;

@SuppressWarnings(value = {"unchecked"})
public class ParametersInterceptor extends AroundInterceptor {

    /**
     * 在执行action后的处理
     * @param dispatcher ActionInvocation
     * @param result String
     * @throws Exception
     */
    protected void after(ActionInvocation dispatcher, String result) throws Exception {
    }

    /**
     * 执行action之前的处理
     * @param invocation ActionInvocation
     * @throws Exception
     */
    protected void before(ActionInvocation invocation) throws Exception {
        final Action action = invocation.getAction();

        // NoParameters actions get no parameters at all, and the context flags are never touched
        // for them.
        if (!(action instanceof NoParameters)) {
            Map parameters = ActionContext.getContext().getParameters();

            if (log.isDebugEnabled()) {
                log.debug("Setting params " + parameters);
            }

            ActionContext invocationContext = invocation.getInvocationContext();

            try {
                // These XWork flags let nested paths create missing intermediate objects, refuse
                // method execution inside parameter expressions, and record type-conversion errors
                // while values are set.
                invocationContext.put("xwork.NullHandler.createNullObjects", Boolean.TRUE);
                invocationContext.put("xwork.MethodAccessor.denyMethodExecution", Boolean.TRUE);
                invocationContext.put("report.conversion.errors", Boolean.TRUE);

                // A null parameter map skips both passes, but the finally block still resets the
                // flags.
                if (parameters != null) {
                    OgnlValueStack stack = ActionContext.getContext().getValueStack();

                    //First, set special parameter.
                    for (Iterator iterator = parameters.entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String name = entry.getKey().toString();

                        // Example: for "demoId", "demo.name" and "demo.deptId", this pass sets
                        // only demoId, because demo.deptId contains a dot. The second pass then
                        // sets demo.name and demo.deptId.
                        if (acceptableName(name)) {
                            if (isSpecialIDParameter(name)) {
                                Object value = entry.getValue();
                                stack.setValue(name, value);
                            }
                        }
                    }

                    //Second, set other parameter.
                    for (Iterator iterator = parameters.entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String name = entry.getKey().toString();

                        if (acceptableName(name)) {
                            if (!isSpecialIDParameter(name)) {
                                Object value = entry.getValue();
                                stack.setValue(name, value);
                            }
                        }
                    }
                }
            } finally {
                // The flags are set to FALSE rather than removed, and this also happens when
                // setValue throws.
                invocationContext.put("xwork.NullHandler.createNullObjects", Boolean.FALSE);
                invocationContext.put("xwork.MethodAccessor.denyMethodExecution", Boolean.FALSE);
                invocationContext.put("report.conversion.errors", Boolean.FALSE);
            }
        }
    }

    // Any single '=', ',' or '#' rejects the whole name: "a#b" is rejected and "user.name" is
    // accepted. The method is protected, so a subclass can change the rule.
    protected boolean acceptableName(String name) {
        boolean accept = true;

        if ((name.indexOf('=') != -1)
                || (name.indexOf(',') != -1)
                || (name.indexOf('#') != -1)
                ) {
            accept = false;
        }

        return accept;
    }

    // The match is case-sensitive: "demoId" qualifies, while "demoid" and "demo.userId" do not.
    private boolean isSpecialIDParameter(String key) {
        boolean rval = false;

        if ((key.indexOf(".") == -1)//does not contain ".",means key is a top-level object of action,such as demoId.
                && (key.endsWith("Id"))) {//string key end with Id.
            rval = true;
        }

        return rval;
    }
}
