/*
 * Spring bean that sends each recorded controller invocation to every injected ControllerLogger,
 * and registers the hook only when at least one logger exists.
 */
package log.controller;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.InitializingBean;

@RequiredArgsConstructor
public class ControllerLogListener extends AbstractControllerLogListener implements InitializingBean {

    private final List<ControllerLogger> loggers;

    @Override
    public void afterPropertiesSet() throws Exception {
        if (loggers != null && loggers.size() > 0) {
            register();
        }
    }

    @Override
    protected void log(Invocation invocation) {
        for (ControllerLogger logger : loggers) {
            try {
                logger.log(invocation);
            } catch (Exception exception) {
                // A failing logger is only warned about, so the remaining loggers still run.
                LOGGER.warn("", exception);
            }
        }
    }
}
