/*
 * Starts the example app on a random port and calls /hello twice, once with a name and once with
 * an empty name. It then checks the captured standard output for both logged calls. A nested test
 * configuration adds a logger ordered ahead of the app's printing logger, and that logger throws
 * on every call. The test still expects both printed lines, so a failure in an earlier logger must
 * not stop the later one.
 */
package example;

import log.controller.ControllerLogger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.annotation.Bean;
import org.springframework.core.annotation.Order;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Calls the example app, with a failing logger ahead of its own.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
class ExampleApplicationTest {

    @TestConfiguration
    static class FailingLogger {

        @Bean
        @Order(0)
        ControllerLogger failingLogger() {
            // The lambda can throw a checked Exception only because ControllerLogger's method
            // declares it.
            return invocation -> {
                throw new Exception();
            };
        }
    }

    @Autowired
    TestRestTemplate rest;

    @Test
    void logsReturnedAndThrownCalls(CapturedOutput output) {
        assertThat(rest.getForObject("/hello?name=Ann", String.class)).isEqualTo("Hello Ann");
        // The empty name makes hello throw IllegalArgumentException, which the test expects the
        // server to answer with status 500.
        assertThat(rest.getForEntity("/hello?name=", String.class).getStatusCode().value()).isEqualTo(500);
        // The failed call prints null as its return value and the exception's toString as its
        // throwable.
        assertThat(output).contains("hello[Ann] -> Hello Ann, null",
                "hello[] -> null, java.lang.IllegalArgumentException: name is empty");
    }
}
