package com.payu.india.Model;

/**
 * A task's request: the environment (2 is the sandbox, any other value live) and the signing data
 * of its call, which is the body that the task sends.
 */
public class ValidateRequest {

    private int environment;
    private String signature;

    public int getEnvironment() { return environment; }

    public void setEnvironment(int environment) { this.environment = environment; }

    public void setSignature(String signature) { this.signature = signature; }

    public String getRequestBody() { return signature; }
}
