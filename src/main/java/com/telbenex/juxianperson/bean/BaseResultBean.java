package com.telbenex.juxianperson.bean;

/**
 * The envelope that most server answers come in: {"result": ..., "success": true|false,
 * "error": {"code": .., "message": .., "details": ..}, "unAuthorizedRequest": false}.
 * result is the payload of type T and is null when success is false; error is null when success
 * is true.
 */
public class BaseResultBean<T> {

    private T result;
    private boolean success;
    private ErrorBean error;
    private boolean unAuthorizedRequest;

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

    public boolean isUnAuthorizedRequest() {
        return unAuthorizedRequest;
    }

    public void setUnAuthorizedRequest(boolean unAuthorizedRequest) {
        this.unAuthorizedRequest = unAuthorizedRequest;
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

        public void setDetails(String details) {
            this.details = details;
        }
    }
}
