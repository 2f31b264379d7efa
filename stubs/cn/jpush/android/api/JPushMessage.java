/* Stand-in for JPush's JPushMessage (not served by any registry): an alias answer (codes: see JPushInterface). */
package cn.jpush.android.api;

public class JPushMessage {
    private String alias;
    private int sequence, errorCode;
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public int getSequence() { return sequence; }
    public void setSequence(int sequence) { this.sequence = sequence; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
}
