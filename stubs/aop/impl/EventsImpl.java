// Stand-in for the method event library.
package aop.impl;

import aop.Events;
import aop.event.BeforeEvent;
import aop.event.ReturnEvent;
import aop.event.ThrowableEvent;
import aop.listener.AbstractMethodListener;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.bytebuddy.agent.builder.AgentBuilder;
import net.bytebuddy.asm.Advice;
import net.bytebuddy.implementation.bytecode.assign.Assigner;

import static net.bytebuddy.matcher.ElementMatchers.is;

/**
 * EventsImpl
 */
public class EventsImpl implements Events {

    @Getter
    private static final Events instance = new EventsImpl();

    private static final Map<Method, AbstractMethodListener> LISTENERS = new ConcurrentHashMap<>();

    @Override
    public void addEventListener(Method method, AbstractMethodListener listener) {
        if (LISTENERS.put(method, listener) == null) {
            new AgentBuilder.Default().disableClassFormatChanges()
                    .with(AgentBuilder.RedefinitionStrategy.RETRANSFORMATION)
                    .type(is(method.getDeclaringClass()))
                    .transform((builder, type, loader, module, domain) -> builder.visit(Advice.to(EventsImpl.class).on(is(method))))
                    .installOn(ByteBuddyAgent.install());
        }
    }

    @Advice.OnMethodEnter(inline = false)
    public static BeforeEvent enter(@Advice.This Object target, @Advice.AllArguments Object[] arguments, @Advice.Origin Method method) {
        BeforeEvent event = new BeforeEvent(target, arguments, method.toString());
        LISTENERS.get(method).before(event);
        return event;
    }

    @Advice.OnMethodExit(inline = false, onThrowable = Throwable.class)
    public static void exit(@Advice.Origin Method method, @Advice.Enter BeforeEvent event,
            @Advice.Return(typing = Assigner.Typing.DYNAMIC) Object returnValue, @Advice.Thrown Throwable throwable) {
        if (throwable == null) {
            LISTENERS.get(method).afterReturn(new ReturnEvent(event, returnValue));
        } else {
            LISTENERS.get(method).exception(new ThrowableEvent(event, throwable));
        }
    }
}
