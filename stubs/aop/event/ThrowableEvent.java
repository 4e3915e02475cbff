// Stand-in for the method event library.
package aop.event;

import lombok.Getter;

/**
 * ThrowableEvent
 */
@Getter
public class ThrowableEvent extends BeforeEvent {

    private final Throwable throwable;

    public ThrowableEvent(BeforeEvent event, Throwable throwable) {
        super(event);
        this.throwable = throwable;
    }
}
