/*
 * Stand-in for the JVerification one-tap sign-in SDK (cn.jiguang.verifysdk): the listener that
 * receives the result code, the login token and the operator.
 */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String token, String operator);
}
