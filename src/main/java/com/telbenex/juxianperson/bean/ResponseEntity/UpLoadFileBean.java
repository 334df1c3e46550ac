package com.telbenex.juxianperson.bean.ResponseEntity;

/**
 * The answer of a file upload (api/File), read from the raw text: success, and in result the new
 * file's id and its path on the file server.
 */
public class UpLoadFileBean {

    private boolean success;
    private ResultBean result;
    private ErrorBean error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public static class ResultBean {

        private int fileID;
        private String filePath;

        public int getFileID() {
            return fileID;
        }

        public void setFileID(int fileID) {
            this.fileID = fileID;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }

    /**
     * Why an upload was refused; null when success is true.
     */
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
