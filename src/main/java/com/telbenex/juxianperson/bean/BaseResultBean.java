package com.telbenex.juxianperson.bean;

/**
 * The envelope that most server answers come in: {"result": ..., "success": true|false,
 * "error": {"code": .., "message": .., "details": ..}}.
 * result is the payload of type T and is null when success is false; error is null when success
 * is true.
 */
public class BaseResultBean<T> {

    private T result;
    private boolean success;
    private ErrorBean error;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    /**
     * Why the server refused a call. message is the text meant for the user; details may add more
     * and is often null.
     */
    public static class ErrorBean {

        private int code;
        private String message;
        private String details;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getDetails() {
            return details;
        }
    }
}
