package cn.cydavex.handle;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.options;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

class CorsConfigTest {

    static ResultActions preflight(MockMvc mvc, String origin) throws Exception {
        return mvc.perform(options("/excel/plain").header("Origin", origin).header("Access-Control-Request-Method", "DELETE"));
    }

    @Nested
    @SpringBootTest
    @AutoConfigureMockMvc
    class Defaults {
        @Autowired
        MockMvc mvc;

        @Test
        void anyOriginIsAllowed() throws Exception {
            preflight(mvc, "http://b.test").andExpect(status().isOk())
                    .andExpect(header().string("Access-Control-Allow-Origin", "http://b.test"))
                    .andExpect(header().string("Access-Control-Allow-Methods", "GET,DELETE,POST,PUT,OPTIONS"))
                    .andExpect(header().string("Access-Control-Max-Age", "1800"));
        }
    }

    @Nested
    @SpringBootTest(properties = "cors.allowed-origins=http://a.test")
    @AutoConfigureMockMvc
    class Narrowed {
        @Autowired
        MockMvc mvc;

        @Test
        void onlyTheSetOriginIsAllowed() throws Exception {
            preflight(mvc, "http://a.test").andExpect(header().string("Access-Control-Allow-Origin", "http://a.test"));
            preflight(mvc, "http://b.test").andExpect(status().isForbidden());
        }
    }
}
