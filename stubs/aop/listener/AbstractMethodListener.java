// Stand-in for the method event library.
package aop.listener;

import aop.event.BeforeEvent;
import aop.event.ReturnEvent;
import aop.event.ThrowableEvent;

/**
 * AbstractMethodListener
 */
public abstract class AbstractMethodListener {

    public abstract void before(BeforeEvent event);

    public abstract void afterReturn(ReturnEvent event);

    public abstract void exception(ThrowableEvent event);

    public abstract void register();
}
