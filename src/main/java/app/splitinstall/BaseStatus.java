/*
 * An immutable pair, set once by the constructor and read through its public final fields.
 */
package app.splitinstall;

/** One step of unpacking a downloaded module: the install session it belongs to and the module's name. */
public class BaseStatus {
    public final int sessionId;
    public final String moduleName;

    public BaseStatus(int sessionId, String moduleName) {
        this.sessionId = sessionId;
        this.moduleName = moduleName;
    }
}
