/*
 * Passes the CorsBean properties into Spring MVC's CORS registry, so one path pattern gets the
 * configured origin patterns, methods, headers, credentials flag and preflight cache age.
 */
package cn.cydavex.handle;

import lombok.AllArgsConstructor;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Registers the {@link CorsBean} settings as the application's CORS mapping
 */
@Configuration
@AllArgsConstructor
public class CorsConfig implements WebMvcConfigurer {
    private final CorsBean corsBean;

    /**
     * Origins as patterns: "*" works with credentials
     */
    @Override
    public void addCorsMappings(CorsRegistry registry) {
        // The getters are read when Spring builds its MVC configuration, so the mapping holds
        // CorsBean's values as they were at that moment.
        registry.addMapping(corsBean.getPath())
                .allowedOriginPatterns(corsBean.getAllowedOrigins())
                .allowedMethods(corsBean.getAllowedMethods())
                .allowedHeaders(corsBean.getAllowedHeaders())
                .allowCredentials(corsBean.getAllowCredentials())
                .maxAge(corsBean.getMaxAge());
    }
}
