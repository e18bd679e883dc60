package com.payu.india.Model;

/** The outcome of a task: code 0 with status SUCCESS, or an error code with status ERROR. */
public class ErrorDetails {

    private int code;
    private String status;
    private String result;

    public int getCode() { return code; }

    public void setCode(int code) { this.code = code; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public String getResult() { return result; }

    public void setResult(String result) { this.result = result; }
}
