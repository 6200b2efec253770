/*
 * Starts the full context with a single allowed origin and sends CORS preflight requests to /snow.
 * A request from the allowed origin must be answered, and one from another origin must be refused.
 */
package cn.cydavex.handle;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.options;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Only the origin is overridden; the test expects CorsBean to supply the methods and the
 * 1800-second max age by itself.
 */
@SpringBootTest(properties = "cors.allowed-origins=http://a.test")
@AutoConfigureMockMvc
class CorsConfigTest {
    @Autowired
    MockMvc mvc;

    @Test
    void preflightFromTheSetOriginIsAnsweredAnotherRefused() throws Exception {
        // The allowed origin is echoed back, together with the full method list and the cache age.
        mvc.perform(options("/snow").header("Origin", "http://a.test").header("Access-Control-Request-Method", "PUT"))
                .andExpect(header().string("Access-Control-Allow-Origin", "http://a.test"))
                .andExpect(header().string("Access-Control-Allow-Methods", "GET,DELETE,POST,PUT,OPTIONS"))
                .andExpect(header().string("Access-Control-Max-Age", "1800"));
        // An origin outside the list gets 403 instead of CORS headers.
        mvc.perform(options("/snow").header("Origin", "http://b.test").header("Access-Control-Request-Method", "PUT"))
                .andExpect(status().isForbidden());
    }
}
