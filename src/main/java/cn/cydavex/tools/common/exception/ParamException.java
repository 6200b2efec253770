/*
 * Unchecked exception carrying a parameter-validation message, so throwers need no throws clause.
 */
package cn.cydavex.tools.common.exception;

/**
 * Custom validate exception
 *
 */
public class ParamException extends RuntimeException{
    public ParamException(String message) {
        super(message);
    }
}
