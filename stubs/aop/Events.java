// Stand-in for the method event library.
package aop;

import aop.listener.AbstractMethodListener;

import java.lang.reflect.Method;

/**
 * Events
 */
public interface Events {

    void addEventListener(Method method, AbstractMethodListener listener);
}
