/*
 * Rejects a request when one of its parameters breaks an Email, Mobile, Regex or Json rule placed
 * on a handler parameter or on a field of that parameter's type. The class registers itself
 * through addInterceptors on ValidMeta's include and exclude patterns. preHandle then works out
 * the request parameter name for each handler parameter and hands the annotated element and its
 * raw string to check. check stops the request with a ParamValidException at the first rule that
 * fails.
 */
package cn.cydavex.tools.common.valid;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import cn.cydavex.tools.common.annotation.Exclude2;
import cn.cydavex.tools.common.exception.ParamValidException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import lombok.AllArgsConstructor;
import org.springframework.core.DefaultParameterNameDiscoverer;
import org.springframework.core.MethodParameter;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 参数校验: checks the request parameters of annotated handler parameters and form fields on ValidMeta's paths
 *
 **/
@Component
@AllArgsConstructor
public class ValidInterceptor implements HandlerInterceptor, WebMvcConfigurer {
    /**
     * With trailing tokens refused, input such as {"a":1} x fails as a whole instead of parsing
     * only its first value.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper().enable(DeserializationFeature.FAIL_ON_TRAILING_TOKENS);
    /**
     * Finds handler parameter names when no RequestParam name is given.
     */
    private static final DefaultParameterNameDiscoverer NAMES = new DefaultParameterNameDiscoverer();
    private final ValidMeta validMeta;

    /**
     * Registers this on ValidMeta's paths
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(this).addPathPatterns(validMeta.getPath()).excludePathPatterns(validMeta.getExcludePath());
    }

    /**
     * Throws ParamValidException with the message of a failed rule
     */
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Handlers that are not controller methods have no parameters to inspect, so they pass.
        if (!(handler instanceof HandlerMethod)) {
            return true;
        }
        for (MethodParameter parameter : ((HandlerMethod) handler).getMethodParameters()) {
            // Exclude2 skips both the parameter itself and the fields of its type.
            if (parameter.hasParameterAnnotation(Exclude2.class)) {
                continue;
            }
            RequestParam requestParam = parameter.getParameterAnnotation(RequestParam.class);
            // This must run before getParameterName, which otherwise has no discoverer to ask.
            parameter.initParameterNameDiscovery(NAMES);
            // A non-empty RequestParam name wins; otherwise the Java name is used, so the mobile
            // parameter below is read from "tel" and code from "code".
            check(parameter.getParameter(), request.getParameter(requestParam == null || requestParam.name().isEmpty()
                    ? parameter.getParameterName() : requestParam.name()));
            // Only the type's own declared fields are checked, each against the request parameter
            // of the same name, for example Form.contact against "contact".
            for (Field field : parameter.getParameterType().getDeclaredFields()) {
                check(field, request.getParameter(field.getName()));
            }
        }
        return true;
    }

    private static void check(AnnotatedElement element, String value) {
        // A missing or empty value passes every rule, so these annotations check format only, not
        // presence.
        if (value == null || value.isEmpty()) {
            return;
        }
        Email email = element.getAnnotation(Email.class);
        if (email != null && !value.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw new ParamValidException(email.message());
        }
        Mobile mobile = element.getAnnotation(Mobile.class);
        // The value must be exactly 11 digits, starting with 1 and then a digit from 3 to 9, so
        // "12345678901" fails at its second digit.
        if (mobile != null && !value.matches("1[3-9]\\d{9}")) {
            throw new ParamValidException(mobile.message());
        }
        Regex regex = element.getAnnotation(Regex.class);
        // String.matches needs the whole value to match, so "abc1" fails against [a-z]+.
        if (regex != null && !value.matches(regex.expr())) {
            throw new ParamValidException(regex.message());
        }
        if (element.isAnnotationPresent(Json.class)) {
            try {
                // Only the syntax is checked; the parsed tree is thrown away.
                MAPPER.readTree(value);
            } catch (JsonProcessingException e) {
                throw new ParamValidException("无效的JSON格式");
            }
        }
    }
}
