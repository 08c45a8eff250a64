/*
 * One-method callback through which code hands a single string result back to whoever registered
 * it.
 */
package in.lannedor.deliveryflyking.utils;

public interface CallbackInterface {
    public void callback(String s);
}
