package com.telbenex.juxianperson.bean;

/**
 * The answer of the two password calls. It is read as it comes, not unwrapped from
 * BaseResultBean, so success and error are read here directly.
 */
public class ChangePasswordBean {

    private boolean success;
    /**
     * null when success is true.
     */
    private ErrorBean error;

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

    public static class ErrorBean {

        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
