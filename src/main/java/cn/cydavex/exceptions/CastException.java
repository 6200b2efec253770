/*
 * Unchecked exception that carries only a message, used for type conversion failures.
 */
package cn.cydavex.exceptions;

/**
 * 类型转换异常
 *
 */
public class CastException extends RuntimeException {
    public CastException(String message) {
        super(message);
    }
}
