/*
 * Unchecked exception that carries only a message, used for authentication failures.
 */
package cn.cydavex.exceptions;

/**
 * 认证异常
 *
 */
@Deprecated
public class AuthException extends RuntimeException {
    public AuthException(String message) {
        super(message);
    }
}
