package cn.cydavex.handle;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Cross domain configuration
 */
@Data
@Component
@ConfigurationProperties("cors")
@EnableConfigurationProperties
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class CorsBean {

    /**
     * Allow domain, default all
     */
    @Builder.Default
    private String[] allowedOrigins = {"*"};
    /**
     * RequestMethod, default GET, DELETE, POST, PUT, OPTIONS
     */
    @Builder.Default
    private String[] allowedMethods = {
            "GET",
            "DELETE",
            "POST",
            "PUT",
            "OPTIONS"
    };
    /**
     * Allow headers, default all
     */
    @Builder.Default
    private String[] allowedHeaders = {"*"};
    /**
     * Whether to allow the client to carry authentication message, default false.
     */
    @Builder.Default
    private Boolean allowCredentials = false;
    /**
     * The return result of precheck can be cached. This{@link #maxAge} is the cache time
     */
    @Builder.Default
    private Long maxAge = 1800L;
    /**
     * Cross domain routing path, default all
     */
    @Builder.Default
    private String path = "/**";
}
