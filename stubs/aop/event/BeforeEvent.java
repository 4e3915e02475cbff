// Stand-in for the method event library.
package aop.event;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

/**
 * BeforeEvent
 */
@Getter
@RequiredArgsConstructor
public class BeforeEvent {

    private final Object This;
    private final Object[] arguments;
    private final String methodSignature;
    @Setter
    private Object data;

    BeforeEvent(BeforeEvent event) {
        this(event.This, event.arguments, event.methodSignature);
        data = event.data;
    }
}
