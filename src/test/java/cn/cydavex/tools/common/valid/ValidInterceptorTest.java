/*
 * Calls the /valid endpoint of the example app through MockMvc with good and bad values. A failed
 * rule must surface the message of its annotation, while excluded parameters and excluded paths
 * must go through.
 */
package cn.cydavex.tools.common.valid;

import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class ValidInterceptorTest {
    @Autowired
    MockMvc mvc;

    private void assertRejects(String name, String value, String message) {
        // MockMvc wraps the ParamValidException thrown in preHandle, so the assertion looks at the
        // root cause's message.
        assertThatThrownBy(() -> mvc.perform(get("/valid").param(name, value))).hasRootCauseMessage(message);
    }

    @Test
    void goodValuesPassBadOnesStopWithTheirMessage() throws Exception {
        // Every rule gets a matching value, including the Form fields contact and phone.
        mvc.perform(get("/valid").param("email", "a.b@c.cn").param("tel", "13812345678").param("code", "abc")
                .param("json", "{\"a\":[1]}").param("contact", "a@b.cn").param("phone", "19912345678"))
                .andExpect(status().isOk());
        assertRejects("email", "a@b", "无效的邮件地址");
        assertRejects("tel", "12345678901", "无效的手机号格式");
        assertRejects("code", "abc1", "请输入符合正则格式的内容");
        assertRejects("json", "{\"a\":1} x", "无效的JSON格式");
        assertRejects("contact", "a", "无效的邮件地址");
    }

    @Test
    void excludedParameterAndExcludedPathAreNotChecked() throws Exception {
        // "x" would fail Email, but Exclude2 makes the interceptor skip raw.
        mvc.perform(get("/valid").param("raw", "x")).andExpect(status().isOk());
        // This relies on ValidMeta's exclude patterns covering /open/valid, so the bad email is
        // never checked.
        mvc.perform(get("/open/valid").param("email", "x")).andExpect(status().isOk());
    }
}
