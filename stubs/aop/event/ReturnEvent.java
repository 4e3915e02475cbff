// Stand-in for the method event library.
package aop.event;

import lombok.Getter;

/**
 * ReturnEvent
 */
@Getter
public class ReturnEvent extends BeforeEvent {

    private final Object returnValue;

    public ReturnEvent(BeforeEvent event, Object returnValue) {
        super(event);
        this.returnValue = returnValue;
    }
}
