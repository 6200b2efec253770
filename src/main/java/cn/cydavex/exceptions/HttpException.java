/*
 * Unchecked exception that carries only a message, used for HTTP request failures.
 */
package cn.cydavex.exceptions;

/**
 * http请求异常
 *
 */
public class HttpException extends RuntimeException {
    public HttpException(String message) {
        super(message);
    }
}
