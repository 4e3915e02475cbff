/*
 * Runs a Spring Boot web app with one GET endpoint, and registers a ControllerLogger bean that
 * prints each invocation it is given to standard output. It also builds a ControllerLogListener
 * from the list of every ControllerLogger bean in the context, which Spring supplies.
 */
package example;

import log.controller.ControllerLogListener;
import log.controller.ControllerLogger;

import java.util.Arrays;
import java.util.List;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * A web app whose controller calls are logged to standard output.
 */
@SpringBootApplication
@RestController
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @GetMapping("/hello")
    public String hello(@RequestParam String name) {
        // An empty name such as /hello?name= throws here, and the test expects the call to end in
        // status 500.
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        return "Hello " + name;
    }

    @Bean
    public ControllerLogger printLogger() {
        // Prints the method name, the bracketed arguments, the return value and the throwable. For
        // example, hello("Ann") prints "hello[Ann] -> Hello Ann, null".
        return invocation -> System.out.println(invocation.getMethod().getName() + Arrays.toString(invocation.getArgs())
                + " -> " + invocation.getReturnValue() + ", " + invocation.getThrowable());
    }

    @Bean
    public ControllerLogListener controllerLogListener(List<ControllerLogger> loggers) {
        return new ControllerLogListener(loggers);
    }
}
