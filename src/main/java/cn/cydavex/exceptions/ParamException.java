/*
 * Unchecked exception that carries only a message, used for parameter errors.
 */
package cn.cydavex.exceptions;

/**
 * 参数异常
 *
 */
public class ParamException extends RuntimeException {
    public ParamException( String message) {
        super(message);
    }
}
