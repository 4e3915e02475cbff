/*
 * Times each Spring handler-method call and passes the finished call, whether it returned or
 * threw, to a subclass's log method. register hooks this listener onto
 * InvocableHandlerMethod.doInvoke. before stores the start time in the event data. afterReturn or
 * exception later reads that time back, takes the bean, method and arguments from the handler, and
 * builds an Invocation. The long casts assume before ran first for the same event.
 */
package log.controller;

import aop.Events;
import aop.event.BeforeEvent;
import aop.event.ReturnEvent;
import aop.event.ThrowableEvent;
import aop.impl.EventsImpl;
import aop.listener.AbstractMethodListener;

import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.method.support.InvocableHandlerMethod;

public abstract class AbstractControllerLogListener extends AbstractMethodListener {

    static final Log LOGGER = LogFactory.getLog("log.controller");

    protected abstract void log(Invocation invocation);

    @Override
    public void before(BeforeEvent event) {
        // Epoch milliseconds kept here are what the later callbacks cast back to long as
        // startTime.
        event.setData(System.currentTimeMillis());
    }

    @Override
    public void afterReturn(ReturnEvent event) {
        long startTime = (long) event.getData();
        InvocableHandlerMethod handlerMethod = (InvocableHandlerMethod) event.getThis();
        // doInvoke has one Object[] parameter, so argument zero is the controller's own argument
        // array.
        Object[] controllerArgs = (Object[]) event.getArguments()[0];
        Object controller = handlerMethod.getBean();
        Method controllerMethod = handlerMethod.getMethod();
        log(new Invocation(startTime, controller, controllerArgs, event.getMethodSignature(), controllerMethod, event.getReturnValue(), null));
    }


    @Override
    public void exception(ThrowableEvent event) {
        long startTime = (long) event.getData();
        InvocableHandlerMethod handlerMethod = (InvocableHandlerMethod) event.getThis();
        Object[] controllerArgs = (Object[]) event.getArguments()[0];
        Object controller = handlerMethod.getBean();
        Method controllerMethod = handlerMethod.getMethod();
        log(new Invocation(startTime, controller, controllerArgs, event.getMethodSignature(), controllerMethod, null, event.getThrowable()));
    }

    @Override
    public void register() {
        try {
            Events events = EventsImpl.getInstance();
            // The lookup is reflective by name; if the class or method is not found, a warning is
            // logged and the listener stays unregistered.
            Method doInvoke = Class.forName("org.springframework.web.method.support.InvocableHandlerMethod").getDeclaredMethod("doInvoke", Object[].class);
            events.addEventListener(doInvoke, this);
        } catch (Exception exception) {
            LOGGER.warn("controller invoke listener init error", exception);
        }
    }
}
