package log.controller;

/**
 * ControllerLogger
 */
public interface ControllerLogger {

    /**
     * 记录controller方法的调用
     *
     * @param invocation invocation
     * @throws Exception Exception
     */
    void log(Invocation invocation) throws Exception;
}
