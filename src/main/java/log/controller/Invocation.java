/*
 * Holds one controller call; returnValue is null when it threw, throwable null when it returned.
 */
package log.controller;

import java.lang.reflect.Method;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Invocation
 */
@Getter
@AllArgsConstructor
public class Invocation {

    long startTime;
    Object controller;
    Object[] args;
    String signature;
    Method method;
    Object returnValue;
    Throwable throwable;
}
